package com.example.database_and_network

import android.content.Context
import androidx.room.Room

/**
 * Entry point of the network and database library. init, at the application's start, opens the
 * Room database; serverUrl is the address of the app's server for every request and page.
 */
class NetworkLibrary {

    companion object {

        /**
         * The server address the app's code names.
         */
        const val DEFAULT_SERVER_URL = "https://203.0.113.10/"

        /**
         * The purchase records waiting to reach the server; set by init.
         */
        @JvmStatic
        lateinit var database: AppDatabase
            /**
             * Only init assigns it; reading it before init throws
             * UninitializedPropertyAccessException.
             */
            private set

        fun init(context: Context) {
            // Uses the application context so the database holds no Activity. Calling init again
            // builds a second database instance.
            database = Room.databaseBuilder(context.applicationContext, AppDatabase::class.java, "database_and_network").build()
        }

        /**
         * The JVM system property server.url, else DEFAULT_SERVER_URL; it ends with a slash.
         */
        @JvmStatic
        fun serverUrl(): String = System.getProperty("server.url", DEFAULT_SERVER_URL)
    }
}
