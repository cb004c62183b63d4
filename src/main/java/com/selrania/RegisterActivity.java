package com.selrania;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.Spinner;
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

import io.realm.Realm;

import java.util.TimeZone;

public class RegisterActivity extends BaseActivity {

    private final String TAG3 = RegisterActivity.class.getSimpleName();
    ApiService api;
    AppCompatEditText emailField;
    AppCompatEditText passwordField;
    AppCompatEditText passwordVerificationField;
    CheckBox termsAndConditionsCheckbox;
    Spinner timeZoneSpinner;
    TextView toolbarTitle;
    private String[] timeZoneNames;
    private String[] timeZoneValues;
    private ArrayAdapter timeZoneAdapter;
    private Realm realm;

    ProgressDialog progressDialog5;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);
        ((WhatsMonitorApplication) getApplication()).getAppComponent().inject(this);

        toolbarTitle.setText(getString(R.string.register_toolbar_title, getString(R.string.application_specific_name)));
        actionBar.setTitle(getString(R.string.register_title, getString(R.string.application_specific_name) + " v4.11"));

        timeZoneNames = AppUtils.getTimeZoneIds(false);
        timeZoneValues = AppUtils.getTimeZoneIds(true);
        setupTimeZoneSpinner();

        realm = Realm.getDefaultInstance();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (progressDialog5 != null) {
            progressDialog5.dismiss();
        }
        realm.close();
    }

    public void onSubmitClicked() {
        if (validateInputs()) {
            if (isOnline()) {
                progressDialog5 = ProgressDialog.show(this, getString(R.string.loading_text), getString(R.string.accorunt_registering));
                api.signUpUser(emailField.getText().toString().toLowerCase(),
                        passwordField.getText().toString(),
                        timeZoneValues[timeZoneSpinner.getSelectedItemPosition()],
                        11,
                        new Callback<UserProfile>() {
                            @Override
                            public void onSuccess(UserProfile data) {
                                Log.d(TAG3, "User:" + data.toString());
                                realm.beginTransaction();
                                realm.copyToRealmOrUpdate(data);
                                realm.commitTransaction();
                                new TokenUploadTask(data.getAuthToken(), api).execute();
                                progressDialog5.dismiss();
                                Toast.makeText(getApplicationContext(), getString(R.string.registration_successfull), Toast.LENGTH_LONG).show();
                                Intent intent = new Intent(getBaseContext(), MyNumbersActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                            }

                            @Override
                            public void onError(Throwable error, int responseCode) {
                                Log.d(TAG3, "Server error. Could not register");
                                Toast.makeText(getApplicationContext(), responseCode == 422 ? R.string.email_ha_been_used
                                        : R.string.server_error_at_register, Toast.LENGTH_LONG).show();
                                progressDialog5.dismiss();
                            }
                        });
            } else {
                Toast.makeText(this, getString(R.string.no_network), Toast.LENGTH_LONG).show();
            }
        }
    }

    public void onCheckBoxClicked() {
        Intent intent = new Intent(getBaseContext(), TermsAndConditionsActivity.class);
        intent.putExtra("tc_no_navigation_drawer", true);
        startActivity(intent);
    }

    public void setupTimeZoneSpinner() {
        timeZoneAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, timeZoneNames);

        timeZoneAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        timeZoneSpinner.setAdapter(timeZoneAdapter);
        for (int i = 0; i < timeZoneAdapter.getCount(); i++) {
            if (((String) timeZoneAdapter.getItem(i)).contains(TimeZone.getDefault().getID())) {
                timeZoneSpinner.setSelection(i);
            }
        }
    }

    public boolean validateInputs() {
        if (emailField.getText().toString().isEmpty()) {
            Log.d(TAG3, "Email field is empty.");
            Toast.makeText(this, getString(R.string.no_email_entered), Toast.LENGTH_LONG).show();
            return false;
        }
        if (passwordField.getText().toString().isEmpty()) {
            Log.d(TAG3, "Password field is empty.");
            Toast.makeText(this, getString(R.string.no_password_entered), Toast.LENGTH_LONG).show();
            return false;
        }
        if (passwordVerificationField.getText().toString().isEmpty()) {
            Log.d(TAG3, "Password field is empty.");
            Toast.makeText(this, getString(R.string.no_password_verification_entered), Toast.LENGTH_LONG).show();
            return false;
        }
        if (AppUtils.isInvalidEmail(emailField.getText().toString())) {
            Log.d(TAG3, "Invalid email format");
            Toast.makeText(this, getString(R.string.invalid_email), Toast.LENGTH_LONG).show();
            return false;
        }
        if (!passwordField.getText().toString().equals(passwordVerificationField.getText().toString())) {
            Log.d(TAG3, "Passwords entered doen't match");
            Toast.makeText(this, getString(R.string.passwords_not_match), Toast.LENGTH_LONG).show();
            return false;
        }
        if (!termsAndConditionsCheckbox.isChecked()) {
            Log.d(TAG3, "Terms and conditions are not checked");
            Toast.makeText(this, getString(R.string.terms_and_condition_not_checked), Toast.LENGTH_LONG).show();
            return false;
        }
        return true;
    }
}
