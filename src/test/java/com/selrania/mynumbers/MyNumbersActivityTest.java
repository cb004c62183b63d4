package com.selrania.mynumbers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.database_and_network.data.TrackedNumber;
import com.selrania.results.ResultActivity;
import com.wdaa.whatsdog.R;

import io.realm.Realm;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class MyNumbersActivityTest extends NumbersTestBase {

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static RecyclerView list(MyNumbersActivity activity) {
        return (RecyclerView) laidOut(activity.findViewById(R.id.recycle_view_id));
    }

    private static String phone(MyNumbersActivity activity, int row) {
        return text(list(activity).getChildAt(row), R.id.phone_nr_textview);
    }

    @Test
    public void listsNumbersAndToastsTheAddedOneOnce() throws Exception {
        String token = login("list@example.com", "Europe/Berlin");
        int id = addNumber(token, "4915112345678");
        MyNumbersActivity activity = Robolectric.buildActivity(MyNumbersActivity.class,
                new Intent().putExtra("number_added", id)).setup().get();
        idleUntil(() -> list(activity).getChildCount() == 1);

        View row = list(activity).getChildAt(0);
        assertEquals("DE +4915112345678", phone(activity, 0));
        assertTrue(text(row, R.id.status_textview).startsWith("Trial until "));
        assertEquals(activity.getString(R.string.extend), text(row, R.id.tracking_button_id));
        assertEquals(activity.getString(R.string.add_subscription_successfully), ShadowToast.getTextOfLatestToast());
        Realm realm = Realm.getDefaultInstance();
        assertEquals("DE", realm.where(TrackedNumber.class).findFirst().getCountry());
        realm.close();

        // A result for the still validating number reloads the list, without the toast again.
        addNumber(token, "447911123456");
        int toasts = ShadowToast.shownToastCount();
        LocalBroadcastManager.getInstance(activity).sendBroadcast(
                new Intent("result_from_server").putExtra("ResultPhoneNumber", "4915112345678"));
        idleUntil(() -> list(activity).getChildCount() == 2);
        assertEquals("GB +447911123456", phone(activity, 1));
        assertEquals(toasts, ShadowToast.shownToastCount());
    }

    @Test
    public void emptyListAndErrorsShowTheirSlatesAndRetryLoads() throws Exception {
        String token = login("empty@example.com", "Europe/Berlin");
        ActivityController<MyNumbersActivity> screen = Robolectric.buildActivity(MyNumbersActivity.class).setup();
        MyNumbersActivity activity = screen.get();
        View empty = activity.findViewById(R.id.empty_view);
        View slate = activity.findViewById(R.id.error_slate);
        View retry = activity.findViewById(R.id.retry_button);
        idleUntil(() -> empty.getVisibility() == View.VISIBLE);

        ConnectivityManager connectivity = activity.getSystemService(ConnectivityManager.class);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        screen.pause().resume();
        assertFalse(empty.isShown());
        assertEquals(activity.getString(R.string.no_network), text(slate, R.id.error_message));
        assertTrue(slate.isShown());

        shadowOf(connectivity).setActiveNetworkInfo(network);
        String serverError = activity.getString(R.string.numbers_error);
        withServerDown(() -> {
            retry.performClick();
            idleUntil(() -> serverError.equals(text(slate, R.id.error_message)));
        });
        addNumber(token, "4930123456");
        retry.performClick();
        idleUntil(() -> list(activity).getChildCount() == 1 && !slate.isShown());
    }

    @Test
    public void rowActionsFollowTheServer() throws Exception {
        String token = login("rows@example.com", "Europe/Berlin");
        addNumber(token, "4930123456");
        addNumber(token, "4930654321");
        MyNumbersActivity activity = Robolectric.buildActivity(MyNumbersActivity.class).setup().get();
        idleUntil(() -> list(activity).getChildCount() == 2);
        assertEquals(View.GONE, list(activity).getChildAt(0).findViewById(R.id.move_up_button).getVisibility());

        // Added meanwhile on another device: the server's answer differs and is shown.
        addNumber(token, "4930999999");
        list(activity).getChildAt(1).findViewById(R.id.move_up_button).performClick();
        idleUntil(() -> list(activity).getChildCount() == 3 && phone(activity, 0).equals("DE +4930654321"));
        assertEquals("DE +4930999999", phone(activity, 2));

        list(activity).getChildAt(0).findViewById(R.id.delete_button_id).performClick();
        assertEquals(3, list(activity).getChildCount());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleUntil(() -> list(activity).getChildCount() == 2);
        assertEquals("DE +4930123456", phone(activity, 0));
        assertFalse(call(token, "api/v1/user_numbers", null).contains("4930654321"));

        list(activity).getChildAt(0).performClick();
        Intent results = shadowOf(activity).getNextStartedActivity();
        assertEquals(ResultActivity.class.getName(), results.getComponent().getClassName());
        assertEquals("4930123456", results.getStringExtra("intent_number"));
        assertEquals(0, results.getIntExtra("position", -1));
    }
}
