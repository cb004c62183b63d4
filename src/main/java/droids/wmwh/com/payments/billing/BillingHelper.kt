package droids.wmwh.com.payments.billing

import android.app.Activity
import android.content.Intent
import c.b.a.a.a.d_2
import droids.wmwh.com.payments.ProductDetails

/**
 * Billing operations for the payment screens; queryDetails returns the same d_2 type that onResult
 * delivers.
 */
interface BillingHelper {
    val isSetupFinished: Boolean
    fun connect()
    fun queryDetails(productId:String): d_2
    fun launchPurchase(activity: Activity, phoneId: String, productId: String)
    fun setListener(listener: BillingListener)
    fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean
    fun isPurchased(sku: String): Boolean
    fun isOwned(sku: String): Boolean
    fun getPurchase(sku: String): ProductDetails?
    fun isConnected(): Boolean
    fun disconnect()

}
