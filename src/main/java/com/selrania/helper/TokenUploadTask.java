/*
 * Uploads the device's push token on a background thread. doInBackground reads the token and, when
 * one exists, sends it with the access token through the API client. A non-null user returned on
 * success is written to the default Realm through copyToRealmOrUpdate, which adds the profile or
 * updates the stored one. A missing token or an API error leaves stored data unchanged.
 */
package com.selrania.helper;

import android.os.AsyncTask;

import com.example.database_and_network.data.UserProfile;
import com.example.database_and_network.api.Callback;
import com.example.database_and_network.api.ApiService;
import com.selrania.notifications.MyFirebaseInstanceIDService;

import io.realm.Realm;
import io.realm.RealmModel;

public class TokenUploadTask extends AsyncTask<Void, Void, Void> {

    private final String accessToken;
    private final ApiService apiClient;

    public TokenUploadTask(String accessToken, ApiService apiService) {
        this.accessToken = accessToken;
        this.apiClient = apiService;
    }

    @Override
    protected Void doInBackground(Void... params) {
        String token = MyFirebaseInstanceIDService.getPushToken();
        if (token != null) {
            // The result arrives through the callback rather than as doInBackground's return
            // value, so onPostExecute gets nothing from it.
            apiClient.updateFirebasePushToken(accessToken, token, new Callback<UserProfile>() {
                @Override
                public void onSuccess(final UserProfile user) {
                    if (user != null) {
                        saveToRealm(user);
                    }
                }

                @Override
                public void onError(Throwable t, int code) {
                }
            });
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
    }

    private <E extends RealmModel> void saveToRealm(E data) {
        // This Realm instance is opened on the callback's thread and closed after the write.
        final Realm mRealm = Realm.getDefaultInstance();
        mRealm.beginTransaction();
        mRealm.copyToRealmOrUpdate(data);
        mRealm.commitTransaction();
        mRealm.close();
    }
}
