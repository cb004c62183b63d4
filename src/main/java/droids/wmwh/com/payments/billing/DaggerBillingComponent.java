/*
 * Builds the billing dependency graph. The Builder gathers a repository module and a billing
 * module, each factory turns one module into a provider, and both members injectors are made from
 * those providers. As a result, PurchaseHandler and AddSubscriptionWorker share one repository
 * provider object per component. The two injectMembers overloads pick their injector by the
 * argument's static type.
 */
package droids.wmwh.com.payments.billing;

import com.example.database_and_network.di.ConnectivityChecker;
import com.example.database_and_network.di.DependencyFactory;
import com.example.database_and_network.di.ServiceModule;
import com.services.billing.BillingModule;
import com.services.billing.BillingService;
import com.services.billing.BillingServiceFactory;

import dagger.internal.Preconditions;
import dagger.MembersInjector;
import javax.inject.Provider;

import droids.wmwh.com.payments.AddSubscriptionWorker;
import droids.wmwh.com.payments.AddSubscriptionWorker_MembersInjector;

public final class DaggerBillingComponent implements BillingComponent {
  private Provider<ConnectivityChecker> repositoryProvider;

  private Provider<BillingService> billingProvider;

  private MembersInjector<PurchaseHandler> purchaseHandlerInjector;

  private MembersInjector<AddSubscriptionWorker> subscriptionWorkerInjector;

  public static Builder builder() {
    return new Builder();
  }

  private DaggerBillingComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * The providers are built first because both injector factories take them as arguments.
   */
  private void initialize(final Builder builder) {

    this.repositoryProvider = DependencyFactory.create(builder.repositoryModule);

    this.billingProvider = BillingServiceFactory.create(builder.billingModule);

    this.purchaseHandlerInjector =
        PurchaseHandler_MembersInjector.create(repositoryProvider, billingProvider);

    this.subscriptionWorkerInjector = AddSubscriptionWorker_MembersInjector.create(repositoryProvider);
  }

  @Override
  public void injectMembers(PurchaseHandler target) {
    purchaseHandlerInjector.injectMembers(target);
  }

  @Override
  public void injectMembers(AddSubscriptionWorker target) {
    subscriptionWorkerInjector.injectMembers(target);
  }

  public static final class Builder {
    private ServiceModule repositoryModule;

    private BillingModule billingModule;

    private Builder() {}

    /**
     * The repository module falls back to a new default instance, but the billing module has none,
     * so calling build without setBillingModule throws IllegalStateException.
     */
    public BillingComponent build() {
      if (repositoryModule == null) {
        this.repositoryModule = new ServiceModule();
      }
      if (billingModule == null) {
        throw new IllegalStateException(BillingModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerBillingComponent(this);
    }

    /**
     * Setters reject null immediately through checkNotNull and return the builder so calls can
     * chain.
     */
    public Builder setRepositoryModule(ServiceModule repositoryModule) {
      Preconditions.checkNotNull(repositoryModule);
      this.repositoryModule = repositoryModule;
      return this;
    }

    public Builder setBillingModule(BillingModule billingModule) {
      Preconditions.checkNotNull(billingModule);
      this.billingModule = billingModule;
      return this;
    }
  }
}
