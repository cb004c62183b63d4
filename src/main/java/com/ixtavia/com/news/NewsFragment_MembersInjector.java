/*
 * Sets a NewsFragment's connectivity checker field from a provider, asking the provider again on
 * each injectMembers call.
 */
package com.ixtavia.com.news;

import com.example.database_and_network.di.ConnectivityChecker;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Injects the dependencies of a {@link NewsFragment}.
 */
public final class NewsFragment_MembersInjector implements MembersInjector<NewsFragment>
{

    private final Provider<ConnectivityChecker> provider;

    public NewsFragment_MembersInjector(Provider<ConnectivityChecker> provider)
    {
        this.provider = provider;
    }

    public static MembersInjector<NewsFragment> create(Provider<ConnectivityChecker> provider)
    {
        return new NewsFragment_MembersInjector(provider);
    }

    @Override
    public void injectMembers(NewsFragment instance)
    {
        // A null fragment fails at once, with a message naming the cause, before any field is
        // touched.
        if (instance == null)
        {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Whether each call yields a new checker or a shared one depends on the provider passed
        // in.
        instance.rxServerService = provider.get();
    }

}
