/*
 * Builds a component that fills in a NewsFragment's ConnectivityChecker. The Builder settles on a
 * ServiceModule, the constructor turns it into a provider, and an injector wraps that provider for
 * inject to delegate to. The wiring happens once, so every inject call reuses the same injector.
 */
package com.ixtavia.com.news;

import com.example.database_and_network.di.ConnectivityChecker;
import com.example.database_and_network.di.DependencyFactory;
import com.example.database_and_network.di.ServiceModule;
import dagger.MembersInjector;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DaggerNewsFragmentComponent implements NewsFragmentComponent
{

    private Provider<ConnectivityChecker> serviceProvider;
    private MembersInjector<NewsFragment> injector;

    private DaggerNewsFragmentComponent(Builder builder)
    {

        initialize(builder);
    }

    public static Builder builder()
    {
        return new Builder();
    }

    private void initialize(final Builder builder)
    {

        // This must run before the injector is created, because the injector keeps this provider.
        this.serviceProvider = DependencyFactory.create(builder.serviceModule);
        this.injector = NewsFragment_MembersInjector.create(serviceProvider);
    }

    @Override
    public void inject(NewsFragment newsFragment)
    {
        injector.injectMembers(newsFragment);
    }

    public static final class Builder
    {

        private ServiceModule serviceModule;

        private Builder()
        {
        }

        public Builder serviceModule(ServiceModule serviceModule)
        {
            // A null module is rejected here, so the default module in build is used only when
            // this setter is never called.
            this.serviceModule = Preconditions.checkNotNull(serviceModule);
            return this;
        }

        public NewsFragmentComponent build()
        {

            if (serviceModule == null)
            {
                this.serviceModule = new ServiceModule();
            }
            return new DaggerNewsFragmentComponent(this);
        }
    }

}
