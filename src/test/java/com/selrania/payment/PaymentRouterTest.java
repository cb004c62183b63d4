package com.selrania.payment;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.wdaa.whatsdog.R;

import droids.wmwh.com.payments.PaymentScreen;
import droids.wmwh.com.payments.ui.PaymentFragment;

import org.junit.Test;

public class PaymentRouterTest extends PaymentScreen {

    @Test
    public void routesByStoredProviderAndBackClosesThePanel() throws Exception {
        signInWithNumber("paypal");
        // The "paypal" provider opens a browser with the auth token in the query.
        Intent paypal = shadowOf(pay()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, paypal.getAction());
        assertEquals("https://pay.example/p?auth_token=" + token, paypal.getDataString());

        provider("module");
        Intent module = shadowOf(pay()).getNextStartedActivity();
        // The "module" provider starts this activity with the number and token as extras, in a new
        // cleared task.
        assertEquals("com.selrania.FaqActivity", module.getComponent().getClassName());
        assertEquals(numberId, module.getIntExtra("user_number_id", -1));
        assertEquals(PHONE, module.getStringExtra("phone_number"));
        assertEquals(token, module.getStringExtra("auth_token"));
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, module.getFlags());

        provider("google");
        // The "google" provider shows the payment fragment inside the screen.
        View panel = pay().findViewById(R.id.payment_fragment);
        assertEquals(View.VISIBLE, panel.getVisibility());
        assertTrue(screen.getSupportFragmentManager().findFragmentById(R.id.payment_fragment) instanceof PaymentFragment);
        // Back only hides the panel, so no activity is started.
        screen.onBackPressed();
        assertEquals(View.GONE, panel.getVisibility());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }
}
