package com.selrania;

import com.example.database_and_network.api.ApiService;
import com.selrania.navigation.NavigationDrawerActivityMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddNumberActivityMembersInjector implements MembersInjector<AddNumberActivity> {
  private final Provider<ApiService> provider;

  public AddNumberActivityMembersInjector(Provider<ApiService> provider) {
    this.provider = provider;
  }

  public static MembersInjector<AddNumberActivity> create(Provider<ApiService> provider) {
    return new AddNumberActivityMembersInjector(provider);
  }

  @Override
  public void injectMembers(AddNumberActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    NavigationDrawerActivityMembersInjector.injectApiService(instance, provider);
    instance.apiClient = provider.get();
  }
}
