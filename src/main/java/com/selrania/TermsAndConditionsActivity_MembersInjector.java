/*
 * Injects an ApiService into a TermsAndConditionsActivity. create wraps a provider in an injector.
 * injectMembers first passes that provider to the navigation drawer's injector, then stores a
 * value taken from the same provider in the activity's api field.
 */
package com.selrania;

import com.example.database_and_network.api.ApiService;
import com.selrania.navigation.NavigationDrawerActivityMembersInjector;

import dagger.MembersInjector;
import javax.inject.Provider;

@SuppressWarnings("WeakerAccess")
public final class TermsAndConditionsActivity_MembersInjector
    implements MembersInjector<TermsAndConditionsActivity> {
  private final Provider<ApiService> apiServiceProvider;

  public TermsAndConditionsActivity_MembersInjector(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  public static MembersInjector<TermsAndConditionsActivity> create(
      Provider<ApiService> apiServiceProvider) {
    return new TermsAndConditionsActivity_MembersInjector(apiServiceProvider);
  }


  @Override
  public void injectMembers(TermsAndConditionsActivity instance) {
    // A null activity fails at once, before any provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The inherited drawer field is filled before the activity's own api field.
    NavigationDrawerActivityMembersInjector.injectApiService(instance, apiServiceProvider);
    instance.api = apiServiceProvider.get();
  }
}
