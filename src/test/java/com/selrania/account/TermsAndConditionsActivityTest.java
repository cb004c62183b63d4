package com.selrania.account;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.selrania.LoginActivity;
import com.selrania.TermsAndConditionsActivity;
import com.selrania.mynumbers.MyNumbersActivity;
import com.wdaa.whatsdog.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

public class TermsAndConditionsActivityTest extends AccountTestBase {

    private static TermsAndConditionsActivity terms(boolean buttons) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TermsAndConditionsActivity.class);
        intent.putExtra("terms_and_conditions_buttons", buttons);
        return Robolectric.buildActivity(TermsAndConditionsActivity.class, intent).setup().get();
    }

    @Test
    public void pageLoadsAcceptTellsServerAndDeclineReturnsToLogin() {
        server.addUser("ann@example.com", "secret", "Europe/Berlin");
        storeUser("ann@example.com", "secret");
        TermsAndConditionsActivity terms = terms(true);
        assertTrue(shadowOf((WebView) terms.findViewById(R.id.terms_and_conditions)).getLastLoadedUrl()
                .startsWith(server.url() + "api/v1/terms_mobile?lang="));
        assertEquals(View.VISIBLE, terms.findViewById(R.id.terms_accepted_button).getVisibility());
        click(terms, R.id.terms_accepted_button);
        assertNext(terms, MyNumbersActivity.class);
        assertTrue(serverUser("ann@example.com", "secret").isTermsAgreed());

        click(terms, R.id.terms_not_accepted_button);
        assertNext(terms, LoginActivity.class);
    }

    @Test
    public void leavingWhileAcceptIsPendingClosesItsDialog() {
        server.addUser("cid@example.com", "secret", "Europe/Berlin");
        storeUser("cid@example.com", "secret");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TermsAndConditionsActivity.class);
        ActivityController<TermsAndConditionsActivity> screen = Robolectric.buildActivity(
                TermsAndConditionsActivity.class, intent.putExtra("terms_and_conditions_buttons", true)).setup();
        screen.get().findViewById(R.id.terms_accepted_button).performClick();
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        screen.pause().stop().destroy();
        assertFalse(progress.isShowing());
        idleUntil(() -> serverUser("cid@example.com", "secret").isTermsAgreed());
    }

    @Test
    public void noNetworkShowsToastAndButtonsOnlyWhenAsked() {
        networkOff();
        TermsAndConditionsActivity terms = terms(false);
        awaitToast(R.string.no_network);
        assertNull(shadowOf((WebView) terms.findViewById(R.id.terms_and_conditions)).getLastLoadedUrl());
        assertNotEquals(View.VISIBLE, terms.findViewById(R.id.terms_accepted_button).getVisibility());
    }
}
