package com.selrania;

import com.example.database_and_network.api.ApiService;
import com.selrania.navigation.NavigationDrawerActivityMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AdministratorActivityMembersInjector implements MembersInjector<AdministratorActivity> {
  private final Provider<ApiService> provider;

  public AdministratorActivityMembersInjector(Provider<ApiService> provider) {
    this.provider = provider;
  }

  public static MembersInjector<AdministratorActivity> create(Provider<ApiService> provider) {
    return new AdministratorActivityMembersInjector(provider);
  }

  @Override
  public void injectMembers(AdministratorActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    NavigationDrawerActivityMembersInjector.injectApiService(instance, provider);
    instance.dataServiceInterface = provider.get();
  }
}
