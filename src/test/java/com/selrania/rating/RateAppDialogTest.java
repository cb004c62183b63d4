package com.selrania.rating;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.RatingBar;
import android.widget.TextView;

import com.example.database_and_network.api.ApiService;
import com.example.database_and_network.network.RetrofitApiService;
import com.wdaa.whatsdog.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import testsupport.AppTestBase;

public class RateAppDialogTest extends AppTestBase {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final ApiService apiService = new RetrofitApiService(activity.getApplication());
    private final String token = server.addUser("rate" + System.nanoTime() + "@example.com", "secret", "Europe/Berlin");

    private void popup(int requiredCount) {
        server.putPopup("enabled", "true");
        server.putPopup("required_count", String.valueOf(requiredCount));
        server.putPopup("threshold", "4");
        server.putPopup("title", "Enjoying WhatsDog?");
        server.putPopup("message", "Rate us");
    }

    /** One load of the main screen: counts an access, once the server's answer is in. */
    private void countAccess() {
        int before = accesses();
        RateAppDialog.countAccess(activity, apiService, token);
        idleUntil(() -> accesses() == before + 1);
    }

    private int accesses() {
        return activity.getSharedPreferences(activity.getPackageName(), 0).getInt("numOfAccess", 0);
    }

    private static void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void promptShowsOnceTheConfiguredCountIsReached() {
        popup(3);
        countAccess();
        countAccess();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        countAccess();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Rate us", ((TextView) dialog.findViewById(R.id.text_content)).getText().toString());

        // No starts the count again
        click(dialog, AlertDialog.BUTTON_NEGATIVE);
        countAccess();
        assertSame(dialog, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void lowRatingMailsFeedbackAndHighRatingOpensTheStore() {
        popup(1);
        countAccess();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((RatingBar) dialog.findViewById(R.id.ratingBar)).setRating(3);
        click(dialog, AlertDialog.BUTTON_POSITIVE);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertArrayEquals(new String[]{activity.getString(R.string.support_email)},
                mail.getStringArrayExtra(Intent.EXTRA_EMAIL));

        countAccess();
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((RatingBar) dialog.findViewById(R.id.ratingBar)).setRating(4);
        click(dialog, AlertDialog.BUTTON_POSITIVE);
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(store.getDataString(), store.getDataString().startsWith("market://details?id="));
    }
}
