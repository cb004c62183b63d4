/*
 * Keeps the Context given at construction and passes it to each RetrofitApiService it builds for
 * ApiServiceFactory.
 */
package com.example.database_and_network.network;

import android.content.Context;

import com.example.database_and_network.api.ApiService;

public class ApiServiceModule {

    private Context context;

    public ApiServiceModule(Context context) {
        this.context = context;
    }

    ApiService createService() {
        return new RetrofitApiService(context);
    }
}
