package droids.wmwh.com.payments.billing

import c.b.a.a.a.d_2

/**
 * Receives billing outcomes: errors with a code, one result per product, then completion.
 */
interface BillingListener {
    fun onError(errorCode: Int, error: Throwable)
    fun onResult(productId: String, details: d_2)
    fun onFinished()
}
