package app.analytics

/** Provides the AnalyticsTracker; one class with com.services.billing.BillingModule. */
typealias AnalyticsFactory = com.services.billing.BillingModule
