package lib.tools.setup;

import android.content.Context;

import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;
import com.wdaa.whatsdog.R;

/**
 * Sets up the default Firebase app from the project settings held in res (values/firebase.xml).
 */
public final class AppInitializer {

    private AppInitializer() {
    }

    public static void init(Context context) {
        // FirebaseInitProvider may have set up the default app from the same settings already.
        if (FirebaseApp.getApps(context).isEmpty()) {
            FirebaseOptions options = new FirebaseOptions.Builder()
                    .setApplicationId(context.getString(R.string.google_app_id))
                    .setApiKey(context.getString(R.string.google_api_key))
                    .setGcmSenderId(context.getString(R.string.gcm_defaultSenderId))
                    .setProjectId(context.getString(R.string.project_id))
                    .build();
            FirebaseApp.initializeApp(context, options);
        }
    }
}
