package com.selrania.account;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.TextView;

import com.example.database_and_network.data.UserProfile;
import com.google.gson.Gson;

import io.realm.Realm;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.HttpURLConnection;
import java.net.URL;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import testsupport.AppTestBase;

/** Driving the account screens, and asking the server stand-in over HTTP what it holds. */
abstract class AccountTestBase extends AppTestBase {

    static String getString(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    static void awaitToast(int id) {
        idleUntil(() -> ShadowToast.showedToast(getString(id)));
    }

    static void assertToast(int id) {
        assertEquals(getString(id), ShadowToast.getTextOfLatestToast());
    }

    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** Idling after a click also re-enables ButterKnife's debounced clicks. */
    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The class name of the next activity the screen starts. */
    static String next(Activity activity) {
        idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    static void networkOff() {
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
    }

    /** The server's profile of the user, or null when the login is refused. */
    static UserProfile serverUser(String email, String password) {
        String body = call("POST", "api/v1/login", null, "session[email]=" + email + "&session[password]=" + password);
        return body == null ? null : new Gson().fromJson(body, UserProfile.class);
    }

    /** Stores the user as the signed-in one, as a login would. */
    static void storeUser(String email, String password) {
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(r -> r.copyToRealmOrUpdate(serverUser(email, password)));
        realm.close();
    }

    /** The answer's body, or null for an error status. */
    static String call(String method, String path, String token, String form) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(server.url() + path).openConnection();
            connection.setRequestMethod(method);
            if (token != null) {
                connection.setRequestProperty("Authorization", "Token token=" + token);
            }
            connection.setDoOutput(true);
            connection.getOutputStream().write(form.getBytes("UTF-8"));
            return connection.getResponseCode() >= 400 ? null : new String(connection.getInputStream().readAllBytes(), "UTF-8");
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
