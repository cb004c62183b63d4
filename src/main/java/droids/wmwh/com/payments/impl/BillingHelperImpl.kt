package droids.wmwh.com.payments.impl

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.anjlab.android.iab.v3.BillingProcessor
import com.anjlab.android.iab.v3.TransactionDetails
import droids.wmwh.com.payments.ProductDetails
import droids.wmwh.com.payments.billing.BillingHelper
import droids.wmwh.com.payments.billing.BillingListener

/**
 * BillingHelper on the anjlab in-app billing library: a BillingProcessor bound to Google Play's
 * billing service, passing its events on to the listener. Without a licence key the library skips
 * the purchase signature check.
 */
class BillingHelperImpl(private val context: Context, private var listener: BillingListener) :
    BillingHelper, BillingProcessor.IBillingHandler {

    /**
     * The key is null, so the library does not check purchase signatures. The constructor's
     * listener is assigned before this line runs, so events reach a listener from the start.
     */
    private val processor = BillingProcessor(context, null, this)

    override fun isSupported(): Boolean = BillingProcessor.isIabServiceAvailable(context)

    override fun isReady(): Boolean = processor.isInitialized

    /**
     * Loads the purchases the store says the user owns.
     */
    override fun connect() {
        // Refreshes the library's record of owned purchases, which hasPurchase and getPurchase
        // read.
        processor.loadOwnedPurchasesFromGoogle()
    }

    /**
     * Null when the store has no listing for the product.
     */
    override fun getProductDetails(sku: String): ProductDetails? {
        // With no listing the result is null, never a partly filled ProductDetails.
        val details = processor.getPurchaseListingDetails(sku) ?: return null
        return ProductDetails(details.productId, details.title, details.priceText)
    }

    override fun launchPurchaseFlow(activity: Activity, productId: String, customData: String) {
        processor.purchase(activity, productId, customData)
    }

    /**
     * Replaces the listener for all later events; the one given to the constructor gets no more.
     */
    override fun setListener(listener: BillingListener) {
        this.listener = listener
    }

    /**
     * True when the result belonged to the billing flow and the library handled it.
     */
    override fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean =
        processor.handleActivityResult(requestCode, resultCode, data)

    override fun hasPurchase(sku: String): Boolean = processor.isPurchased(sku)

    override fun getPurchase(sku: String): TransactionDetails? = processor.getPurchaseTransactionDetails(sku)

    /**
     * Unbinds the processor from the billing service.
     */
    override fun release() {
        processor.release()
    }

    /**
     * details may be null; it is passed on unchanged.
     */
    override fun onProductPurchased(productId: String, details: TransactionDetails?) {
        listener.onProductPurchased(productId, details)
    }

    override fun onPurchaseHistoryRestored() {
        // Owned purchases are read through hasPurchase and getPurchase when needed.
    }

    override fun onBillingError(errorCode: Int, error: Throwable?) {
        listener.onBillingError(errorCode, error)
    }

    override fun onBillingInitialized() {
        listener.onBillingInitialized()
    }
}
