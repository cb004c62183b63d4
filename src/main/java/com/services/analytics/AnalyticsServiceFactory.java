package com.services.analytics;

import d.c.c_2;
import d.c.f_2;

/**
 * Supplies the AnalyticsService from AnalyticsModule and rejects a null result.
 */
public final class AnalyticsServiceFactory implements c_2<AnalyticsService> {
  private final AnalyticsModule module;

  public AnalyticsServiceFactory(AnalyticsModule module) {
    this.module = module;
  }

  public static c_2<AnalyticsService> create(AnalyticsModule module) {
    return new AnalyticsServiceFactory(module);
  }

  @Override
  public AnalyticsService get() {
    AnalyticsService provided = module.provideAnalyticsService();
    f_2.a(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }
}
