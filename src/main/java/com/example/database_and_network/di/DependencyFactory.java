/*
 * Supplies a ConnectivityChecker to dependency injection by returning whatever
 * ServiceModule.provideConnectivityChecker() gives on each get() call. get() throws
 * NullPointerException when the module returns null.
 */
package com.example.database_and_network.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DependencyFactory implements Factory<ConnectivityChecker> {
  private final ServiceModule module;
  
  public DependencyFactory(ServiceModule module) {
    this.module = module;
  }
  
  public static Factory<ConnectivityChecker> create(ServiceModule module) {
    return new DependencyFactory(module);
  }
  
  @Override
  public ConnectivityChecker get() {
    ConnectivityChecker provided = module.provideConnectivityChecker();
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }
}
