package com.example.database_and_network.database;

import android.content.Context;

import com.example.database_and_network.network.ApiServiceModule;

/**
 * ApiServiceModule under the name the application's component builders are given.
 */
public class DatabaseModule extends ApiServiceModule {

    public DatabaseModule(Context context) {
        // Adds nothing to ApiServiceModule; the context is passed straight to it.
        super(context);
    }
}
