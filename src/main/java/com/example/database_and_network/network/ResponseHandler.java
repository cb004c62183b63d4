package com.example.database_and_network.network;

import android.content.Context;
import android.util.Log;

import com.example.database_and_network.api.Callback;

import i.d0;

import java.io.IOException;

import l.r;

/**
 * Turns a finished HTTP response into a success or error callback.
 */
public class ResponseHandler<T> {
    private static final String TAG = Callback.class.getSimpleName();

    private final Callback<T> callback;

    /**
     * The context is accepted but not stored.
     */
    public ResponseHandler(Callback<T> callback, Context appContext) {
        this.callback = callback;
    }

    public void handleResponse(r<T> response) {
        // Only a successful status reaches onSuccess; its body may still be null.
        if (response.d()) {
            callback.onSuccess(response.a());
        } else {
            Throwable throwable;

            try {
                d0 errorBody = response.c();
                if (errorBody != null) {
                    // The error body text becomes the Throwable message so callers can show the
                    // server's reason.
                    throwable = new Throwable(errorBody.A());
                } else {
                    throwable = new Throwable();
                }
            } catch (IOException e) {
                throwable = new Throwable();
            }

            callback.onError(throwable, response.b());

            // A 401 is only logged here, after the callback has already been told.
            if (response.b() == 401) {
                Log.d(TAG, "Server error. Unauthorized access");
            }
        }
    }
}
