/*
 * Declares how AddSubscriptionWorker and PurchaseHandler get their @Inject fields filled.
 */
package droids.wmwh.com.payments.billing

import droids.wmwh.com.payments.AddSubscriptionWorker

interface BillingComponent {
    fun injectMembers(target: AddSubscriptionWorker)
    fun injectMembers(target: PurchaseHandler)
}
