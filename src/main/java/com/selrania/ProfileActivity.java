/*
 * Lets a logged-in user change their password and their time zone from the navigation-drawer
 * screen. onCreate stops early unless a user is logged in, then loads the current zone and two
 * index-aligned zone lists and fills the spinner through reloadUser. Each save button sends a
 * request with the user's auth token, writes the returned profile into Realm and shows the result.
 * A time zone change also clears the stored timed records and number statuses. Both requests share
 * one progress dialog field, which onDestroy dismisses.
 */
package com.selrania;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.ButterKnife;

import com.example.database_and_network.api.ApiService;
import com.example.database_and_network.api.Callback;
import com.example.database_and_network.data.NumberStatus;
import com.example.database_and_network.data.TimedRecord;
import com.example.database_and_network.data.UserProfile;
import com.wdaa.whatsdog.R;
import com.selrania.helper.AppUtils;
import com.selrania.navigation.NavigationDrawerActivity;
import com.selrania.navigation.NavigationItem;
import com.selrania.results.ResultActivity;

import io.realm.Realm;

public class ProfileActivity extends NavigationDrawerActivity {

    private final String logTag = ResultActivity.class.getSimpleName();
    AppCompatEditText oldPasswordField;
    AppCompatEditText newPasswordField;
    AppCompatEditText newPasswordVerificationField;
    /**
     * Shows timezoneNames; its selected position is used as an index into timezoneValues.
     */
    Spinner timezoneSpinner;
    ApiService apiClient;

