package droids.wmwh.com.payments.billing;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.selrania.mynumbers.MyNumbersActivity;
import com.services.billing.BillingService;
import com.wdaa.whatsdog.R;

import droids.wmwh.com.payments.PaymentScreen;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import play.billing.PlayBillingService;

public class BasePaymentActivityTest extends PaymentScreen {

    /** Records the purchase marks the billing flow makes. */
    static class Marks extends BillingService {
        final List<String> marks = new ArrayList<>();

        Marks(Context context) {
            super(context);
        }

        @Override public void markRejected(int id) { marks.add("rejected " + id); }
        @Override public void markPurchased(int id) { marks.add("purchased " + id); }
        @Override public void markFailed(int id, int code) { marks.add("failed " + id + " " + code); }
    }

    private static Marks marks(BasePaymentActivity a) throws Exception {
        // The handler is a private field; its billing is swapped for the recorder.
        Field handler = BasePaymentActivity.class.getDeclaredField("purchaseHandler");
        handler.setAccessible(true);
        Marks marks = new Marks(a);
        ((PurchaseHandler) handler.get(a)).setBilling(marks);
        return marks;
    }

    private static String lastOf(Marks m) {
        // Throws when nothing was marked yet.
        return m.marks.get(m.marks.size() - 1);
    }

    /** Play's purchase screen answers the last purchase started. */
    private static void answer(Activity a, Intent result) {
        // Uses the request code of the last purchase screen, so the result reaches the flow that
        // opened it.
        shadowOf(a).callOnActivityResult(shadowOf(a).getLastIntentSenderRequest().requestCode, Activity.RESULT_OK, result);
        idle();
    }

    private static String orderId(Intent paid) throws Exception {
        return new JSONObject(paid.getStringExtra("INAPP_PURCHASE_DATA")).getString("orderId");
    }

    @Test
    public void notInitialisedErrorPaidAndOwned() throws Exception {
        signInWithNumber("google");
        MyNumbersActivity noPlay = start(MyNumbersActivity.class);
        // With no Play billing service bound, the screen reports that in-app billing is
        // unsupported.
        assertTrue(ShadowToast.showedToast(noPlay.getString(R.string.unsupported_in_app_billing)));
        Marks rejected = marks(noPlay);
        noPlay.purchase(numberId, "days30");
        assertEquals(noPlay.getString(R.string.payment_not_initialized), ShadowToast.getTextOfLatestToast());
        // The refused purchase is marked with id 0, not with the number's id.
        assertEquals(List.of("rejected 0"), rejected.marks);

        server.addProduct("days30", 30);
        server.addProduct("days90", 90);
        // Bound only now, so just the screens started after this find Play.
        PlayBillingService play = play();
        play.addProduct("days30", "30 days (Presence Monitor)", "€1.99");
        play.addProduct("days90", "90 days (Presence Monitor)", "€4.99");
        MyNumbersActivity a = pay();
        Marks m = marks(a);
        RecyclerView options = a.findViewById(R.id.options_view);
        idleUntil(() -> options.getChildCount() > 0);
        options.getChildAt(0).performClick();
        // 6 is Play's ERROR response code; the screen shows its error layout.
        answer(a, play.answer(6));
        assertEquals(List.of("failed " + numberId + " 6"), m.marks);
        assertEquals(View.VISIBLE, a.findViewById(R.id.error_layout).getVisibility());

        a.purchase(numberId, "days30");
        Intent paid = play.pay("days30");
        answer(a, paid);
        assertEquals("purchased " + numberId, lastOf(m));
        String paidOrder = orderId(paid);
        idleUntil(() -> serverOrders().contains(paidOrder));

        a.purchase(numberId, "days90");
        // The purchase exists at Play but the screen is told "already owned" (code 7).
        String owned = orderId(play.pay("days90")); // paid elsewhere: Play answers "already owned"
        answer(a, play.answer(7));
        assertEquals("failed " + numberId + " 7", lastOf(m));
        // Even an already-owned purchase is sent to the server.
        idleUntil(() -> serverOrders().contains(owned));
    }
}
