/*
 * Sets the apiService field of a NavigationDrawerActivity from a provider held since construction;
 * create and the public constructor build the same injector. injectMembers throws
 * NullPointerException for a null target, while the static injectApiService assigns from a
 * caller-supplied provider without that check.
 */
package com.selrania.navigation;

import com.example.database_and_network.api.ApiService;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class NavigationDrawerActivityMembersInjector implements MembersInjector<NavigationDrawerActivity> {

    private final Provider<ApiService> apiServiceProvider;

    public NavigationDrawerActivityMembersInjector(Provider<ApiService> apiServiceProvider) {


        this.apiServiceProvider = apiServiceProvider;
    }

    public static MembersInjector<NavigationDrawerActivity> create(
            Provider<ApiService> apiServiceProvider) {


        return new NavigationDrawerActivityMembersInjector(apiServiceProvider);
    }

    @Override
    public void injectMembers(NavigationDrawerActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {

            // get is called on every injection, so each activity receives whatever the provider
            // returns at that moment.
            instance.apiService = apiServiceProvider.get();
        }
    }


    public static void injectApiService(NavigationDrawerActivity instance, Provider<ApiService> apiServiceProvider) {

        instance.apiService = apiServiceProvider.get();
    }
}
