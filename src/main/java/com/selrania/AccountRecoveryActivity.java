package com.selrania;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.Toast;

import com.example.database_and_network.api.ApiService;
import com.example.database_and_network.api.Callback;
import com.wdaa.whatsdog.R;
import com.selrania.helper.AppUtils;

/**
 * Asks the server to mail a password reset code to the entered e-mail. "Have a code" opens the
 * change-password screen, where that code sets the new password.
 */
public class AccountRecoveryActivity extends BaseActivity {

    ApiService apiClient;
    private EditText emailField;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_recovery);
        ((WhatsMonitorApplication) getApplication()).getAppComponent().inject(this);

        // The title is set after setContentView, once the activity's views exist.
        actionBar.setTitle(getString(R.string.account_recovery));

        emailField = findViewById(R.id.recovery_email_field);
        findViewById(R.id.recover_button).setOnClickListener(view -> onRecoverClicked());
        findViewById(R.id.have_a_code_button).setOnClickListener(view -> onHaveACodeClicked());
    }

    public void onRecoverClicked() {
        String email = emailField.getText().toString().toLowerCase();
        // Validation comes before the network check, so invalid input shows its own error even
        // when offline.
        if (AppUtils.isInvalidEmail(email)) {
            Toast.makeText(this, getString(R.string.email_not_valid), Toast.LENGTH_LONG).show();
        } else if (!isOnline()) {
            Toast.makeText(this, getString(R.string.no_network), Toast.LENGTH_LONG).show();
        } else {
            // Progress is hidden in both callbacks, so it stays up until the server answers.
            showProgress(true, getString(R.string.password_recovery));
            apiClient.resetPassword(email, new Callback<Void>() {
                @Override
                public void onSuccess(Void response) {
                    showProgress(false, null);
                    // Uses the application context for the toast, since the activity may be gone
                    // when the answer arrives.
                    Toast.makeText(getApplicationContext(), getString(R.string.email_sent_succesfully), Toast.LENGTH_LONG).show();
                }

                @Override
                public void onError(Throwable throwable, int responseCode) {
                    showProgress(false, null);
                    Toast.makeText(getApplicationContext(), getString(R.string.error_reset_password), Toast.LENGTH_LONG).show();
                }
            });
        }
    }

    public void onHaveACodeClicked() {
        // Does not finish, so back returns to this screen.
        startActivity(new Intent(this, ChangePasswordActivity.class));
    }
}
