/*
 * Signs a user in with email and password and routes them onward. onCreate first drops duplicate
 * launcher starts, then reads the stored profile from Realm. If a profile is already saved, it
 * reports an outdated app version to the server and opens the numbers screen at once.
 * onLoginClicked checks the input, calls the server, stores the returned profile, resets the
 * messaging instance id, uploads a token and picks the next screen from the terms flag. The
 * register and forgot-password clicks only open their screens, and the activity's Realm instance
 * lives until onDestroy closes it.
 */
package com.selrania;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.ButterKnife;

import com.example.database_and_network.api.ApiService;
import com.example.database_and_network.api.Callback;
import com.example.database_and_network.data.UserProfile;
import com.wdaa.whatsdog.R;
import com.selrania.helper.AppUtils;
import com.selrania.helper.TokenUploadTask;
import com.selrania.mynumbers.MyNumbersActivity;
import com.selrania.notifications.MyFirebaseInstanceIDService;

import io.realm.Realm;

import java.io.IOException;

public class LoginActivity extends BaseActivity {


    private final String logTag = LoginActivity.class.getSimpleName();

    TextView toolbarTitle;
    AppCompatEditText emailField;
    AppCompatEditText passwordField;
    ApiService apiClient;
    ProgressDialog progressDialog3;
    /**
     * Opened in onCreate and closed in onDestroy; the login callback opens its own instance
     * instead of using this one.
     */
    private Realm realm;


    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);

        ((WhatsMonitorApplication) getApplication()).getAppComponent().inject(this);
        
        // When the launcher starts this activity on top of an existing task, this duplicate
        // finishes and the user returns to the task as it was.
        if (!isTaskRoot()
                && getIntent().hasCategory(Intent.CATEGORY_LAUNCHER)
                && getIntent().getAction() != null
                && getIntent().getAction().equals(Intent.ACTION_MAIN)) {
            finish();
            // Returning skips the rest of setup for the finished instance, including opening
            // Realm.
            return;
        }

        actionBar.setTitle(getString(R.string.login_title,
                getString(R.string.application_specific_name) + " v4.11"));

        toolbarTitle.setText(getString(R.string.login_toolbar_title, getString(R.string.application_specific_name)));

        realm = Realm.getDefaultInstance();
        // The first stored profile counts as the logged-in user; if there is none, nobody has
        // logged in.
        final UserProfile userProfile = realm.where(UserProfile.class).findFirst();
        if (userProfile == null) {
            Log.d(logTag, getString(R.string.no_user_logged));
        } else {
            // The literal 11 is the same value that loginUser sends; a stored profile with any
            // other app version triggers an update call. Both callback bodies are empty, so the
            // result is ignored and navigation does not wait for it.
            if (11 != userProfile.getAppVersion()) {
                apiClient.updateAppVersion(userProfile.getAuthToken(), 11, new Callback<UserProfile>() {
                    @Override
                    public void onSuccess(UserProfile obj) {
                    }

                    @Override
                    public void onError(Throwable t, int errorCode) {
                    }
                });
            }
            // A saved profile skips the login form; this activity is not finished, so back returns
            // here.
            startActivity(new Intent(this, MyNumbersActivity.class));
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (progressDialog3 != null) {
            progressDialog3.dismiss();
        }
        if (realm!=null){
            realm.close();
        }
    }

    /**
     * Checks stop at the first failure: empty email, empty password, bad email format, then no
     * network.
     */
    public void onLoginClicked(){
        if (emailField.getText().toString().isEmpty()){
            Log.d(logTag, "Email field is empty.");
            Toast.makeText(this, getString(R.string.no_email_entered), Toast.LENGTH_LONG).show();
        } else if (passwordField.getText().toString().isEmpty()){
            Log.d(logTag, "Password field is empty.");
            Toast.makeText(this, getString(R.string.no_password_entered), Toast.LENGTH_LONG).show();
        } else if (AppUtils.isInvalidEmail(emailField.getText().toString())) {
            Log.d(logTag, "Invalid email format");
            Toast.makeText(this, getString(R.string.invalid_email), Toast.LENGTH_LONG).show();
        } else if (!isOnline()){
            Toast.makeText(this, getString(R.string.no_network), Toast.LENGTH_LONG).show();
        } else {
            progressDialog3 = ProgressDialog.show(this, getString(R.string.loading_text), getString(R.string.loging_in_string));


            // The email is lowercased only for the request; the checks above ran on the text as
            // typed.
            apiClient.loginUser(emailField.getText().toString().toLowerCase(), passwordField.getText().toString(), 11,
                    new Callback<UserProfile>() {
                        @Override
                        public void onSuccess(UserProfile userProfile) {
                            Log.d(logTag, getResources().getString(R.string.login_successfull_message));
                            // Uses a separate Realm instance that is closed right after the
                            // commit; copyToRealmOrUpdate replaces a stored profile with the same
                            // primary key or inserts a new one.
                            Realm realm = Realm.getDefaultInstance();
                            realm.beginTransaction();
                            realm.copyToRealmOrUpdate(userProfile);
                            realm.commitTransaction();
                            realm.close();
                            try {
                                // An IOException here is swallowed, so login still goes on to the
                                // token upload and navigation.
                                MyFirebaseInstanceIDService.getInstanceId().deleteInstanceId();
                            } catch(IOException e){

                            }

                            // The upload uses the auth token from the server's response, not any
                            // earlier stored one.
                            new TokenUploadTask(userProfile.getAuthToken(), apiClient).execute();
                            // Users who have not agreed to the terms go to the terms screen with
                            // the button extra set to true; the others go straight to their
                            // numbers.
                            if (userProfile.isTermsAgreed()) {
                                Intent intent = new Intent(getBaseContext(), MyNumbersActivity.class);
                                startActivity(intent);
                            } else {
                                Intent intent = new Intent(getBaseContext(), TermsAndConditionsActivity.class);
                                intent.putExtra("terms_and_conditions_buttons", true);
                                startActivity(intent);
                            }
                            progressDialog3.dismiss();
                        }

                        @Override
                        public void onError(Throwable t, int errorCode) {
                            Log.d(logTag, "Server error. Could not login");
                            Toast.makeText(getApplicationContext(), getString(R.string.server_error_at_login), Toast.LENGTH_LONG).show();
                            // The dialog is dismissed on both paths, and the typed fields are kept
                            // for another try.
                            progressDialog3.dismiss();
                        }
                    });
        }
    }

    public void onPasswordForgotten() {
        startActivity(new Intent(this, AccountRecoveryActivity.class));
    }

    public void onRegisterClicked(){
        Log.i(logTag, "let's register some ppl!");
        startActivity(new Intent(this, RegisterActivity.class));
    }



}
