package com.services.billing;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the BillingService from BillingModule and rejects a null result.
 */
public final class BillingServiceFactory implements Factory<BillingService> {
  private final BillingModule module;

  public BillingServiceFactory(BillingModule module) {
    this.module = module;
  }

  public static Factory<BillingService> create(BillingModule module) {
    return new BillingServiceFactory(module);
  }

  @Override
  public BillingService get() {
    BillingService provided = module.provideBillingService();
    // A null from the module fails here with a NullPointerException and never reaches the caller.
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }
}
