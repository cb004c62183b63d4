/*
 * Injects MyNumbersActivity, ResultActivity and UpdateInitialConfigService from two providers: an
 * ApiService provider built from the required ApiServiceModule and a ConnectivityChecker provider
 * built from a ServiceModule. The two activities get both providers, while the config service gets
 * only the ConnectivityChecker one. Builder.build supplies a default ServiceModule when none was
 * set, so only databaseModule has to be given.
 */
package com.selrania.injection;

import app.core.di.AppModule;
import com.example.database_and_network.api.ApiService;
import com.example.database_and_network.network.ApiServiceFactory;
import com.example.database_and_network.network.ApiServiceModule;
import com.example.database_and_network.di.ConnectivityChecker;
import com.example.database_and_network.di.DependencyFactory;
import com.example.database_and_network.di.ServiceModule;
import com.selrania.UpdateInitialConfigService;
import com.selrania.UpdateInitialConfigService_MembersInjector;
import com.selrania.mynumbers.MyNumbersActivity;
import com.selrania.mynumbers.MyNumbersActivityMembersInjector;
import com.selrania.news.SystemStatusActivityInjector;
import com.selrania.results.ResultActivity;
import com.selrania.results.ResultActivityMembersInjector;
import dagger.MembersInjector;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Component to inject dependencies into the numbers, results and config update classes.
 */
public final class NumbersAndResultsComponent implements ComponentInjector {

    private MembersInjector<MyNumbersActivity> myNumbersMembersInjector;
    private MembersInjector<ResultActivity> resultMembersInjector;
    private MembersInjector<UpdateInitialConfigService> updateConfigMembersInjector;
    private Provider<ApiService> apiService;
    /**
     * Holds the ConnectivityChecker provider made from repositoryModule; three injectors share it.
     */
    private Provider<ConnectivityChecker> repository;

    public static Builder builder() {
        return new Builder();
    }

    private NumbersAndResultsComponent(Builder builder) {

        initialize(builder);
    }

    /**
     * Both providers must be assigned before the injectors that take them. That is why repository
     * is set ahead of the three create calls below.
     */
    private void initialize(final Builder builder) {

        this.apiService = ApiServiceFactory.create(builder.databaseModule);
        SystemStatusActivityInjector.create(apiService);

        this.repository = DependencyFactory.create(builder.repositoryModule);
        this.myNumbersMembersInjector = MyNumbersActivityMembersInjector.create(apiService, repository);
        this.resultMembersInjector = ResultActivityMembersInjector.create(apiService, repository);
        this.updateConfigMembersInjector = UpdateInitialConfigService_MembersInjector.create(repository);
    }
    @Override
    public void inject(MyNumbersActivity activity) {
        myNumbersMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(ResultActivity activity) {
        resultMembersInjector.injectMembers(activity);
    }

    /**
     * Unlike the two activities, this service receives only the ConnectivityChecker provider.
     */
    @Override
    public void inject(UpdateInitialConfigService updateConfig) {
        updateConfigMembersInjector.injectMembers(updateConfig);
    }

    public static final class Builder {
        private ApiServiceModule databaseModule;
        private ServiceModule repositoryModule;

        private Builder() {
        }

        /**
         * A missing databaseModule throws IllegalStateException, while a missing repositoryModule
         * is replaced by a new ServiceModule stored in this Builder. A second build on the same
         * Builder therefore reuses that same default module rather than creating another.
         */
        public ComponentInjector build() {
            if (databaseModule == null) {
                throw new IllegalStateException(ApiServiceModule.class.getCanonicalName() + " must be set");
            }
            if (repositoryModule == null) {
                this.repositoryModule = new ServiceModule();
            }
            return new NumbersAndResultsComponent(this);
        }

        /**
         * Passing null throws at once; to get the default module, skip this call instead.
         */
        public Builder repositoryModule(ServiceModule repositoryModule) {
            this.repositoryModule = Preconditions.checkNotNull(repositoryModule);
            return this;
        }

        public Builder databaseModule(ApiServiceModule databaseModule) {
            this.databaseModule = Preconditions.checkNotNull(databaseModule);
            return this;
        }


        /**
         * The module is not used by this component; only the argument is checked.
         */
        @Deprecated
        public Builder appModule(AppModule appModule) {
            Preconditions.checkNotNull(appModule);
            return this;
        }

    }
}
