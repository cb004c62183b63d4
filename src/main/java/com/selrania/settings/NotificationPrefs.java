package com.selrania.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.wdaa.whatsdog.R;

/**
 * Reads the notification preferences that the settings screen (res/xml/pref_notification.xml)
 * writes to the default shared preferences. The keys and the defaults are the pref_* strings, and
 * the defaults here are the same as in that file.
 */
public final class NotificationPrefs {

    private NotificationPrefs() {
    }

    private static SharedPreferences preferences(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static boolean isNotificationsEnabled(Context context) {
        return preferences(context).getBoolean(context.getString(R.string.pref_notifications_enable_key), true);
    }

    /**
     * The ringtone URI for a number coming online; an empty string means silent.
     */
    public static String getOnlineRingtone(Context context) {
        return preferences(context).getString(context.getString(R.string.pref_notification_ringtone_key),
                context.getString(R.string.pref_extra_ringtones_values_default));
    }

    /**
     * The ringtone URI for a number going offline; an empty string means silent.
     */
    public static String getOfflineRingtone(Context context) {
        return preferences(context).getString(context.getString(R.string.pref_notification_ringtone_offline_key),
                context.getString(R.string.pref_extra_ringtones_offline_values_default));
    }

    public static boolean isVibrateEnabled(Context context) {
        return preferences(context).getBoolean(context.getString(R.string.pref_notifications_vibrate_key), true);
    }

    /**
     * The notification colour as #RRGGBB, as Color.parseColor reads it.
     */
    public static String getNotificationColor(Context context) {
        return preferences(context).getString(context.getString(R.string.pref_notifications_color_key),
                context.getString(R.string.pref_color_values_default));
    }
}