    /**
     * Both arrays come from AppUtils.getTimeZoneIds, with false for these display names and true
     * for the values sent to the server; they must match in length and order because one spinner
     * position indexes both.
     */
    private String[] timezoneNames;
    private String[] timezoneValues;
    /**
     * Set from the user in onCreate and updated after each successful change, so it holds the zone
     * the server last confirmed.
     */
    private String currentTimezone;
    ProgressDialog progressDialog4;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_profile);
        super.onCreate(savedInstanceState);

        ButterKnife.bind(this);
        ((WhatsMonitorApplication) getApplication()).getAppComponent().inject(this);
        // When no user is logged in, setup stops here, before user is read.
        if (!ensureLoggedIn()) {
            return;
        }

        currentTimezone = user.getTimezone();
        timezoneNames = AppUtils.getTimeZoneIds(false);
        timezoneValues = AppUtils.getTimeZoneIds(true);

        // Runs after the lists and the current zone are set, because the spinner needs both.
        reloadUser();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (progressDialog4 != null) {
            progressDialog4.dismiss();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        setSelectedItem(NavigationItem.PROFILE);
    }

    /**
     * Fields are checked first, then the network. On success the three fields are cleared; on
     * error they keep the input.
     */
    public void onSaveNewPasswordClicked() {
        if (!validatePasswordFields()) {
            return;
        }

        if (!isOnline()) {
            Toast.makeText(this, getString(R.string.no_network), Toast.LENGTH_LONG).show();
            return;
        }

        progressDialog4 = ProgressDialog.show(this, getString(R.string.loading_text), getString(R.string.updating_password));
        // The argument order is token, new password, then old password.
        apiClient.changePasswordFromProfile(user.getAuthToken(), newPasswordField.getText().toString(),
                                            oldPasswordField.getText().toString(), new Callback<UserProfile>() {
                    @Override
                    public void onSuccess(UserProfile userProfile) {
                        // Writes to the activity's Realm instance so that the stored profile
                        // matches the server's answer.
                        realm.beginTransaction();
                        realm.copyToRealmOrUpdate(userProfile);
                        realm.commitTransaction();

                        newPasswordField.setText("");
                        newPasswordVerificationField.setText("");
                        oldPasswordField.setText("");

                        Log.d(logTag, userProfile.toString());
                        Toast.makeText(getApplicationContext(),
                                    getString(R.string.success_changePasswordFromProfile), Toast.LENGTH_LONG).show();
                        progressDialog4.dismiss();
                    }

                    @Override
                    public void onError(Throwable t, int errorCode) {
                        Log.d(logTag, "Server error. Could not change the user password");
                        Toast.makeText(getApplicationContext(),
                                    getString(R.string.server_error_at_changePasswordFromProfile), Toast.LENGTH_LONG).show();
                        progressDialog4.dismiss();
                    }
                });
    }

    public void onSaveTimezoneClicked() {
        // Choosing the zone that is already saved does nothing, with no toast and no request; a
        // changed choice continues to the network check.
        if (timezoneValues[timezoneSpinner.getSelectedItemPosition()].equals(currentTimezone)) {
            return;
        }

        if (!isOnline()) {
            Toast.makeText(this, getString(R.string.no_network), Toast.LENGTH_LONG).show();
            return;
        }

        progressDialog4 = ProgressDialog.show(this, getString(R.string.loading_text), getString(R.string.updating_timezone));
        apiClient.updateTimezone(user.getAuthToken(), timezoneValues[timezoneSpinner.getSelectedItemPosition()],
                new Callback<UserProfile>() {
                    @Override
                    public void onSuccess(UserProfile userProfile) {
                        realm.beginTransaction();
                        realm.copyToRealmOrUpdate(userProfile);
                        realm.commitTransaction();
                        // Updating currentTimezone makes a second save of the same choice a no-op.
                        currentTimezone = userProfile.getTimezone();

                        Log.d(logTag, userProfile.toString());
                        Toast.makeText(getApplicationContext(),
                                getString(R.string.success_updateTimeZone), Toast.LENGTH_LONG).show();
                        progressDialog4.dismiss();


                        // If the instance has been closed by the time the response arrives, a
                        // fresh default instance is taken before the deletes.
                        if (realm.isClosed()) {
                            realm = Realm.getDefaultInstance();
                        }
                        realm.beginTransaction();
                        // All timed records and number statuses are deleted, as the cache-cleared
                        // toast tells the user; nothing refetches them here.
                        realm.delete(TimedRecord.class);
                        realm.delete(NumberStatus.class);
                        realm.commitTransaction();
                        Toast.makeText(ProfileActivity.this, R.string.cache_cleared, Toast.LENGTH_SHORT).show();

                    }

                    @Override
                    public void onError(Throwable t, int errorCode) {
                        Log.d(logTag, "Server error. Could not update timezone");
                        Toast.makeText(getApplicationContext(),
                                getString(R.string.server_error_at_updateTimeZone), Toast.LENGTH_LONG).show();
                        progressDialog4.dismiss();
                    }
                });
    }

    /**
     * Fetches nothing: it rebuilds the spinner adapter from timezoneNames and selects the current
     * zone.
     */
    public void reloadUser() {
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item,
                timezoneNames);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        timezoneSpinner.setAdapter(adapter);

        // Initial selection for the spinner based on the current time zone
        for (int i = 0; i < adapter.getCount(); i++) {
            // The loop does not break, so when several names contain currentTimezone the last
            // match stays selected; with no match the spinner keeps its first item.
            String item = adapter.getItem(i);
            // This is a substring test, so any display name that includes the stored zone string
            // counts as a match.
            if (item != null && item.contains(currentTimezone)) {
                timezoneSpinner.setSelection(i);
            }
        }
    }

    /**
     * Returns false at the first problem, after a log line and a toast: empty new password, empty
     * verification, then mismatch. The old password is not checked here.
     */
    public boolean validatePasswordFields() {
        if (newPasswordField.getText().toString().isEmpty()){
            Log.d(logTag, "Password field is empty.");
            Toast.makeText(this, getString(R.string.no_password_entered), Toast.LENGTH_LONG).show();
            return false;
        }
        if (newPasswordVerificationField.getText().toString().isEmpty()){
            Log.d(logTag, "Password field is empty.");
            Toast.makeText(this, getString(R.string.no_password_verification_entered), Toast.LENGTH_LONG).show();
            return false;
        }
        if (!newPasswordField.getText().toString().equals(newPasswordVerificationField.getText().toString())) {
            Log.d(logTag, "Passwords entered doen't match");
            Toast.makeText(this, getString(R.string.passwords_not_match), Toast.LENGTH_LONG).show();
            return false;
        }
        return true;
    }

}
