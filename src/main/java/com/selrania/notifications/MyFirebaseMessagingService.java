package com.selrania.notifications;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.example.database_and_network.api.ApiService;
import com.example.database_and_network.api.Callback;
import com.example.database_and_network.data.SyncSettings;
import com.example.database_and_network.data.UserProfile;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.wdaa.whatsdog.R;
import com.selrania.WhatsMonitorApplication;
import com.selrania.results.ResultActivity;
import com.selrania.settings.NotificationPrefs;

import io.realm.Realm;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

/**
 * Receives the server's push messages and the push token.
 * <p>
 * Data keys of a message:
 * <ul>
 * <li>{@link #KEY_TYPE}: {@link #TYPE_PRESENCE}, {@link #TYPE_RESULT} or {@link #TYPE_GENERAL};</li>
 * <li>presence: {@link #KEY_NUMBER} (digits, as TrackedNumber's phone number), {@link #KEY_STATUS}
 * ({@link #STATUS_ONLINE} or {@link #STATUS_OFFLINE}), {@link #KEY_TIME} (epoch milliseconds);</li>
 * <li>result: {@link #KEY_NUMBER};</li>
 * <li>general: {@link #KEY_TITLE}, {@link #KEY_MESSAGE}.</li>
 * </ul>
 */
public class MyFirebaseMessagingService extends FirebaseMessagingService {

    public static final String KEY_TYPE = "type";
    public static final String KEY_NUMBER = "number";
    public static final String KEY_STATUS = "status";
    public static final String KEY_TIME = "time";
    public static final String KEY_TITLE = "title";
    public static final String KEY_MESSAGE = "message";

    public static final String TYPE_PRESENCE = "presence";
    public static final String TYPE_RESULT = "result";
    public static final String TYPE_GENERAL = "general";

    public static final String STATUS_ONLINE = "online";
    public static final String STATUS_OFFLINE = "offline";

    /** Channel ids as WhatsMonitorApplication creates them. */
    public static final String CHANNEL_ONLINE = "presenceOnlineNotificationsChannel";
    public static final String CHANNEL_OFFLINE = "presenceOfflineNotificationsChannel";
    public static final String CHANNEL_GENERAL = "generalMessageChannel";

    /** The timestamp form ResultActivity parses from intent_timestamp. */
    static final String TIMESTAMP_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSSZZZZZ";

    private static final String TAG = MyFirebaseMessagingService.class.getSimpleName();

    ApiService apiService;

    @Override
    public void onCreate() {
        super.onCreate();
        ((WhatsMonitorApplication) getApplication()).getAppComponent().inject(this);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Map<String, String> data = remoteMessage.getData();
        String type = data.get(KEY_TYPE);
        if (TYPE_PRESENCE.equals(type)) {
            showPresence(data.get(KEY_NUMBER), STATUS_ONLINE.equals(data.get(KEY_STATUS)), data.get(KEY_TIME));
        } else if (TYPE_RESULT.equals(type)) {
            Intent intent = new Intent("result_from_server");
            intent.putExtra("ResultPhoneNumber", data.get(KEY_NUMBER));
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        } else if (TYPE_GENERAL.equals(type)) {
            NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL_GENERAL)
                    .setSmallIcon(R.drawable.ic_notifications_active)
                    .setContentTitle(data.get(KEY_TITLE))
                    .setContentText(data.get(KEY_MESSAGE))
                    .setAutoCancel(true);
            notify(0, builder);
        }
    }

    /**
     * Posts that number's presence change when notifications are enabled and the number's switch
     * for that kind is on (syncEnabled for online, autoSync for offline).
     */
    private void showPresence(String number, boolean online, String time) {
        if (!NotificationPrefs.isNotificationsEnabled(this)) {
            return;
        }
        Realm realm = Realm.getDefaultInstance();
        SyncSettings settings = realm.where(SyncSettings.class).equalTo("token", number).findFirst();
        // A number without stored settings has the defaults of new settings.
        if (settings == null) {
            settings = new SyncSettings();
        }
        boolean switchOn = online ? settings.isSyncEnabled() : settings.isAutoSync();
        realm.close();
        if (!switchOn) {
            return;
        }

        Date date = TextUtils.isEmpty(time) ? new Date() : new Date(Long.parseLong(time));
        Intent intent = new Intent(this, ResultActivity.class);
        intent.putExtra("intent_number", number);
        intent.putExtra("intent_timestamp", new SimpleDateFormat(TIMESTAMP_FORMAT).format(date));
        int id = number.hashCode();
        PendingIntent pendingIntent = PendingIntent.getActivity(this, id, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        String ringtone = online ? NotificationPrefs.getOnlineRingtone(this) : NotificationPrefs.getOfflineRingtone(this);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, online ? CHANNEL_ONLINE : CHANNEL_OFFLINE)
                .setSmallIcon(online ? R.drawable.ic_notifications_active : R.drawable.ic_notifications_off)
                .setContentTitle(getString(R.string.application_specific_name))
                .setContentText(getString(online ? R.string.is_online : R.string.offline, number))
                .setWhen(date.getTime())
                .setColor(Color.parseColor(NotificationPrefs.getNotificationColor(this)))
                .setContentIntent(pendingIntent)
                .setAutoCancel(true);
        if (!TextUtils.isEmpty(ringtone)) {
            builder.setSound(Uri.parse(ringtone));
        }
        if (NotificationPrefs.isVibrateEnabled(this)) {
            builder.setVibrate(new long[]{0, 300, 200, 300});
        }
        notify(id, builder);
    }

    private void notify(int id, NotificationCompat.Builder builder) {
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        manager.notify(id, builder.build());
    }

    /**
     * Sends a new push token to the server for the stored user; without a user, the token is sent
     * after login by TokenUploadTask.
     */
    @Override
    public void onNewToken(String token) {
        Realm realm = Realm.getDefaultInstance();
        UserProfile user = realm.where(UserProfile.class).findFirst();
        String accessToken = user != null ? user.getAuthToken() : null;
        realm.close();
        if (accessToken != null) {
            apiService.updateFirebasePushToken(accessToken, token, new Callback<UserProfile>() {
                @Override
                public void onSuccess(UserProfile response) {
                    Log.d(TAG, "Push token sent");
                }

                @Override
                public void onError(Throwable throwable, int responseCode) {
                    Log.d(TAG, getString(R.string.server_error_at_updateFireBasePushToken));
                }
            });
        }
    }
}
