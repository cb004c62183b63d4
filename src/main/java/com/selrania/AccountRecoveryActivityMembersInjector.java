package com.selrania;

import com.example.database_and_network.api.ApiService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AccountRecoveryActivityMembersInjector implements MembersInjector<AccountRecoveryActivity> {
  private final Provider<ApiService> provider;

  public AccountRecoveryActivityMembersInjector(Provider<ApiService> provider) {
    this.provider = provider;
  }

  public static MembersInjector<AccountRecoveryActivity> create(Provider<ApiService> provider) {
    return new AccountRecoveryActivityMembersInjector(provider);
  }

  @Override
  public void injectMembers(AccountRecoveryActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.apiClient = provider.get();
  }
}
