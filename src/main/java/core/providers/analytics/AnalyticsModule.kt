package core.providers.analytics

/** Provides the AnalyticsProvider; one class with com.services.billing.BillingModule. */
typealias AnalyticsModule = com.services.billing.BillingModule
