package com.selrania;

import static org.junit.Assert.*;

import android.app.NotificationManager;

import com.example.database_and_network.NetworkLibrary;
import com.example.database_and_network.data.AppSettings;
import com.google.firebase.FirebaseApp;
import com.wdaa.whatsdog.R;

import io.realm.Realm;

import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import testsupport.AppTestBase;

public class StartTest extends AppTestBase {

    @Test
    public void applicationStartsItsParts() {
        WhatsMonitorApplication app = (WhatsMonitorApplication) RuntimeEnvironment.getApplication();
        assertNotNull(app.getAppComponent());
        assertNotNull(app.getUserComponent());
        assertNotNull(NetworkLibrary.getDatabase());
        assertEquals(app.getString(R.string.project_id), FirebaseApp.getInstance().getOptions().getProjectId());
        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        for (String id : new String[] {"presenceOnlineNotificationsChannel", "presenceOfflineNotificationsChannel", "generalMessageChannel"}) {
            assertNotNull(id, notifications.getNotificationChannel(id));
        }
    }

    @Test
    public void configUpdateStoresSettingsAndStartsSecondaryApp() {
        Realm realm = Realm.getDefaultInstance();
        BooleanSupplier secondary = () -> FirebaseApp.getApps(RuntimeEnvironment.getApplication()).stream()
                .anyMatch(app -> app.getName().equals("secondary"));
        server.putSetting("support_email", "new@example.com");
        server.putSetting("api_key", "AIzaSyB00000000000000000000000000000000");
        server.putSetting("application_id", "1:111111111111:android:1111111111111111");

        // No project id: no secondary app.
        Robolectric.buildService(UpdateInitialConfigService.class).create().startCommand(0, 1);
        idleUntil(() -> realm.where(AppSettings.class).findFirst() != null);
        assertEquals("new@example.com", realm.where(AppSettings.class).findFirst().getSupportEmail());
        assertFalse(secondary.getAsBoolean());

        server.putSetting("project_id", "second-project");
        Robolectric.buildService(UpdateInitialConfigService.class).create().startCommand(0, 1);
        idleUntil(secondary);
        assertEquals("second-project", FirebaseApp.getInstance("secondary").getOptions().getProjectId());
        // The second fetch replaced the first.
        assertEquals(1, realm.where(AppSettings.class).findAll().size());
        realm.close();
    }
}
