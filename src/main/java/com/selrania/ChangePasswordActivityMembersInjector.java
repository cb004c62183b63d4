package com.selrania;

import com.example.database_and_network.api.ApiService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChangePasswordActivityMembersInjector implements MembersInjector<ChangePasswordActivity> {
  private final Provider<ApiService> provider;

  public ChangePasswordActivityMembersInjector(Provider<ApiService> provider) {
    this.provider = provider;
  }

  public static MembersInjector<ChangePasswordActivity> create(Provider<ApiService> provider) {
    return new ChangePasswordActivityMembersInjector(provider);
  }

  @Override
  public void injectMembers(ChangePasswordActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.apiClient = provider.get();
  }
}
