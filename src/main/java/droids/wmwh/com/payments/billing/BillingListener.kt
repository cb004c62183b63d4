package droids.wmwh.com.payments.billing

import com.anjlab.android.iab.v3.TransactionDetails

/**
 * Receives billing outcomes: a product bought with its transaction, readiness, and errors with a
 * code.
 */
interface BillingListener {
    fun onProductPurchased(productId: String, transactionDetails: TransactionDetails?)
    fun onBillingInitialized()
    fun onBillingError(errorCode: Int, t: Throwable?)
}
