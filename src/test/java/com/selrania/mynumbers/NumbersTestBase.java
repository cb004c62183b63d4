package com.selrania.mynumbers;

import android.view.View;

import com.example.database_and_network.data.UserProfile;
import com.google.gson.Gson;

import io.realm.Realm;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

import testsupport.AppTestBase;

/** A signed-in user with numbers on the server stand-in. */
public abstract class NumbersTestBase extends AppTestBase {

    /** Returns the token. */
    protected static String login(String email, String zone) {
        // The profile stored below carries this same token, so the app's requests authenticate as
        // the server's user.
        String token = server.addUser(email, "secret", zone);
        UserProfile user = new Gson().fromJson("{\"id\":1,\"email\":\"" + email + "\",\"auth_token\":\""
                + token + "\",\"timezone\":\"" + zone + "\"}", UserProfile.class);
        Realm realm = Realm.getDefaultInstance();
        // Replaces any stored profile with id 1, so a second login in one test overwrites the
        // first instead of failing.
        realm.executeTransaction(r -> r.copyToRealmOrUpdate(user));
        realm.close();
        return token;
    }

    /** Calls the server as another device of the user; a form makes it a POST. */
    protected static String call(String token, String path, String form) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(server.url() + path).openConnection();
        c.setRequestProperty("Authorization", "Token token=" + token);
        if (form != null) {
            c.setDoOutput(true);
            c.getOutputStream().write(form.getBytes());
        }
        return new String(c.getInputStream().readAllBytes());
    }

    protected static int addNumber(String token, String digits) throws IOException {
        // Keeps only the response's digits, so this relies on the answer holding no digit besides
        // the new number's id.
        return Integer.parseInt(call(token, "api/v1/user_numbers", "user_number[phone_number]=" + digits)
                .replaceAll("\\D", ""));
    }

    protected static void withServerDown(Runnable step) throws IOException {
        int port = Integer.parseInt(server.url().replaceAll(".*:(\\d+)/$", "$1"));
        server.stop();
        try {
            step.run();
        } finally {
            // In finally, so a failing step still leaves the server up for later tests.
            server.start(port);
        }
    }

    /** So that a list binds its rows. */
    protected static View laidOut(View view) {
        // A fixed 1080x4000 size gives the list room to create rows without a window.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 4000);
        return view;
    }
}
