package com.selrania.navigation;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.ListView;

import com.example.database_and_network.data.UserProfile;
import com.google.gson.Gson;
import com.wdaa.whatsdog.R;

import io.realm.*;

import java.io.OutputStream;
import java.net.*;

import org.robolectric.*;

import testsupport.AppTestBase;

/** Base of the drawer screens' tests: a signed-in user, stored data, no network, a drawer click. */
public abstract class DrawerScreen extends AppTestBase {

    protected String email;

    /** Signs up on the server stand-in and stores the profile its login answers, as the login screen does. */
    protected void signIn(int role) throws Exception {
        email = "u" + System.nanoTime() + "@example.com";
        server.addUser(email, "secret1", "Europe/Berlin");
        server.setRole(email, role);
        store(new Gson().fromJson(serverProfile("secret1"), UserProfile.class));
    }

    /** The user's profile as the server holds it (its login answer). */
    protected String serverProfile(String password) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.url() + "api/v1/login").openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(("session[email]=" + email + "&session[password]=" + password).getBytes("UTF-8"));
        }
        return new String(c.getInputStream().readAllBytes(), "UTF-8");
    }

    protected static void store(RealmModel... objects) {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        for (RealmModel object : objects) {
            realm.copyToRealm(object);
        }
        realm.commitTransaction();
        realm.close();
    }

    protected static <T extends RealmModel> T stored(Class<T> type) {
        Realm realm = Realm.getDefaultInstance();
        T found = realm.where(type).findFirst();
        realm.close();
        return found;
    }

    protected static void offline() {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    protected static <T extends Activity> T start(Class<T> screen) {
        return Robolectric.buildActivity(screen).setup().get();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The class name of the activity the screen started last. */
    protected static String next(Activity a) {
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    /** Taps the drawer row of the item. */
    protected static void click(Activity a, NavigationItem item) {
        ListView drawer = a.findViewById(R.id.left_drawer);
        for (int i = 0; i < drawer.getAdapter().getCount(); i++) {
            if (drawer.getAdapter().getItem(i) == item) {
                drawer.performItemClick(drawer.getAdapter().getView(i, null, drawer), i, i);
                return;
            }
        }
        throw new AssertionError(item + " is not in the drawer");
    }
}
