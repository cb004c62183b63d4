/*
 * Builds the help dialog. Its positive button opens an email chooser to contact support, and its
 * negative button opens the FAQ screen. The email body is formatted from a string resource using
 * the user's email, a fixed string and the notification preferences, followed by one line for each
 * stored SyncSettings row. The recipient comes from the stored AppSettings when it has a non-empty
 * support email, and otherwise from a string resource. The Realm opened in the click handler is
 * closed after these values are read and before the chooser starts.
 */
package com.selrania.helper;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;

import com.example.database_and_network.data.AppSettings;
import com.example.database_and_network.data.SyncSettings;
import com.example.database_and_network.data.UserProfile;
import com.wdaa.whatsdog.R;
import com.selrania.FaqActivity;
import com.selrania.settings.NotificationPrefs;

import io.realm.Realm;

import java.util.List;

public class SupportDialogBuilder {

    private final Activity activity;

    public SupportDialogBuilder(Activity activity) {
        this.activity = activity;
    }

    /**
     * The user must be non-null, since its email and ID are read when the positive button is
     * clicked.
     */
    public AlertDialog buildSupportDialog(final UserProfile user) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage(activity.getString(R.string.contact_support_desc));
        builder.setPositiveButton(activity.getString(R.string.contact_support), (dialog, which) -> {
            String emailText = activity.getString(R.string.email_text,
                    user.getEmail(),
                    "4.11",
                    NotificationPrefs.isNotificationsEnabled(activity),
                    NotificationPrefs.getOnlineRingtone(activity),
                    NotificationPrefs.getOfflineRingtone(activity),
                    NotificationPrefs.isVibrateEnabled(activity),
                    NotificationPrefs.getNotificationColor(activity)
            );
            // This Realm instance is closed once the stored values are read.
            final Realm realm = Realm.getDefaultInstance();
            List<SyncSettings> list = realm.where(SyncSettings.class).findAll();
            if (list != null) {
                for (SyncSettings syncSettings : list) {
                    if (syncSettings != null) {
                        // Each row adds a line like "<token>: ON: true OFF: false", where ON is
                        // isSyncEnabled and OFF is isAutoSync.
                        emailText += syncSettings.getToken() +
                                ": ON: " + syncSettings.isSyncEnabled() +
                                " OFF: " + syncSettings.isAutoSync() + "\n";
                    }
                }
            }
            AppSettings appSettings = realm.where(AppSettings.class).findFirst();
            String defaultEmail = activity.getString(R.string.support_email);
            String supportEmail;
            if (appSettings != null && !TextUtils.isEmpty(appSettings.getSupportEmail())) {
                supportEmail = appSettings.getSupportEmail();
            } else {
                supportEmail = defaultEmail;
            }
            // The managed Realm objects are only read before this point, because they can no
            // longer be accessed once their Realm is closed.
            realm.close();
            Intent intent = new Intent(Intent.ACTION_SENDTO);
            intent.setType("text/plain");
            // ACTION_SENDTO with a "mailto:" URI limits the chooser to apps that handle email.
            intent.setData(Uri.parse("mailto:"));
            intent.putExtra(Intent.EXTRA_EMAIL, new String[]{supportEmail});
            intent.putExtra(Intent.EXTRA_TEXT, emailText);
            // Math.random() is in [0, 1), so each value falls in 100 to 998, a three-digit number
            // placed on either side of the user ID in the subject.
            int rand1 = (int) (Math.random() * 899 + 100);
            int rand2 = (int) (Math.random() * 899 + 100);
            intent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.email_subject, rand1, user.getUserId(), rand2));
            activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.email_dialog_title)));
        });
        builder.setNegativeButton(activity.getString(R.string.read_faq_again), (dialog, which) -> {
            activity.startActivity(new Intent(activity, FaqActivity.class));
        });
        return builder.create();
    }
}
