/*
 * Lets the host activity report a numeric purchase status back to a screen.
 */
package droids.wmwh.com.payments.billing

interface PurchaseCallback {
    fun onStatusCode(status: Int)
}
