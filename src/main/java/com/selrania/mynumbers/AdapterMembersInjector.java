package com.selrania.mynumbers;

import com.example.database_and_network.api.ApiService;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills MyNumbersAdapter.repository. The adapter constructor calls it through the app component.
 */
public final class AdapterMembersInjector implements MembersInjector<MyNumbersAdapter> {

    private final Provider<ApiService> repositoryProvider;

    public AdapterMembersInjector(Provider<ApiService> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    public static MembersInjector<MyNumbersAdapter> create(Provider<ApiService> repositoryProvider) {
        return new AdapterMembersInjector(repositoryProvider);
    }

    @Override
    public void injectMembers(MyNumbersAdapter instance) {

        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // A new get() is made for each injection; whether it returns a shared instance depends on
        // the provider.
        instance.repository = repositoryProvider.get();
    }
}
