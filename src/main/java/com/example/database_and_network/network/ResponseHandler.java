/*
 * Turns one finished Retrofit response into exactly one Callback call. A 2xx status passes the
 * body to onSuccess. Any other status passes onError a Throwable carrying the error body text,
 * plus the status code.
 */
package com.example.database_and_network.network;

import android.content.Context;
import android.util.Log;

import com.example.database_and_network.api.Callback;

import okhttp3.ResponseBody;

import java.io.IOException;

import retrofit2.Response;

public class ResponseHandler<T> {
    private static final String TAG = Callback.class.getSimpleName();

    private final Callback<T> callback;

    public ResponseHandler(Callback<T> callback, Context appContext) {
        this.callback = callback;
    }

    public void handleResponse(Response<T> response) {
        if (response.isSuccessful()) {
            // The body can be null here, for example for Void endpoints or an empty 2xx reply.
            callback.onSuccess(response.body());
        } else {
            Throwable throwable;

            try {
                ResponseBody errorBody = response.errorBody();
                if (errorBody != null) {
                    // string() reads the whole error body, which can be read only once; if reading
                    // throws, the Throwable is built without a message.
                    throwable = new Throwable(errorBody.string());
                } else {
                    throwable = new Throwable();
                }
            } catch (IOException e) {
                throwable = new Throwable();
            }

            callback.onError(throwable, response.code());

            // This log runs after onError, so the callback has already seen the 401 by then.
            if (response.code() == 401) {
                Log.d(TAG, "Server error. Unauthorized access");
            }
        }
    }
}
