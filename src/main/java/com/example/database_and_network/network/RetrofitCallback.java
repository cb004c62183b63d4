package com.example.database_and_network.network;

import com.example.database_and_network.api.Callback;

import l.r;

/**
 * Bridges Retrofit results to the app Callback.
 */
public class RetrofitCallback<T> implements l.d_2<T> {

    private final ResponseHandler<T> adapter;

    private final Callback<T> callback;

    RetrofitCallback(ResponseHandler<T> adapter, Callback<T> callback) {
        this.adapter = adapter;
        this.callback = callback;
    }

    @Override
    public void a(l.b_2<T> call, r<T> response) {
        // Any HTTP response, including error statuses, goes through the ResponseHandler.
        adapter.handleResponse(response);
    }

    /**
     * Transport failures such as timeouts have no response, so the status passed on is 0.
     */
    @Override
    public void a(l.b_2<T> call, Throwable throwable) {
        callback.onError(throwable, 0);
    }
}
