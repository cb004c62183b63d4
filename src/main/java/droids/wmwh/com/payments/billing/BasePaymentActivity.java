/*
 * Base activity that runs in-app purchases for a user number. onCreate builds the billing helper
 * and a PurchaseHandler and registers the activity as listener, and onBillingInitialized marks
 * billing ready, after which purchase can launch the flow. The helper's callbacks record each
 * outcome through purchaseHandler.billing. On success, or on an already-owned product, they post
 * the transaction to the server through PaymentServices.
 */
package droids.wmwh.com.payments.billing;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.databinding.StringResources;

import com.anjlab.android.iab.v3.TransactionDetails;
import com.example.database_and_network.data.RoomTransaction;

import droids.wmwh.com.payments.PaymentServices;
import droids.wmwh.com.payments.ProductDetails;
import droids.wmwh.com.payments.impl.BillingHelperImpl;

import java.util.Date;

import rx.Observable;
import rx.subjects.BehaviorSubject;

public abstract class BasePaymentActivity extends AppCompatActivity implements BillingListener {


    protected BillingHelper billingHelper;
    private final String TAG = BasePaymentActivity.class.getSimpleName();

    /**
     * Set to true only in onBillingInitialized, and only when the helper reports ready; purchase
     * refuses to start while it is false.
     */
    protected boolean billingReady = false;


    /**
     * Product and user of the last purchase call, which the success and error callbacks read. Only
     * userNumberId is kept across activity recreation.
     */
    protected String productId;
    protected int userNumberId;
    private PurchaseHandler purchaseHandler;
    private PurchaseCallback purchaseCallback;

    /**
     * Replays its latest value to late subscribers. It emits true on every onBillingInitialized
     * call, before the helper's isReady check.
     */
    private BehaviorSubject<Boolean> billingReadySubject = BehaviorSubject.create();

    /**
     * Handles an owned product.
     */
    private void handleOwnedProduct(String productId) {
        if (billingHelper.hasPurchase(productId)) {
            TransactionDetails info = billingHelper.getPurchase(productId);
            // Nothing is sent when the helper reports the product as owned but returns no details.
            if (info == null) return;
            sendPurchaseToServer(info, userNumberId);
        }
    }

    private boolean rejectIfNotInitialized() {
        // Shows a toast and records a rejection for the stored userNumberId, then returns true so
        // the caller stops.
        if (!billingReady) {
            Toast.makeText(this, StringResources.payment_not_initialized, Toast.LENGTH_LONG).show();
            purchaseHandler.billing.markRejected(userNumberId);
            return true;
        }
        return false;
    }

    @Override
    public void onProductPurchased(String productId, TransactionDetails transactionDetails) {
        Log.d(TAG, "onProductPurchased " + userNumberId);

        purchaseHandler.billing.markPurchased(userNumberId);
        sendPurchaseToServer(transactionDetails, userNumberId);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The helper sees the result first, and only results it does not handle reach the
        // superclass.
        if (!billingHelper.handleActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Restores the id that onSaveInstanceState wrote under the same key. On a fresh start the
        // id stays 0.
        if (savedInstanceState != null) {
            userNumberId = savedInstanceState.getInt("userNumberId");
        }

        billingHelper = new BillingHelperImpl(this, this);
        purchaseHandler = new PurchaseHandler(this);
        billingHelper.setListener(this);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (billingHelper != null) {
            billingHelper.release();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!billingReady && !billingHelper.isSupported()) {
            Log.d(TAG, getString(StringResources.unsupported_in_app_billing));
            Toast.makeText(this, getString(StringResources.unsupported_in_app_billing), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putInt("userNumberId", userNumberId);
        super.onSaveInstanceState(outState);
    }

    public Observable<Boolean> getBillingReady() {
        return billingReadySubject;
    }

    private void sendPurchaseToServer(TransactionDetails info, int userNumberId) {

        PaymentServices.Companion.client().sendPurchase(new RoomTransaction(
                userNumberId, info.productId, info.orderId, info.purchaseToken, new Date(), getApplicationContext().getPackageName()
        ));
        Toast.makeText(this, StringResources.sending_payment_to_server, Toast.LENGTH_LONG).show();
    }


    @Override
    public void onBillingInitialized() {
        Log.d(TAG, "onBillingInitialized");

        billingReadySubject.onNext(true);

        // billingReady becomes true only after connect is called on a ready helper.
        if (billingHelper.isReady()) {
            billingHelper.connect();
            billingReady = true;
        }

    }

    @Override
    public void onBillingError(int errorCode, Throwable t) {

        // The failure is recorded and the optional callback receives the raw code, both before any
        // code-specific handling.
        purchaseHandler.billing.markFailed(userNumberId, errorCode);

        if (purchaseCallback != null) {
            purchaseCallback.onStatusCode(errorCode);
        }

        // Code 7 re-reads the owned purchase and sends it. Code 1 and every other code get nothing
        // beyond the steps above.
        switch (errorCode) {
            case 1:
                break;
            case 7:
                // Product already owned: restore the existing purchase
                billingHelper.connect();
                handleOwnedProduct(productId);
                break;
        }
    }

    public void setPurchaseCallback(PurchaseCallback purchaseCallback) {
        this.purchaseCallback = purchaseCallback;
    }


    public void purchase(int userNumberId, String productId) {
        // The check runs before the new ids are stored, so a rejected call leaves productId and
        // userNumberId unchanged.
        if (rejectIfNotInitialized()) return;
        this.userNumberId = userNumberId;
        this.productId = productId;

        // The payload carries the user number; for example, id 42 gives "unid=42".
        String customData = "unid=" + userNumberId;
        billingHelper.launchPurchaseFlow(this, productId, customData);
    }

    public ProductDetails getProductDetails(String sku) {
        return billingHelper.getProductDetails(sku);
    }
}
