package com.selrania.rating;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.RatingBar;
import android.widget.TextView;

import com.selrania.mynumbers.MyNumbersActivity;
import com.selrania.mynumbers.NumbersTestBase;
import com.wdaa.whatsdog.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class RateAppDialogTest extends NumbersTestBase {

    private Activity activity;

    /**
     * The prompt comes after requiredCount accesses; a rating below threshold 4 mails feedback,
     * from 4 it opens the store.
     */
    private void popup(int requiredCount) {
        server.putPopup("enabled", "true");
        server.putPopup("required_count", String.valueOf(requiredCount));
        server.putPopup("threshold", "4");
        server.putPopup("title", "Enjoying Presence Monitor?");
        server.putPopup("message", "Rate us");
    }

    /** One load of the main screen (My numbers): counts an access, once the server's answer is in. */
    private void countAccess() {
        int before = accesses();
        activity = Robolectric.buildActivity(MyNumbersActivity.class).setup().get();
        // Waits for "numOfAccess" to grow, so each call counts exactly one access.
        idleUntil(() -> accesses() == before + 1);
    }

    private static int accesses() {
        android.content.Context context = org.robolectric.RuntimeEnvironment.getApplication();
        // Mode 0 is MODE_PRIVATE; the counter lives in the file named after the package.
        return context.getSharedPreferences(context.getPackageName(), 0).getInt("numOfAccess", 0);
    }

    /** The latest rating prompt shown (My numbers shows its progress dialog too). */
    private static AlertDialog prompt() {
        AlertDialog found = null;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // Matched by its rating bar since My numbers also shows a progress dialog; the loop
            // keeps the last match.
            if (dialog instanceof AlertDialog && dialog.findViewById(R.id.ratingBar) != null) {
                found = (AlertDialog) dialog;
            }
        }
        return found;
    }

    private static void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        // Button handlers post work to the main looper; idling runs it before started activities
        // are checked.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void promptShowsOnceTheConfiguredCountIsReached() {
        login("rate" + System.nanoTime() + "@example.com", "Europe/Berlin");
        popup(3);
        countAccess();
        countAccess();
        // Two accesses under a required count of 3 show nothing.
        assertNull(prompt());
        countAccess();
        AlertDialog dialog = prompt();
        assertTrue(dialog.isShowing());
        assertEquals("Rate us", ((TextView) dialog.findViewById(R.id.text_content)).getText().toString());

        // No starts the count again
        click(dialog, AlertDialog.BUTTON_NEGATIVE);
        countAccess();
        // Still the same dialog: one more access after No brings no new prompt.
        assertSame(dialog, prompt());
    }

    @Test
    public void lowRatingMailsFeedbackAndHighRatingOpensTheStore() {
        login("rate" + System.nanoTime() + "@example.com", "Europe/Berlin");
        popup(1);
        countAccess();
        AlertDialog dialog = prompt();
        ((RatingBar) dialog.findViewById(R.id.ratingBar)).setRating(3);
        click(dialog, AlertDialog.BUTTON_POSITIVE);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertArrayEquals(new String[]{activity.getString(R.string.support_email)},
                mail.getStringArrayExtra(Intent.EXTRA_EMAIL));

        // With a required count of 1, the next access prompts again.
        countAccess();
        dialog = prompt();
        ((RatingBar) dialog.findViewById(R.id.ratingBar)).setRating(4);
        click(dialog, AlertDialog.BUTTON_POSITIVE);
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=" + activity.getPackageName(), store.getDataString());
    }
}
