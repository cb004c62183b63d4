package com.selrania.results;

import com.example.database_and_network.api.ApiService;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills ResultsListFragment.apiService; the fragment calls it through the app component when it
 * is attached.
 */
public final class ResultsListFragmentMembersInjector implements MembersInjector<ResultsListFragment> {

    private final Provider<ApiService> apiServiceProvider;

    public ResultsListFragmentMembersInjector(Provider<ApiService> apiServiceProvider) {
        this.apiServiceProvider = apiServiceProvider;
    }

    public static MembersInjector<ResultsListFragment> create(Provider<ApiService> apiServiceProvider) {
        return new ResultsListFragmentMembersInjector(apiServiceProvider);
    }

    @Override
    public void injectMembers(ResultsListFragment instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.apiService = apiServiceProvider.get();
    }
}
