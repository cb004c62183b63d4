/*
 * Shows a star-rating prompt after the app has been opened a configured number of times, and
 * routes the answer by rating. A rating below the threshold opens an email chooser addressed to
 * the support address, and a rating at or above it opens the app's store page. countAccess fetches
 * a popup configuration from the server and, when it is enabled, builds the dialog through the
 * fluent setters and calls recordAccess. recordAccess raises the shared "numOfAccess" counter and
 * shows the dialog once the counter reaches the required count. State lives in SharedPreferences
 * named after the package: the counter is shared by all instances, and the saved answer is kept
 * under a key built from the app name.
 */
package com.selrania.rating;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.graphics.drawable.LayerDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import com.example.database_and_network.api.ApiService;
import com.example.database_and_network.api.Callback;
import com.example.database_and_network.data.PopupConfiguration;
import com.wdaa.whatsdog.R;
import com.selrania.helper.AppUtils;

public class RateAppDialog implements DialogInterface.OnClickListener {

    private static final String TAG = RateAppDialog.class.getSimpleName();
    private final Context context;
    private AlertDialog dialog;
    private SharedPreferences prefs;
    private String supportEmail;
    private RatingBar ratingBar;
    private String prefKey;
    private int tintColor;
    /**
     * Ratings strictly below this value go to email. With 4, a 3.5-star answer sends email and a
     * 4-star answer opens the store.
     */
    private int threshold = 4;
    /**
     * When true, the store opens as soon as the user sets a high enough rating; when false, it
     * opens only on the Yes button.
     */
    private boolean storeEnabled = false;
    private String title = null;
    private String message = null;

    public RateAppDialog(Context context, String supportEmail, String appName) {
        this.context = context;
        prefs = this.context.getSharedPreferences(this.context.getPackageName(), Context.MODE_PRIVATE);
        this.supportEmail = supportEmail;
        // saveRating stores the answer under this key, so instances with different app names keep
        // separate answers while sharing the access counter.
        prefKey = "disabled__" + appName;
    }

    private void openPlayStore() {
        try {
            // Tries the store app's market link first; if no activity handles it, falls back to
            // the web page for the same package.
            AppUtils.openUrl(context, "market://details?id=" + context.getPackageName());
        } catch (ActivityNotFoundException anf) {
            AppUtils.openUrl(context, "https://play.google.com/store/apps/details?id=" + context.getPackageName());
        }
    }

    private void sendFeedbackEmail() {
        Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
        emailIntent.setType("text/email");
        emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL,
                new String[]{supportEmail});
        emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "App Report (" + context.getPackageName() + ")");
        emailIntent.putExtra(android.content.Intent.EXTRA_TEXT,
                "");
        // A chooser lets the user pick any app that handles the send intent, with an empty body
        // and a subject naming the package.
        context.startActivity(Intent.createChooser(emailIntent, "Send mail..."));
    }

    private void showDialog() {
        buildDialog();
        dialog.show();
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        // ratingBar is set by buildDialog, which always runs before the dialog can be shown.
        if (which == DialogInterface.BUTTON_POSITIVE) {
            if (this.ratingBar.getRating() < threshold) {
                sendFeedbackEmail();
            } else {
                if (!storeEnabled) {
                    openPlayStore();
                }


            }
            saveRating(DialogInterface.BUTTON_POSITIVE);
        }

        // No resets the shared access counter to zero, so recordAccess starts counting again and
        // the prompt returns after another requiredCount opens.
        if (which == DialogInterface.BUTTON_NEGATIVE) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putInt("numOfAccess", 0);
            editor.apply();
            saveRating(DialogInterface.BUTTON_POSITIVE);
        }
        // hide keeps the built dialog instance instead of dismissing it.
        dialog.hide();
    }

    private void buildDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View v = layoutInflater.inflate(R.layout.rateapp, null);
        // A null title or message falls back to fixed English defaults. The title goes on the
        // builder, and the message goes into the inflated layout's text view.
        String dialogTitle = (title != null) ? title : "Rate this app";
        String dialogMessage = (message != null) ? message : "How much do you love our app?";
        ((TextView) v.findViewById(R.id.text_content)).setText(dialogMessage);
        ratingBar = v.findViewById(R.id.ratingBar);
        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                Log.d(TAG, "Rating changed : " + rating);
                if (storeEnabled && rating >= threshold) {
                    openPlayStore();
                }
            }
        });
        if (tintColor != -1) {
            // Only layers 1 and 2 of the rating bar's progress drawable are tinted, and layer 0
            // keeps its default color. The cast requires the progress drawable to be a
            // LayerDrawable.
            LayerDrawable stars = (LayerDrawable) ratingBar.getProgressDrawable();
            stars.getDrawable(1).setColorFilter(tintColor, PorterDuff.Mode.SRC_ATOP);
            stars.getDrawable(2).setColorFilter(tintColor, PorterDuff.Mode.SRC_ATOP);
        }
        dialog = builder.setTitle(dialogTitle)
                .setView(v)
                .setNegativeButton("No", this)
                .setPositiveButton("Yes", this).create();
    }

    /**
     * Stores the given button constant under prefKey. getSavedRating returns 0 when nothing has
     * been saved yet.
     */
    public void saveRating(int state) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(prefKey, state);
        editor.apply();
    }

    public RateAppDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    /**
     * Builds the dialog before counting so that the rating bar exists. With requiredCount 3 and a
     * stored count of 2, the count becomes 3 and the dialog shows, and it shows again on every
     * later call until No resets the count.
     */
    public void recordAccess(int requiredCount) {
        buildDialog();
        SharedPreferences.Editor editor = prefs.edit();
        int appLoadedCount = prefs.getInt("numOfAccess", 0) + 1;
        editor.putInt("numOfAccess", appLoadedCount);
        editor.apply();
        if (appLoadedCount >= requiredCount) {
            showDialog();
        }
    }

    /**
     * Asks the server for the popup configuration; when it enables the prompt, counts one access
     * and shows the prompt once the configured count is reached (see recordAccess).
     */
    public static void countAccess(final Activity activity, ApiService apiService, String accessToken) {
        apiService.getPopupConfiguration(accessToken, new Callback<PopupConfiguration>() {
            @Override
            public void onSuccess(PopupConfiguration configuration) {
                // Skips the prompt when no configuration arrived, the prompt is disabled, or the
                // activity is finishing, since the dialog is built on that activity.
                if (configuration != null && configuration.isEnabled() && !activity.isFinishing()) {
                    new RateAppDialog(activity, activity.getString(R.string.support_email),
                            activity.getString(R.string.application_specific_name))
                            .setTitle(configuration.getTitle())
                            .setMessage(configuration.getMessage())
                            .setThreshold(configuration.getThreshold())
                            .recordAccess(configuration.getRequiredCount());
                }
            }

            @Override
            public void onError(Throwable throwable, int responseCode) {
                // Errors are only logged, and no access is counted when the configuration cannot
                // be fetched.
                Log.d(TAG, "Popup configuration not available: " + responseCode);
            }
        });
    }

    public RateAppDialog setColor(int tint) {
        tintColor = tint;
        return this;
    }

    public RateAppDialog setMessage(String message) {
        this.message = message;
        return this;
    }

    public RateAppDialog setStoreEnabled(boolean storeEnabled) {
        this.storeEnabled = storeEnabled;
        return this;
    }

    public int getSavedRating() {
        return prefs.getInt(prefKey, 0);
    }

    public RateAppDialog setThreshold(int threshold) {
        this.threshold = threshold;
        return this;
    }
}
