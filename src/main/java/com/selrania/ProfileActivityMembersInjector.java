package com.selrania;

import com.example.database_and_network.api.ApiService;
import com.selrania.navigation.NavigationDrawerActivityMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProfileActivityMembersInjector implements MembersInjector<ProfileActivity> {
  private final Provider<ApiService> provider;

  public ProfileActivityMembersInjector(Provider<ApiService> provider) {
    this.provider = provider;
  }

  public static MembersInjector<ProfileActivity> create(Provider<ApiService> provider) {
    return new ProfileActivityMembersInjector(provider);
  }

  @Override
  public void injectMembers(ProfileActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    NavigationDrawerActivityMembersInjector.injectApiService(instance, provider);
    instance.apiClient = provider.get();
  }
}
