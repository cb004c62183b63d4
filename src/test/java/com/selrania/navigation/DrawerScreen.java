package com.selrania.navigation;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.example.database_and_network.data.UserProfile;
import com.google.gson.Gson;
import com.wdaa.whatsdog.R;

import io.realm.*;

import java.io.IOException;
import java.net.*;

import org.robolectric.*;

import testsupport.AppTestBase;

/** Base of the drawer screens' tests. */
public abstract class DrawerScreen extends AppTestBase {

    protected String email;

    /** Signs up on the server stand-in and stores its login answer. */
    protected void signIn(int role) {
        // nanoTime makes each sign-in a new account, so one test can sign in twice without meeting
        // the previous user.
        email = "u" + System.nanoTime() + "@example.com";
        server.addUser(email, "secret1", "Europe/Berlin");
        server.setRole(email, role);
        // Stores exactly what the server's login returns, so the local profile includes the role
        // just set.
        store(new Gson().fromJson(serverProfile("secret1"), UserProfile.class));
    }

    /** The server's login answer for the user. */
    protected String serverProfile(String password) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(server.url() + "api/v1/login").openConnection();
            c.setDoOutput(true);
            // Writing a body makes this a POST.
            c.getOutputStream().write(("session[email]=" + email + "&session[password]=" + password).getBytes(UTF_8));
            return new String(c.getInputStream().readAllBytes(), UTF_8);
        } catch (IOException e) {
            // Network failures become test failures, so callers need no throws clause.
            throw new AssertionError(e);
        }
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
        // Null when nothing of the type is stored; tests use that to see that logout cleared the
        // user.
        T found = realm.where(type).findFirst();
        realm.close();
        return found;
    }

    protected static void offline() {
        // With no active network the app sees itself offline.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
    }

    protected static <T extends Activity> T start(Class<T> screen) {
        return Robolectric.buildActivity(screen).setup().get();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static String next(Activity a) {
        // Consumes the next started activity, so a second call sees the one after it.
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    protected static View row(ListView drawer, int i) {
        // A new row view on each call (no view to reuse); it is not attached to the list.
        return drawer.getAdapter().getView(i, null, drawer);
    }

    protected static void click(Activity a, NavigationItem item) {
        ListView drawer = a.findViewById(R.id.left_drawer);
        for (int i = 0; i < drawer.getAdapter().getCount(); i++) {
            // Identity comparison: the adapter's items are the NavigationItem constants
            // themselves.
            if (drawer.getAdapter().getItem(i) == item) {
                drawer.performItemClick(row(drawer, i), i, i);
                return;
            }
        }
        // Fails when the item is not listed, e.g. ADMINISTRATOR for a role 1 user.
        throw new AssertionError(item + " not listed");
    }
}
