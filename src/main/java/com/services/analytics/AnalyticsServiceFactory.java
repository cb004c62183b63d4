package com.services.analytics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the AnalyticsService from AnalyticsModule and rejects a null result.
 */
public final class AnalyticsServiceFactory implements Factory<AnalyticsService> {
  private final AnalyticsModule module;

  public AnalyticsServiceFactory(AnalyticsModule module) {
    this.module = module;
  }

  /**
   * Each factory holds one module; get() asks that module each time it is called.
   */
  public static Factory<AnalyticsService> create(AnalyticsModule module) {
    return new AnalyticsServiceFactory(module);
  }

  @Override
  public AnalyticsService get() {
    AnalyticsService provided = module.provideAnalyticsService();
    // A null from the module fails here with a NullPointerException and never reaches the caller.
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }
}
