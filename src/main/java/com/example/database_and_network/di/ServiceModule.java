package com.example.database_and_network.di;

import com.example.database_and_network.NetworkLibrary;

/**
 * Creates the ConnectivityChecker (the app's Rx service) for injection.
 */
public class ServiceModule {

    /**
     * Each call builds a new service against the server address in force.
     */
    public ConnectivityChecker provideConnectivityChecker() {
        // Reads serverUrl on each call, so a changed server.url property applies to services built
        // afterwards.
        return new ConnectivityChecker(NetworkLibrary.serverUrl());
    }
}
