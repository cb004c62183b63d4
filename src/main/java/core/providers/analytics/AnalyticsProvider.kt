package core.providers.analytics

/** The analytics tracker the splash screen reports to; one class with com.services.billing.BillingService. */
typealias AnalyticsProvider = com.services.billing.BillingService
