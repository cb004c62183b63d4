package com.example.database_and_network.di;

import d.c.c_2;
import d.c.f_2;

/**
 * Supplies the ConnectivityChecker from ServiceModule and rejects a null result.
 */
public final class DependencyFactory implements c_2<ConnectivityChecker> {
  private final ServiceModule module;
  
  public DependencyFactory(ServiceModule module) {
    this.module = module;
  }
  
  public static c_2<ConnectivityChecker> create(ServiceModule module) {
    return new DependencyFactory(module);
  }
  
  @Override
  public ConnectivityChecker get() {
    ConnectivityChecker provided = module.provideConnectivityChecker();
    // Fails immediately if the module returns null instead of passing null on to consumers.
    f_2.a(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }
}
