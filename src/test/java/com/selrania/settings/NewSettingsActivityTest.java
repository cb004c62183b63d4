package com.selrania.settings;

import static com.selrania.settings.NotificationPrefs.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.*;

import com.selrania.navigation.DrawerScreen;
import com.selrania.notifications.MyFirebaseMessagingService;
import com.wdaa.whatsdog.R;

import org.junit.Test;

public class NewSettingsActivityTest extends DrawerScreen {

    private NewSettingsActivity a;

    /**
     * Looks the preference up by the string its key resource holds, in the fragment placed in
     * settings_container.
     */
    private Preference pref(int key) {
        return ((PreferenceFragment) a.getFragmentManager().findFragmentById(R.id.settings_container)).findPreference(a.getString(key));
    }

    /** The channel whose settings the button opens. */
    private String channelOpenedBy(int button) {
        a.findViewById(button).performClick();
        // Runs what the click posted, so the started activity is recorded before it is read.
        idle();
        Intent settings = shadowOf(a).getNextStartedActivity();
        // The channel-settings intent must carry the app's package and the channel id, or the
        // system screen cannot open that channel.
        assertEquals("android.settings.CHANNEL_NOTIFICATION_SETTINGS", settings.getAction());
        assertEquals(a.getPackageName(), settings.getStringExtra("android.provider.extra.APP_PACKAGE"));
        return settings.getStringExtra("android.provider.extra.CHANNEL_ID");
    }

    @Test
    public void preferencesAndChannelSettings() {
        signIn(1);
        a = start(NewSettingsActivity.class);
        String sound = "content://settings/system/notification_sound";
        assertTrue(isNotificationsEnabled(a) && isVibrateEnabled(a));
        assertEquals(sound, getOnlineRingtone(a));
        assertEquals(sound, getOfflineRingtone(a));
        assertEquals("#2E7D32", getNotificationColor(a));
        assertEquals("Online ringtone", pref(R.string.pref_notification_ringtone_key).getTitle());
        assertEquals("Offline ringtone", pref(R.string.pref_notification_ringtone_offline_key).getTitle());

        ((SwitchPreference) pref(R.string.pref_notifications_enable_key)).setChecked(false);
        ((CheckBoxPreference) pref(R.string.pref_notifications_vibrate_key)).setChecked(false);
        ListPreference colour = (ListPreference) pref(R.string.pref_notifications_color_key);
        colour.setValueIndex(1);
        assertFalse(isNotificationsEnabled(a) || isVibrateEnabled(a));
        // Compared with the list's own entry value at index 1, so the test follows whatever
        // colours the list offers.
        assertEquals(colour.getEntryValues()[1].toString(), getNotificationColor(a));

        assertEquals(MyFirebaseMessagingService.CHANNEL_ONLINE, channelOpenedBy(R.id.online_notification_settings));
        assertEquals(MyFirebaseMessagingService.CHANNEL_OFFLINE, channelOpenedBy(R.id.offline_notification_settings));
    }
}
