package com.services.billing;

import d.c.c_2;
import d.c.f_2;

/**
 * Supplies the BillingService from BillingModule and rejects a null result.
 */
public final class BillingServiceFactory implements c_2<BillingService> {
  private final BillingModule module;

  public BillingServiceFactory(BillingModule module) {
    this.module = module;
  }

  public static c_2<BillingService> create(BillingModule module) {
    return new BillingServiceFactory(module);
  }

  @Override
  public BillingService get() {
    BillingService provided = module.provideBillingService();
    f_2.a(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }
}
