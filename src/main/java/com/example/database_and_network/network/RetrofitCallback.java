/*
 * Adapts Retrofit's callback to the app's Callback. Any HTTP reply, whether a success or an error
 * status, goes to ResponseHandler. A failure with no reply at all, such as a timeout or a lost
 * connection, goes straight to onError with code 0, which no HTTP status uses.
 */
package com.example.database_and_network.network;

import com.example.database_and_network.api.Callback;

import retrofit2.Response;

public class RetrofitCallback<T> implements retrofit2.Callback<T> {

    private final ResponseHandler<T> adapter;

    private final Callback<T> callback;

    RetrofitCallback(ResponseHandler<T> adapter, Callback<T> callback) {
        this.adapter = adapter;
        this.callback = callback;
    }

    @Override
    public void onResponse(retrofit2.Call<T> call, Response<T> response) {
        adapter.handleResponse(response);
    }

    @Override
    public void onFailure(retrofit2.Call<T> call, Throwable throwable) {
        callback.onError(throwable, 0);
    }
}
