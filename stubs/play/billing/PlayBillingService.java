// Stand-in for Google Play's in-app billing service (the IInAppBillingService that the anjlab
// BillingProcessor binds to through com.android.vending.billing.InAppBillingService.BIND): the Play
// Store cannot run here. It lists the products it is given and answers unpaid: nothing is owned and
// a started purchase gets no answer, until a test's own call pays for it (pay) or answers it with a
// response code (answer). A test binds it in place of the Play Store (bindIntent).
package play.billing;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.android.vending.billing.IInAppBillingService;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class PlayBillingService extends IInAppBillingService.Stub {

    private static final int RESULT_OK = 0;
    private static final int RESULT_BILLING_UNAVAILABLE = 3;
    private static final int RESULT_ITEM_ALREADY_OWNED = 7;

    private final Context context;
    /** Listed products: product id to title and price text. */
    private final Map<String, String[]> products = new LinkedHashMap<>();
    /** Owned products: product id to the purchase data Play signs. */
    private final Map<String, String> owned = new LinkedHashMap<>();
    /** The developer payload of the last purchase started per product. */
    private final Map<String, String> payloads = new LinkedHashMap<>();
    private static int orders;

    public PlayBillingService(Context context) {
        this.context = context;
    }

    /** The intent the billing library binds Play's billing service with. */
    public static Intent bindIntent() {
        return new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending");
    }

    /** Lists a product, as Play's console would; title e.g. "30 days (Presence Monitor)", price e.g. "€1.99". */
    public void addProduct(String productId, String title, String price) {
        products.put(productId, new String[]{title, price});
    }

    /**
     * The test's own call: the product is paid for and owned from now on. Returns the answer Play's
     * purchase screen gives the activity (with Activity.RESULT_OK).
     */
    public Intent pay(String productId) {
        orders++;
        JSONObject purchase = new JSONObject();
        try {
            purchase.put("orderId", "GPA.0000-0000-0000-" + orders);
            purchase.put("packageName", context.getPackageName());
            purchase.put("productId", productId);
            purchase.put("purchaseTime", System.currentTimeMillis());
            purchase.put("purchaseState", 0);
            purchase.put("developerPayload", payloads.get(productId));
            purchase.put("purchaseToken", "token-" + orders);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        owned.put(productId, purchase.toString());
        return answer(RESULT_OK)
                .putExtra("INAPP_PURCHASE_DATA", purchase.toString())
                .putExtra("INAPP_DATA_SIGNATURE", "");
    }

    /** The answer of Play's purchase screen with the given response code, e.g. 6 (error). */
    public Intent answer(int responseCode) {
        return new Intent().putExtra("RESPONSE_CODE", responseCode);
    }

    @Override
    public int isBillingSupported(int apiVersion, String packageName, String type) {
        return RESULT_OK;
    }

    @Override
    public Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skusBundle) {
        ArrayList<String> details = new ArrayList<>();
        for (String productId : skusBundle.getStringArrayList("ITEM_ID_LIST")) {
            String[] product = products.get(productId);
            if (product == null) {
                continue;
            }
            try {
                details.add(new JSONObject().put("productId", productId).put("type", "inapp")
                        .put("title", product[0]).put("price", product[1]).toString());
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }
        Bundle answer = response(RESULT_OK);
        answer.putStringArrayList("DETAILS_LIST", details);
        return answer;
    }

    @Override
    public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) {
        if (owned.containsKey(sku)) {
            return response(RESULT_ITEM_ALREADY_OWNED);
        }
        payloads.put(sku, developerPayload);
        Bundle answer = response(RESULT_OK);
        answer.putParcelable("BUY_INTENT", PendingIntent.getActivity(context, 0,
                new Intent("com.android.vending.billing.PURCHASE").setPackage("com.android.vending"),
                PendingIntent.FLAG_IMMUTABLE));
        return answer;
    }

    @Override
    public Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) {
        ArrayList<String> items = new ArrayList<>();
        ArrayList<String> data = new ArrayList<>();
        ArrayList<String> signatures = new ArrayList<>();
        if ("inapp".equals(type)) {
            for (Map.Entry<String, String> purchase : owned.entrySet()) {
                items.add(purchase.getKey());
                data.add(purchase.getValue());
                signatures.add("");
            }
        }
        Bundle answer = response(RESULT_OK);
        answer.putStringArrayList("INAPP_PURCHASE_ITEM_LIST", items);
        answer.putStringArrayList("INAPP_PURCHASE_DATA_LIST", data);
        answer.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", signatures);
        return answer;
    }

    @Override
    public int consumePurchase(int apiVersion, String packageName, String purchaseToken) {
        return RESULT_BILLING_UNAVAILABLE;
    }

    @Override
    public int stub(int apiVersion, String packageName, String type) {
        return RESULT_BILLING_UNAVAILABLE;
    }

    @Override
    public Bundle getBuyIntentToReplaceSkus(int apiVersion, String packageName, List<String> oldSkus, String newSku,
                                            String type, String developerPayload) {
        return response(RESULT_BILLING_UNAVAILABLE);
    }

    @Override
    public Bundle getBuyIntentExtraParams(int apiVersion, String packageName, String sku, String type,
                                          String developerPayload, Bundle extraParams) {
        return getBuyIntent(apiVersion, packageName, sku, type, developerPayload);
    }

    @Override
    public Bundle getPurchaseHistory(int apiVersion, String packageName, String type, String continuationToken,
                                     Bundle extraParams) {
        return response(RESULT_BILLING_UNAVAILABLE);
    }

    @Override
    public int isBillingSupportedExtraParams(int apiVersion, String packageName, String type, Bundle extraParams) {
        return RESULT_BILLING_UNAVAILABLE;
    }

    private static Bundle response(int code) {
        Bundle answer = new Bundle();
        answer.putInt("RESPONSE_CODE", code);
        return answer;
    }
}
