package com.selrania.notifications;

import com.example.database_and_network.api.ApiService;
import com.google.firebase.iid.FirebaseInstanceId;

/**
 * Access to the Firebase instance id and its push token. A new token reaches the server through
 * MyFirebaseMessagingService.onNewToken, or after login through TokenUploadTask.
 */
public class MyFirebaseInstanceIDService {

    /** Set by MyFirebaseInstanceIDServiceInjector. */
    ApiService apiService;

    public static FirebaseInstanceId getInstanceId() {
        return FirebaseInstanceId.getInstance();
    }

    /**
     * The current push token, or null while none has been generated yet. Blocking is not needed:
     * a missing token is fetched in the background and then reported to onNewToken.
     */
    public static String getPushToken() {
        return FirebaseInstanceId.getInstance().getToken();
    }
}
