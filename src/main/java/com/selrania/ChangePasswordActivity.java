/*
 * Lets a user set a new password with a verification code, which is either typed in or taken from
 * the link that opened the screen. onCreate binds the views, injects dependencies and pre-fills
 * the code. A click routed by the view binding calls setNewPassword, which checks the fields in
 * order and sends the request. The asynchronous callback shows the outcome and opens the splash
 * screen on success. It also dismisses the shared progress dialog, which onDestroy dismisses too
 * if the screen goes away first.
 */
package com.selrania;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.ButterKnife;

import com.example.database_and_network.api.ApiService;
import com.example.database_and_network.api.Callback;
import com.wdaa.whatsdog.R;
import com.selrania.splash.SplashActivity;

public class ChangePasswordActivity extends BaseActivity {


    private final String logTag = ChangePasswordActivity.class.getSimpleName();

    AppCompatEditText passwordEditTextView;

    AppCompatEditText rePasswordEditTextView;

    AppCompatEditText verificationCodeEditText;

    /**
     * No line in this class assigns it; setNewPassword relies on it being set by the time a click
     * arrives.
     */
    ApiService apiClient;
    ProgressDialog progressDialog2;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        // Binding must follow setContentView so the three fields and the submit button can be
        // found in the inflated layout; the fields stay null until then.
        ButterKnife.bind(this);

        ((WhatsMonitorApplication) getApplication()).getAppComponent().inject(this);

        // the verification code arrives as the "hash" parameter of the opened link
        Intent intent = getIntent();
        // With no link, or a link without the marker, the field keeps its layout content and the
        // user types the code by hand.
        if (intent.getData() != null && intent.getData().toString().contains("?hash=")) {
            String str = intent.getData().toString();
            // Adding 6, the length of "?hash=", skips the marker: for a link ending in
            // reset?hash=abc123 the field gets abc123. lastIndexOf picks the last marker, and
            // everything after it, including any later &-parameters, lands in the field.
            verificationCodeEditText.setText(str.substring(str.lastIndexOf("?hash=") + 6));
            // Focus moves to the new password because the code is already filled in.
            passwordEditTextView.requestFocus();
        }

        // The title string takes the app name plus a fixed version suffix as its format argument.
        actionBar.setTitle(getString(R.string.change_password_rec_title,
                getString(R.string.application_specific_name) + " v4.11"));

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The dialog exists only once a request has started; dismissing it here keeps a showing
        // dialog from outliving the activity window.
        if (progressDialog2 != null) {
            progressDialog2.dismiss();
        }
    }

    /**
     * Checks run in order and stop at the first failure, each with a log line and a long toast:
     * empty password, empty retype, mismatch, then no network. Only when all of them pass is the
     * dialog shown and the request sent with the password and the code text.
     */
    public void setNewPassword() {
        if (passwordEditTextView.getText().toString().isEmpty()) {
            Log.d(logTag, getString(R.string.password_field_empty));
            Toast.makeText(this, getString(R.string.password_field_empty), Toast.LENGTH_LONG).show();
        } else if (rePasswordEditTextView.getText().toString().isEmpty()) {
            Log.d(logTag, getString(R.string.retype_password_fieled_empty));
            Toast.makeText(this, getString(R.string.retype_password_fieled_empty), Toast.LENGTH_LONG).show();
        } else if (!passwordEditTextView.getText().toString().equals(rePasswordEditTextView.getText().toString())) {
            Log.d(logTag, getString(R.string.password_not_match));
            Toast.makeText(this, getString(R.string.password_not_match), Toast.LENGTH_LONG).show();
        } else if (!isOnline()) {
            Toast.makeText(this, getString(R.string.no_network), Toast.LENGTH_LONG).show();
        } else {
            // Kept in the field so that both callbacks and onDestroy dismiss the same dialog.
            progressDialog2 = ProgressDialog.show(this, getString(R.string.loading_text), getString(R.string.password_changing_text));
            apiClient.changePassword(passwordEditTextView.getText().toString(),
                    verificationCodeEditText.getText().toString(),
                    new Callback<Void>() {
                        @Override
                        public void onSuccess(Void obj) {
                            Toast.makeText(getApplicationContext(), getString(R.string.passwrod_changed_message), Toast.LENGTH_LONG).show();
                            Log.d(logTag, getString(R.string.passwrod_changed_message));
                            // Success sends the user to the splash screen; this activity is not
                            // finished here.
                            Intent intent = new Intent(getBaseContext(), SplashActivity.class);
                            startActivity(intent);
                            progressDialog2.dismiss();
                        }

                        @Override
                        public void onError(Throwable t, int errorCode) {
                            Toast.makeText(getApplicationContext(), getString(R.string.error_set_password), Toast.LENGTH_LONG).show();
                            Log.d(logTag, getString(R.string.error_set_password));
                            // On failure the form keeps what was typed, so the user can retry.
                            progressDialog2.dismiss();
                        }
                    });

        }
    }
}
