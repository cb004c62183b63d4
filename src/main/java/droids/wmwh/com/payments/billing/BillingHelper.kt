/*
 * Defines the contract a payment screen uses to drive in-app billing: it connects, checks
 * readiness, looks up products, starts a purchase and forwards activity results. Outcomes arrive
 * through the BillingListener passed to setListener.
 */
package droids.wmwh.com.payments.billing

import android.app.Activity
import android.content.Intent
import com.anjlab.android.iab.v3.TransactionDetails
import droids.wmwh.com.payments.ProductDetails

/**
 * Billing operations for the payment screens; getPurchase returns the same TransactionDetails type
 * that onProductPurchased delivers.
 */
interface BillingHelper {
    fun isSupported(): Boolean
    fun isReady(): Boolean
    fun connect()
    fun getProductDetails(sku: String): ProductDetails?
    fun launchPurchaseFlow(activity: Activity, productId: String, customData: String)
    fun setListener(listener: BillingListener)
    fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean
    fun hasPurchase(sku: String): Boolean
    fun getPurchase(sku: String): TransactionDetails?
    fun release()

}
