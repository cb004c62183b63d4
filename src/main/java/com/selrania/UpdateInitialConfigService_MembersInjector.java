/*
 * Injects a ConnectivityChecker into an UpdateInitialConfigService. create builds the injector
 * around a provider, and injectMembers writes one value from that provider into the service's
 * rxServerService field.
 */
package com.selrania;

import com.example.database_and_network.di.ConnectivityChecker;

import dagger.MembersInjector;
import javax.inject.Provider;

@SuppressWarnings("WeakerAccess")
public final class UpdateInitialConfigService_MembersInjector
    implements MembersInjector<UpdateInitialConfigService> {
  private final Provider<ConnectivityChecker> rxServerServiceProvider;

  public UpdateInitialConfigService_MembersInjector(
      Provider<ConnectivityChecker> rxServerServiceProvider) {
    this.rxServerServiceProvider = rxServerServiceProvider;
  }

  public static MembersInjector<UpdateInitialConfigService> create(
      Provider<ConnectivityChecker> rxServerServiceProvider) {
    return new UpdateInitialConfigService_MembersInjector(rxServerServiceProvider);
  }

  @Override
  public void injectMembers(UpdateInitialConfigService instance) {
    if (instance == null) {
      // Rejecting null before calling the provider means no instance is requested for a missing
      // target.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is asked once per injectMembers call.
    instance.rxServerService = rxServerServiceProvider.get();
  }
}
