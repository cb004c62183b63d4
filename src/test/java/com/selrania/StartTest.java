package com.selrania;

import static org.junit.Assert.*;

import android.app.NotificationManager;
import android.content.Intent;

import com.example.database_and_network.NetworkLibrary;
import com.example.database_and_network.data.AppSettings;
import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;
import com.google.gson.Gson;
import com.wdaa.whatsdog.R;

import io.realm.Realm;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import testsupport.AppTestBase;

/** The Application's start (from the manifest) and the config-update service. */
public class StartTest extends AppTestBase {

    @Test
    public void applicationStartsItsParts() {
        WhatsMonitorApplication app = (WhatsMonitorApplication) RuntimeEnvironment.getApplication();
        assertNotNull(app.getAppComponent());
        assertNotNull(app.getUserComponent());
        assertNotNull(NetworkLibrary.getDatabase());
        assertEquals(app.getString(R.string.project_id), FirebaseApp.getInstance().getOptions().getProjectId());
        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        for (String channel : new String[] {"presenceOnline", "presenceOffline", "generalMessage"}) {
            assertNotNull(notifications.getNotificationChannel(channel + (channel.startsWith("p") ? "NotificationsChannel" : "Channel")));
        }
    }

    @Test
    public void configUpdateReplacesSettingsAndStartsSecondaryFirebaseApp() {
        Realm realm = Realm.getDefaultInstance();
        AppSettings old = new Gson().fromJson("{\"support_email\":\"old@example.com\"}", AppSettings.class);
        realm.executeTransaction(r -> r.copyToRealm(old));
        server.putSetting("support_email", "new@example.com");
        server.putSetting("api_key", "AIzaSyB00000000000000000000000000000000");
        server.putSetting("application_id", "1:111111111111:android:1111111111111111");

        // Without a project id no secondary app starts.
        runService();
        idleUntil(() -> "new@example.com".equals(realm.where(AppSettings.class).findFirst().getSupportEmail()));
        assertEquals(1, realm.where(AppSettings.class).findAll().size());
        assertFalse(hasSecondaryApp());

        server.putSetting("project_id", "second-project");
        runService();
        idleUntil(StartTest::hasSecondaryApp);
        FirebaseOptions options = FirebaseApp.getInstance("secondary").getOptions();
        assertEquals("AIzaSyB00000000000000000000000000000000", options.getApiKey());
        assertEquals("1:111111111111:android:1111111111111111", options.getApplicationId());
        assertEquals("second-project", options.getProjectId());
        assertEquals(1, realm.where(AppSettings.class).findAll().size());
        realm.close();
    }

    private static void runService() {
        Robolectric.buildService(UpdateInitialConfigService.class, new Intent()).create().startCommand(0, 1);
    }

    private static boolean hasSecondaryApp() {
        for (FirebaseApp app : FirebaseApp.getApps(RuntimeEnvironment.getApplication())) {
            if (app.getName().equals("secondary")) {
                return true;
            }
        }
        return false;
    }
}
