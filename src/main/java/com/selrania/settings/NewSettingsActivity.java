package com.selrania.settings;

import android.app.FragmentTransaction;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceFragment;

import com.wdaa.whatsdog.R;
import com.selrania.navigation.NavigationDrawerActivity;
import com.selrania.navigation.NavigationItem;

/**
 * Settings: a drawer screen with the notification preferences that NotificationPrefs reads. From
 * Android O on, the system keeps the sound, vibration and light of each notification channel, so
 * OreoSettingsFragment is shown above them to open the online and the offline channel's settings.
 */
public class NewSettingsActivity extends NavigationDrawerActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate, so the drawer setup finds its views.
        setContentView(R.layout.activity_new_settings);
        super.onCreate(savedInstanceState);

        // A recreated activity gets its fragments back from the saved state.
        if (savedInstanceState == null) {
            FragmentTransaction transaction = getFragmentManager().beginTransaction();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                transaction.replace(R.id.oreo_settings_container, new OreoSettingsFragment());
            }
            transaction.replace(R.id.settings_container, new NotificationPreferenceFragment());
            transaction.commit();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        setSelectedItem(NavigationItem.SETTINGS);
    }

    /**
     * The preferences of res/xml/pref_notification.xml, stored in the default shared preferences.
     */
    public static class NotificationPreferenceFragment extends PreferenceFragment {

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            addPreferencesFromResource(R.xml.pref_notification);
        }
    }
}
