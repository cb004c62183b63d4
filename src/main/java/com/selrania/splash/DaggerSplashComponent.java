/*
 * Assembles the dependency graph for SplashActivity. A Builder gathers three modules, and each
 * factory turns one module into a provider. initialize hands the three providers to
 * SplashActivity_MembersInjector, and inject only forwards to that injector. The providers are
 * built once per component, so every inject call on the same component reads from the same
 * provider objects.
 */
package com.selrania.splash;

import com.example.database_and_network.di.ConnectivityChecker;
import com.example.database_and_network.di.DependencyFactory;
import com.example.database_and_network.di.ServiceModule;
import com.services.analytics.AnalyticsModule;
import com.services.analytics.AnalyticsService;
import com.services.analytics.AnalyticsServiceFactory;
import com.services.billing.BillingModule;
import com.services.billing.BillingService;
import com.services.billing.BillingServiceFactory;

import dagger.internal.Preconditions;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class DaggerSplashComponent implements SplashInjector {
  private Provider<ConnectivityChecker> repositoryProvider;

  private Provider<BillingService> billingProvider;

  private Provider<AnalyticsService> analyticsProvider;

  private MembersInjector<SplashActivity> activityMembersInjector;

  public static Builder builder() {
    return new Builder();
  }

  private DaggerSplashComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * The providers must be assigned before the members injector is created, because create receives
   * their current references, and the fields are still null until these assignments run.
   */
  private void initialize(final Builder builder) {

    this.repositoryProvider = DependencyFactory.create(builder.repositoryModule);

    this.billingProvider = BillingServiceFactory.create(builder.billingModule);

    this.analyticsProvider = AnalyticsServiceFactory.create(builder.analyticsModule);

    this.activityMembersInjector =
        SplashActivity_MembersInjector.create(repositoryProvider, billingProvider, analyticsProvider);
  }

  @Override
  public void inject(SplashActivity target) {
    activityMembersInjector.injectMembers(target);
  }

  public static final class Builder {
    private ServiceModule repositoryModule;

    private BillingModule billingModule;

    private AnalyticsModule analyticsModule;

    private Builder() {}

    /**
     * Repository and analytics modules fall back to fresh default instances. The billing module
     * has no default, so calling build without setBillingModule throws IllegalStateException.
     */
    public SplashInjector build() {
      if (repositoryModule == null) {
        this.repositoryModule = new ServiceModule();
      }
      if (billingModule == null) {
        throw new IllegalStateException(BillingModule.class.getCanonicalName() + " must be set");
      }
      if (analyticsModule == null) {
        this.analyticsModule = new AnalyticsModule();
      }
      return new DaggerSplashComponent(this);
    }

    /**
     * Each setter rejects null at call time through checkNotNull and returns the builder so calls
     * can chain. A later call replaces the module set earlier.
     */
    public Builder setRepositoryModule(ServiceModule repositoryModule) {
      Preconditions.checkNotNull(repositoryModule);
      this.repositoryModule = repositoryModule;
      return this;
    }


    public Builder setAnalyticsModule(AnalyticsModule analyticsModule) {
      Preconditions.checkNotNull(analyticsModule);
      this.analyticsModule = analyticsModule;
      return this;
    }

    public Builder setBillingModule(BillingModule billingModule) {
      Preconditions.checkNotNull(billingModule);
      this.billingModule = billingModule;
      return this;
    }
  }
}
