package com.selrania;

import com.example.database_and_network.api.ApiService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RegisterActivityMembersInjector implements MembersInjector<RegisterActivity> {
  private final Provider<ApiService> provider;

  public RegisterActivityMembersInjector(Provider<ApiService> provider) {
    this.provider = provider;
  }

  public static MembersInjector<RegisterActivity> create(Provider<ApiService> provider) {
    return new RegisterActivityMembersInjector(provider);
  }

  @Override
  public void injectMembers(RegisterActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.api = provider.get();
  }
}
