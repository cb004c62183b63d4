package com.selrania.news;

import com.example.database_and_network.api.ApiService;
import com.selrania.navigation.NavigationDrawerActivityMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects a SystemStatusActivity: the drawer's apiService, its only injected member.
 */
public final class SystemStatusActivityInjector implements MembersInjector<SystemStatusActivity> {
  private final Provider<ApiService> provider;

  public SystemStatusActivityInjector(Provider<ApiService> provider) {
    this.provider = provider;
  }

  public static MembersInjector<SystemStatusActivity> create(Provider<ApiService> provider) {
    return new SystemStatusActivityInjector(provider);
  }

  @Override
  public void injectMembers(SystemStatusActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    NavigationDrawerActivityMembersInjector.injectApiService(instance, provider);
  }
}
