package com.selrania.results;

import com.example.database_and_network.api.ApiService;
import com.example.database_and_network.di.ConnectivityChecker;
import com.selrania.navigation.NavigationDrawerActivityMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects ResultActivity: the drawer parent's ApiService first, then the activity's own
 * apiService and numbersService.
 */
public final class ResultActivityMembersInjector implements MembersInjector<ResultActivity> {

    private final Provider<ApiService> apiServiceProvider;
    private final Provider<ConnectivityChecker> numbersServiceProvider;

    public ResultActivityMembersInjector(Provider<ApiService> apiServiceProvider,
                                         Provider<ConnectivityChecker> numbersServiceProvider) {
        this.apiServiceProvider = apiServiceProvider;
        this.numbersServiceProvider = numbersServiceProvider;
    }

    public static MembersInjector<ResultActivity> create(
            Provider<ApiService> apiServiceProvider,
            Provider<ConnectivityChecker> numbersServiceProvider) {
        return new ResultActivityMembersInjector(apiServiceProvider, numbersServiceProvider);
    }

    @Override
    public void injectMembers(ResultActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        NavigationDrawerActivityMembersInjector.injectApiService(instance, apiServiceProvider);
        instance.apiService = apiServiceProvider.get();
        instance.numbersService = numbersServiceProvider.get();
    }
}
