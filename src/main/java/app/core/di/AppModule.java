package app.core.di;

import android.content.Context;

/**
 * The application-wide module: holds the application context the components are built for.
 */
public class AppModule {

    private final Context context;

    public AppModule(Context context) {
        // Keeps the application context, so an Activity passed in is not retained.
        this.context = context.getApplicationContext();
    }
}
