package com.services.analytics;

/**
 * Provides the licence check (AnalyticsService, also named core.providers.license.LicenseProvider).
 */
public class AnalyticsModule {

    AnalyticsService provideAnalyticsService() {
        return new AnalyticsService();
    }
}
