package core.providers.license

/** The licence check; one class with com.services.analytics.AnalyticsService. */
typealias LicenseProvider = com.services.analytics.AnalyticsService
