package com.selrania.notifications;

import com.example.database_and_network.api.ApiService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyFirebaseMessagingServiceInjector implements MembersInjector<MyFirebaseMessagingService> {
  private final Provider<ApiService> provider;

  public MyFirebaseMessagingServiceInjector(Provider<ApiService> provider) {
    this.provider = provider;
  }

  public static MembersInjector<MyFirebaseMessagingService> create(Provider<ApiService> provider) {
    return new MyFirebaseMessagingServiceInjector(provider);
  }

  @Override
  public void injectMembers(MyFirebaseMessagingService instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.apiService = provider.get();
  }
}
