package app.analytics

/** The analytics tracker the billing flow marks purchases with; one class with com.services.billing.BillingService. */
typealias AnalyticsTracker = com.services.billing.BillingService
