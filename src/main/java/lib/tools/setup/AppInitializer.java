package lib.tools.setup;

import android.content.Context;

import com.google.firebase.FirebaseApp;

/**
 * Sets up the default Firebase app from the project settings held in res (values/firebase.xml).
 */
public final class AppInitializer {

    /**
     * Only the static init is used, so no instance is ever made.
     */
    private AppInitializer() {
    }

    public static void init(Context context) {
        // Reads the settings from res as FirebaseInitProvider does; an app it has set up already is kept.
        FirebaseApp.initializeApp(context);
    }
}
