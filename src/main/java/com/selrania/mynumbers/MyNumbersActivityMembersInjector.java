package com.selrania.mynumbers;

import com.example.database_and_network.api.ApiService;
import com.example.database_and_network.di.ConnectivityChecker;
import com.selrania.navigation.NavigationDrawerActivityMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects MyNumbersActivity. The ApiService goes through the injector of its
 * NavigationDrawerActivity parent.
 */
public final class MyNumbersActivityMembersInjector implements MembersInjector<MyNumbersActivity> {

    private final Provider<ApiService> repositoryProvider;
    private final Provider<ConnectivityChecker> connectivityProvider;

    public MyNumbersActivityMembersInjector(Provider<ApiService> repositoryProvider,
                                            Provider<ConnectivityChecker> connectivityProvider) {
        this.repositoryProvider = repositoryProvider;
        this.connectivityProvider = connectivityProvider;
    }

    public static MembersInjector<MyNumbersActivity> create(
            Provider<ApiService> repositoryProvider,
            Provider<ConnectivityChecker> connectivityProvider) {
        return new MyNumbersActivityMembersInjector(repositoryProvider,
                connectivityProvider);
    }

    @Override
    public void injectMembers(MyNumbersActivity instance) {

        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The parent's field is filled first, then this class's own field.
        NavigationDrawerActivityMembersInjector.injectApiService(instance, repositoryProvider);
        // The field named api holds a ConnectivityChecker, not an ApiService.
        instance.api = connectivityProvider.get();
    }
}
