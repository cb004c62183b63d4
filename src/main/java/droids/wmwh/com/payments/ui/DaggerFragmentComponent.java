package droids.wmwh.com.payments.ui;

import com.example.database_and_network.di.ConnectivityChecker;
import com.example.database_and_network.di.DependencyFactory;
import com.example.database_and_network.di.ServiceModule;

import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Injector for PaymentFragment: fills its rxServerService from the repository module.
 */
public final class DaggerFragmentComponent implements FragmentInjector {
  private Provider<ConnectivityChecker> repositoryProvider;

  private DaggerFragmentComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    // One provider is made here and used for every inject call.
    this.repositoryProvider = DependencyFactory.create(builder.repositoryModule);
  }

  @Override
  public void inject(PaymentFragment fragment) {
    // The provider is asked again on each inject, so DependencyFactory decides whether fragments
    // share an instance.
    fragment.rxServerService = repositoryProvider.get();
  }

  public static final class Builder {
    private ServiceModule repositoryModule;

    private Builder() {}

    /**
     * The repository module falls back to a new instance when none was set.
     */
    public FragmentInjector build() {
      // An unset module is replaced by a new ServiceModule, so build never fails for lack of one.
      if (repositoryModule == null) {
        this.repositoryModule = new ServiceModule();
      }
      return new DaggerFragmentComponent(this);
    }

    public Builder setRepositoryModule(ServiceModule repositoryModule) {
      // Null is rejected at once, so the fallback in build applies only when this was never
      // called.
      Preconditions.checkNotNull(repositoryModule);
      this.repositoryModule = repositoryModule;
      return this;
    }
  }
}
