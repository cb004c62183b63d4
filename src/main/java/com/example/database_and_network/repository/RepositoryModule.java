package com.example.database_and_network.repository;

import com.example.database_and_network.di.ServiceModule;

/**
 * ServiceModule under the name the application's component builder is given.
 */
public class RepositoryModule extends ServiceModule {
}
