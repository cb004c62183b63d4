/*
 * Builds one ApiService provider from the ApiServiceModule given to its Builder and passes that
 * same provider to a members injector for each supported activity, adapter, fragment and service.
 * Each inject overload then hands its argument to the matching injector, which fills the
 * argument's injected fields. Instances come only from Builder.build, which refuses to build until
 * databaseModule is set. All injectors are created once, during construction, so inject calls do
 * no setup of their own.
 */
package com.selrania.injection;

import app.core.di.AppModule;
import com.example.database_and_network.api.ApiService;
import com.example.database_and_network.network.ApiServiceFactory;
import com.example.database_and_network.network.ApiServiceModule;
import com.selrania.AccountRecoveryActivity;
import com.selrania.AccountRecoveryActivityMembersInjector;
import com.selrania.AddNumberActivity;
import com.selrania.AddNumberActivityMembersInjector;
import com.selrania.AdministratorActivity;
import com.selrania.AdministratorActivityMembersInjector;
import com.selrania.ChangePasswordActivity;
import com.selrania.ChangePasswordActivityMembersInjector;
import com.selrania.LoginActivity;
import com.selrania.LoginActivityMembersInjector;
import com.selrania.ProfileActivity;
import com.selrania.ProfileActivityMembersInjector;
import com.selrania.RegisterActivity;
import com.selrania.RegisterActivityMembersInjector;
import com.selrania.TermsAndConditionsActivity;
import com.selrania.TermsAndConditionsActivity_MembersInjector;
import com.selrania.mynumbers.AdapterMembersInjector;
import com.selrania.mynumbers.MyNumbersAdapter;
import com.selrania.navigation.NavigationDrawerActivity;
import com.selrania.navigation.NavigationDrawerActivityMembersInjector;
import com.selrania.notifications.MyFirebaseInstanceIDServiceInjector;
import com.selrania.notifications.MyFirebaseMessagingService;
import com.selrania.notifications.MyFirebaseMessagingServiceInjector;
import com.selrania.results.ResultsListFragment;
import com.selrania.results.ResultsListFragmentMembersInjector;
import dagger.MembersInjector;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Component to inject dependencies into Activities.
 */
public final class ActivityComponent implements AppInjector {

    /**
     * These twelve injectors are set once in initialize; the constructor is private and reached
     * only through Builder.build, so they are assigned before any inject method can be called.
     */
    private MembersInjector<LoginActivity> loginMembersInjector;
    private MembersInjector<TermsAndConditionsActivity> termsMembersInjector;
    private MembersInjector<RegisterActivity> registerMembersInjector;
    private MembersInjector<AddNumberActivity> addNumberMembersInjector;
    private MembersInjector<MyNumbersAdapter> myNumbersMembersInjector;
    private MembersInjector<ChangePasswordActivity> changePasswordMembersInjector;
    private MembersInjector<ProfileActivity> profileMembersInjector;
    private MembersInjector<AccountRecoveryActivity> accountRecoveryMembersInjector;
    private MembersInjector<ResultsListFragment> resultsListMembersInjector;
    private MembersInjector<NavigationDrawerActivity> navigationMembersInjector;
    private MembersInjector<AdministratorActivity> administratorMembersInjector;
    private MembersInjector<MyFirebaseMessagingService> firebaseServiceMembersInjector;

    /**
     * The single provider that initialize passes to every injector it creates, so all injected
     * targets draw their ApiService from the same source.
     */
    private Provider<ApiService> apiService;

    /**
     * The Builder constructor is private, so this is the only way to get one; each call returns a
     * new, empty Builder.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Private so that every instance passes through Builder.build, which has already checked that
     * databaseModule is present.
     */
    private ActivityComponent(Builder builder) {

        initialize(builder);
    }

    /**
     * Order matters: apiService must be assigned first because each injector created below takes
     * it as its argument, and a create call moved above it would receive null.
     */
    private void initialize(final Builder builder) {

        this.apiService = ApiServiceFactory.create(builder.databaseModule);

        this.loginMembersInjector = LoginActivityMembersInjector.create(apiService);
        this.termsMembersInjector = TermsAndConditionsActivity_MembersInjector.create(apiService);
        this.registerMembersInjector = RegisterActivityMembersInjector.create(apiService);
        MyFirebaseInstanceIDServiceInjector.create(apiService);
        this.addNumberMembersInjector = AddNumberActivityMembersInjector.create(apiService);
        this.myNumbersMembersInjector = AdapterMembersInjector.create(apiService);
        this.changePasswordMembersInjector = ChangePasswordActivityMembersInjector.create(apiService);
        this.profileMembersInjector = ProfileActivityMembersInjector.create(apiService);
        this.accountRecoveryMembersInjector = AccountRecoveryActivityMembersInjector.create(apiService);
        this.resultsListMembersInjector = ResultsListFragmentMembersInjector.create(apiService);
        this.navigationMembersInjector = NavigationDrawerActivityMembersInjector.create(apiService);
        this.administratorMembersInjector = AdministratorActivityMembersInjector.create(apiService);
        this.firebaseServiceMembersInjector = MyFirebaseMessagingServiceInjector.create(apiService);
    }

    /**
     * Overloads are picked by the compile-time type of the argument, so calling inject(this)
     * inside NavigationDrawerActivity always uses the NavigationDrawerActivity injector, whatever
     * subclass the runtime object is.
     */
    @Override
    public void inject(LoginActivity activity) {
        // Must run before the activity reads its injected fields, since those stay unset until
        // this call.
        loginMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(TermsAndConditionsActivity activity) {
        termsMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(RegisterActivity activity) {
        registerMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(AddNumberActivity activity) {
        addNumberMembersInjector.injectMembers(activity);
    }

    /**
     * The adapter is not an activity but is injected the same way, with the shared ApiService
     * provider.
     */
    @Override
    public void inject(MyNumbersAdapter adapter) {
        myNumbersMembersInjector.injectMembers(adapter);
    }

    @Override
    public void inject(ChangePasswordActivity activity) {
        changePasswordMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(ProfileActivity activity) {
        profileMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(AccountRecoveryActivity activity) {
        accountRecoveryMembersInjector.injectMembers(activity);
    }

    /**
     * Works for the fragment exactly as for the activities, through its own injector.
     */
    @Override
    public void inject(ResultsListFragment resultsListFragment) {
        resultsListMembersInjector.injectMembers(resultsListFragment);
    }

    @Override
    public void inject(NavigationDrawerActivity activity) {
        navigationMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(AdministratorActivity activity) {
        administratorMembersInjector.injectMembers(activity);
    }

    /**
     * The messaging service gets its fields from the same ApiService provider as the activities.
     */
    @Override
    public void inject(MyFirebaseMessagingService service) {
        firebaseServiceMembersInjector.injectMembers(service);
    }

    /**
     * Collects the modules needed to build the component; only databaseModule is required.
     */
    public static final class Builder {
        private ApiServiceModule databaseModule;

        private Builder() {
        }

        /**
         * Fails fast: builder().build() with no databaseModule call throws IllegalStateException
         * whose message names the ApiServiceModule class. The result is typed as AppInjector, so
         * callers see only the inject methods.
         */
        public AppInjector build() {
            if (databaseModule == null) {
                throw new IllegalStateException(ApiServiceModule.class.getCanonicalName() + " must be set");
            }
            return new ActivityComponent(this);
        }

        /**
         * checkNotNull rejects a null module at once, so the error surfaces here rather than at
         * build time. A second call replaces the first module, and returning this allows chained
         * calls.
         */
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
