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

/** Drives the account screens; asks the server stand-in over HTTP what it holds. */
abstract class AccountTestBase extends AppTestBase {

    static void awaitToast(int id) {
        idleUntil(() -> ShadowToast.showedToast(text(id)));
    }

    static void assertToast(int id) {
        assertEquals(text(id), ShadowToast.getTextOfLatestToast());
    }

    static String text(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** Idling after a click also re-enables ButterKnife's debounced clicks. */
    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void assertNext(Activity activity, Class<?> next) {
        idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(next.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    static void networkOff() {
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
    }

    /** The server's profile, or null when the login is refused. */
    static UserProfile serverUser(String email, String password) {
        String body = call("POST", "api/v1/login", null, "session[email]=" + email + "&session[password]=" + password);
        return body == null ? null : new Gson().fromJson(body, UserProfile.class);
    }

    static void storeUser(String email, String password) {
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(r -> r.copyToRealmOrUpdate(serverUser(email, password)));
        realm.close();
    }

    /** The body, or null for an error status. */
    static String call(String method, String path, String token, String form) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(server.url() + path).openConnection();
            c.setRequestMethod(method);
            if (token != null) {
                c.setRequestProperty("Authorization", "Token token=" + token);
            }
            c.setDoOutput(true);
            c.getOutputStream().write(form.getBytes("UTF-8"));
            return c.getResponseCode() >= 400 ? null : new String(c.getInputStream().readAllBytes(), "UTF-8");
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
