package core.providers.license

/** Provides the LicenseProvider; one class with com.services.analytics.AnalyticsModule. */
typealias LicenseModule = com.services.analytics.AnalyticsModule
