package com.selrania.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.core.LoginState;

import com.example.database_and_network.api.Callback;
import com.example.database_and_network.data.ItemId;
import com.example.database_and_network.data.NumberStatus;
import com.example.database_and_network.data.SyncSettings;
import com.example.database_and_network.data.TimedRecord;
import com.example.database_and_network.data.TrackedNumber;
import com.example.database_and_network.data.UserProfile;
import com.example.database_and_network.network.RetrofitApiService;
import com.google.gson.Gson;
import com.selrania.mynumbers.MyNumbersActivity;
import com.selrania.splash.SplashActivity;
import com.wdaa.whatsdog.R;

import io.realm.Realm;

import java.math.BigInteger;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import testsupport.AppTestBase;

public class StoredDataTest extends AppTestBase {

    static void storeUser(String token) {
        UserProfile user = new Gson().fromJson("{\"id\":7,\"email\":\"u@example.com\",\"auth_token\":\"" + token
                + "\",\"timezone\":\"Europe/Berlin\"}", UserProfile.class);
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(r -> r.copyToRealmOrUpdate(user));
        realm.close();
    }

    private static View firstRow(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.getChildCount() > 0 ? list.getChildAt(0) : null;
    }

    private static View shownRow() {
        MyNumbersActivity activity = Robolectric.buildActivity(MyNumbersActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycle_view_id);
        idleUntil(() -> firstRow(list) != null);
        return firstRow(list);
    }

    @Test
    public void notificationSwitchesFlipAndStayFlipped() {
        String token = server.addUser("switch@example.com", "secret", "Europe/Berlin");
        boolean[] added = {false};
        new RetrofitApiService(RuntimeEnvironment.getApplication()).addNumberForUsers(token,
                new BigInteger("491701234567"), new Callback<ItemId>() {
                    public void onSuccess(ItemId id) { added[0] = true; }
                    public void onError(Throwable t, int code) { throw new AssertionError(code); }
                });
        idleUntil(() -> added[0]);
        storeUser(token);

        View row = shownRow();
        SwitchCompat online = row.findViewById(R.id.notifications_button);
        SwitchCompat offline = row.findViewById(R.id.offline_notifications_button);
        assertTrue(online.isChecked());
        assertFalse(offline.isChecked());
        online.performClick();
        offline.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Realm realm = Realm.getDefaultInstance();
        SyncSettings stored = realm.where(SyncSettings.class).equalTo("token", "491701234567").findFirst();
        realm.close();
        assertFalse(stored.isSyncEnabled());
        assertTrue(stored.isAutoSync());

        // A new screen binds the row from what was stored.
        row = shownRow();
        online = row.findViewById(R.id.notifications_button);
        offline = row.findViewById(R.id.offline_notifications_button);
        assertFalse(online.isChecked());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.notifications_disabled), online.getText());
        assertTrue(offline.isChecked());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.offline_notifications_enabled),
                offline.getText());
    }

    /** A 401 from the Rx service (ConnectivityChecker) logs out: AppUtils.handleAuthError. */
    @Test
    public void unauthorizedAnswerLogsOutClearingStoredData() {
        storeUser("token-the-server-does-not-know");
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(r -> {
            r.copyToRealm(new TrackedNumber());
            r.copyToRealm(new NumberStatus());
            r.copyToRealm(new TimedRecord());
        });
        assertTrue(LoginState.INSTANCE.isLoggedIn());

        MyNumbersActivity activity = Robolectric.buildActivity(MyNumbersActivity.class).setup().get();
        idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(LoginState.INSTANCE.isLoggedIn());
        assertNull(realm.where(UserProfile.class).findFirst());
        assertNull(realm.where(TrackedNumber.class).findFirst());
        assertNull(realm.where(NumberStatus.class).findFirst());
        assertNull(realm.where(TimedRecord.class).findFirst());
        realm.close();
        assertEquals(activity.getString(R.string.realm_error_on_get_user), ShadowToast.getTextOfLatestToast());
    }
}
