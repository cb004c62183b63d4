package com.example.database_and_network.network;

import com.example.database_and_network.di.ServiceModule;

/**
 * ServiceModule under the name the splash screen's component builder is given.
 */
public class NetworkModule extends ServiceModule {
}
