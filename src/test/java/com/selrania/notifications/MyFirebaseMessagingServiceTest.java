package com.selrania.notifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.preference.PreferenceManager;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.example.database_and_network.data.SyncSettings;
import com.example.database_and_network.data.UserProfile;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.selrania.results.ResultActivity;
import com.wdaa.whatsdog.R;

import io.realm.Realm;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

import testsupport.AppTestBase;

public class MyFirebaseMessagingServiceTest extends AppTestBase {

    private static final String NUMBER = "491701234567";

    /**
     * A new service per test, since JUnit creates a new test instance for each test method.
     */
    private final MyFirebaseMessagingService service =
            Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
    private final NotificationManager manager =
            (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);

    private List<Notification> receive(String... keysAndValues) {
        RemoteMessage.Builder message = new RemoteMessage.Builder("x");
        // Arguments alternate key and value; an odd count throws on the missing value.
        for (int i = 0; i < keysAndValues.length; i += 2) {
            message.addData(keysAndValues[i], keysAndValues[i + 1]);
        }
        service.onMessageReceived(message.build());
        // Every notification posted so far in this test, not only the latest; counts add up until
        // cancelAll.
        return shadowOf(manager).getAllNotifications();
    }

    private List<Notification> presence(String status) {
        // "time" is epoch milliseconds as text.
        return receive("type", "presence", "number", NUMBER, "status", status, "time", "1700000000000");
    }

    @Test
    public void onlinePresencePostsOnItsChannelAndOpensResultsAtThatTime() throws Exception {
        List<Notification> posted = presence("online");
        assertEquals(1, posted.size());
        Notification notification = posted.get(0);
        assertEquals("presenceOnlineNotificationsChannel", notification.getChannelId());
        // The channel must also be created on the manager; Android 8 and later does not show
        // notifications on an unknown channel.
        assertNotNull(manager.getNotificationChannel(notification.getChannelId()));
        // Built from the same string resource and number, so the check follows translations.
        assertEquals(service.getString(R.string.is_online, NUMBER),
                notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(ResultActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals(NUMBER, tap.getStringExtra("intent_number"));
        // parsed as ResultActivity parses it
        assertEquals(1700000000000L, new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZZZZZ")
                .parse(tap.getStringExtra("intent_timestamp")).getTime());
    }

    @Test
    public void presenceFollowsTheNumbersSwitchesAndTheNotificationsSetting() {
        // new settings: online on, offline off
        assertEquals(0, presence("offline").size());

        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(r -> {
            // Settings keyed 1; with these values for NUMBER both offline and online presence
            // post, as the following asserts show.
            SyncSettings settings = r.createObject(SyncSettings.class, 1L);
            settings.updateToken(NUMBER);
            settings.updateAutoSync(true);
            settings.updateSyncEnabled(false);
        });
        realm.close();
        List<Notification> posted = presence("offline");
        assertEquals(1, posted.size());
        assertEquals("presenceOfflineNotificationsChannel", posted.get(0).getChannelId());
        assertEquals(1, presence("online").size());

        // Clears earlier notifications so the next count sees only what follows.
        manager.cancelAll();
        PreferenceManager.getDefaultSharedPreferences(service).edit()
                .putBoolean(service.getString(R.string.pref_notifications_enable_key), false).commit();
        // With notifications off, presence posts nothing even though the switches would allow it.
        assertEquals(0, presence("offline").size());
    }

    @Test
    public void resultMessageSendsTheLocalBroadcast() {
        // An array so the anonymous receiver can hand back its result.
        String[] received = {null};
        LocalBroadcastManager.getInstance(service).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                received[0] = intent.getStringExtra("ResultPhoneNumber");
            }
        }, new IntentFilter("result_from_server"));
        receive("type", "result", "number", NUMBER);
        // Local broadcasts arrive through the main looper, so the test waits for delivery.
        idleUntil(() -> received[0] != null);
        assertEquals(NUMBER, received[0]);
    }

    @Test
    public void generalMessagePostsOnTheAnnouncementsChannel() {
        List<Notification> posted = receive("type", "general", "title", "Maintenance", "message", "Back at noon");
        assertEquals(1, posted.size());
        assertEquals("generalMessageChannel", posted.get(0).getChannelId());
        assertNotNull(manager.getNotificationChannel("generalMessageChannel"));
        assertEquals("Back at noon", posted.get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }

    @Test
    public void newTokenReachesTheServerForTheStoredUser() {
        String token = server.addUser("push@example.com", "secret", "Europe/Berlin");
        // Only the id and auth token are stored; that is all the new token needs to reach the
        // server.
        UserProfile user = new Gson().fromJson("{\"id\":1,\"auth_token\":\"" + token + "\"}", UserProfile.class);
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(r -> r.copyToRealmOrUpdate(user));
        realm.close();

        service.onNewToken("push-123");
        // The token is sent in the background, so the test polls the server's login answer until
        // it shows up.
        idleUntil(() -> "push-123".equals(serverPushToken("push@example.com", "secret")));
    }

    /** The push token the server holds, as its login answer says. */
    private static String serverPushToken(String email, String password) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(server.url() + "api/v1/login").openConnection();
            connection.setDoOutput(true);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(("session[email]=" + email + "&session[password]=" + password).getBytes(StandardCharsets.UTF_8));
            }
            try (InputStream in = connection.getInputStream()) {
                // Null when the server's answer holds no push token.
                return new Gson().fromJson(new String(in.readAllBytes(), StandardCharsets.UTF_8), UserProfile.class).realmGet$pushToken();
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
