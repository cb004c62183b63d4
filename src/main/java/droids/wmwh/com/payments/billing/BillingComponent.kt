package droids.wmwh.com.payments.billing

import droids.wmwh.com.payments.AddSubscriptionWorker

interface BillingComponent {
    fun injectWorker(billingWorker: AddSubscriptionWorker)
    fun injectManager(billingWorker: PurchaseHandler)
}
