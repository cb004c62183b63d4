package com.selrania.notifications;

import com.example.database_and_network.api.ApiService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyFirebaseInstanceIDServiceInjector implements MembersInjector<MyFirebaseInstanceIDService> {
  private final Provider<ApiService> provider;

  public MyFirebaseInstanceIDServiceInjector(Provider<ApiService> provider) {
    this.provider = provider;
  }

  public static MembersInjector<MyFirebaseInstanceIDService> create(Provider<ApiService> provider) {
    return new MyFirebaseInstanceIDServiceInjector(provider);
  }

  @Override
  public void injectMembers(MyFirebaseInstanceIDService instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.apiService = provider.get();
  }
}
