package droids.wmwh.com.payments.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.wdaa.whatsdog.R;

import droids.wmwh.com.payments.PaymentScreen;

import org.junit.Test;

import play.billing.PlayBillingService;

public class PaymentFragmentTest extends PaymentScreen {

    private String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private int shown(int id) {
        return screen.findViewById(id).getVisibility();
    }

    @Test
    public void listsProductsWithDetailsStartsPurchaseShowsErrorOrPlainContent() throws Exception {
        signInWithNumber("google");
        server.addProduct("days30", 30);
        // Known to the server but not to Play, so it must not be listed.
        server.addProduct("unlisted", 90);
        PlayBillingService play = play();
        play.addProduct("days30", "30 days (Presence Monitor)", "€1.99");
        pay();
        RecyclerView options = screen.findViewById(R.id.options_view);
        idleUntil(() -> options.getVisibility() == View.VISIBLE && options.getChildCount() > 0);
        assertEquals(View.GONE, shown(R.id.content));
        assertEquals(1, options.getAdapter().getItemCount());
        View row = options.getChildAt(0);
        // Play's title with the app name in brackets cut off; the trailing space stays.
        assertEquals("30 days ", text(row, R.id.option_label));
        assertEquals("€1.99", text(row, R.id.option_price));
        assertNull(shadowOf(screen).getLastIntentSenderRequest());
        row.performClick();
        assertNotNull(shadowOf(screen).getLastIntentSenderRequest());
        // The purchase payload carries the number's id as unid.
        assertTrue(play.pay("days30").getStringExtra("INAPP_PURCHASE_DATA").contains("unid=" + numberId));

        // With the number gone on the server, the next pay shows the error layout and hides the
        // options.
        call("DELETE", "api/v1/user_numbers/" + numberId, null);
        pay();
        idleUntil(() -> shown(R.id.error_layout) == View.VISIBLE);
        assertEquals(View.GONE, shown(R.id.options_view));

        // A fragment made with null product arguments shows plain content without the pay step.
        screen.getSupportFragmentManager().beginTransaction()
                .replace(R.id.payment_fragment, PaymentFragment.Factory.newInstance(numberId, null, null)).commitNow();
        idle();
        assertEquals(View.VISIBLE, shown(R.id.content));
        assertEquals(View.GONE, shown(R.id.pay_step));
    }
}
