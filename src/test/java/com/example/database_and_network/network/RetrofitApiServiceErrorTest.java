package com.example.database_and_network.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.example.database_and_network.api.Callback;
import com.example.database_and_network.data.UserProfile;

import java.net.ServerSocket;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import testsupport.AppTestBase;

public class RetrofitApiServiceErrorTest extends AppTestBase {

    /** Records the one outcome of a request. */
    static class Outcome implements Callback<UserProfile> {
        /**
         * volatile because the callback can run on a different thread from the one in the test's
         * wait loop.
         */
        volatile Integer code;
        volatile Throwable error;

        public void onSuccess(UserProfile response) {
            code = 200;
        }

        public void onError(Throwable throwable, int responseCode) {
            error = throwable;
            code = responseCode;
        }
    }

    @Test
    public void httpErrorGivesTheCodeAndTheServersMessage() {
        String token = server.addUser("error@example.com", "right", "Europe/Berlin");
        Outcome outcome = new Outcome();
        new RetrofitApiService(RuntimeEnvironment.getApplication())
                .changePasswordFromProfile(token, "new", "wrong", outcome);
        idleUntil(() -> outcome.code != null);
        assertEquals(422, (int) outcome.code);
        assertTrue(outcome.error.getMessage(), outcome.error.getMessage().contains("The old password is not correct"));
    }

    @Test
    public void transportFailureGivesCodeZero() throws Exception {
        String url = System.getProperty("server.url");
        int closedPort;
        // Port 0 gives a free port; once the socket is closed nothing listens there, so connecting
        // is refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        System.setProperty("server.url", "http://127.0.0.1:" + closedPort + "/");
        try {
            Outcome outcome = new Outcome();
            new RetrofitApiService(RuntimeEnvironment.getApplication()).loginUser("a@example.com", "x", 1, outcome);
            idleUntil(() -> outcome.code != null);
            // With no HTTP answer at all, the reported response code is 0.
            assertEquals(0, (int) outcome.code);
        } finally {
            // Restored in finally so later tests reach the test server again.
            System.setProperty("server.url", url);
        }
    }
}
