package com.selrania;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.example.database_and_network.NetworkLibrary;
import com.example.database_and_network.api.ApiService;
import com.example.database_and_network.api.Callback;
import com.example.database_and_network.data.UserProfile;
import com.wdaa.whatsdog.R;
import com.selrania.mynumbers.MyNumbersActivity;
import com.selrania.navigation.NavigationDrawerActivity;
import com.selrania.navigation.NavigationItem;

import io.realm.Realm;

import java.util.Locale;

public class TermsAndConditionsActivity extends NavigationDrawerActivity {

    private final String TAG4 = TermsAndConditionsActivity.class.getSimpleName();
    WebView termsAndConditionsWebView;
    Button tcAccepted;
    Button tcNotAccepted;
    ApiService api;
    ProgressDialog progressDialog6;
    private boolean showTermsButtons = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Bundle b = getIntent().getExtras();
        if (b != null) {
            this.showTermsButtons = b.getBoolean("terms_and_conditions_buttons");
            this.noNavigationDrawer = b.getBoolean("tc_no_navigation_drawer");
        }
        setContentView(R.layout.activity_terms_and_conditions);
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        ((WhatsMonitorApplication) getApplication()).getAppComponent().inject(this);

        if (isOnline()) {
            termsAndConditionsWebView.loadUrl("about:blank");
            termsAndConditionsWebView.loadUrl(NetworkLibrary.serverUrl() + "api/v1/terms_mobile?lang=" + Locale.getDefault().getLanguage());
        } else {
            Toast.makeText(this, getString(R.string.no_network), Toast.LENGTH_LONG).show();
        }

        this.realm = Realm.getDefaultInstance();
        this.user = this.realm.where(UserProfile.class).findFirst();

        if (this.showTermsButtons) {
            tcAccepted.setVisibility(View.VISIBLE);
            tcNotAccepted.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (progressDialog6 != null) {
            progressDialog6.dismiss();
        }
        this.realm.close();
    }

    @Override
    protected void onResume() {
        super.onResume();
        setSelectedItem(NavigationItem.TERMS_AND_CONDITIONS);
    }

    public void termAndConditionsAccepted() {
        Log.d(TAG4, "Terms accepted.");
        if (isOnline()) {
            progressDialog6 = ProgressDialog.show(this, getString(R.string.loading_text), "");

            api.acceptTermsAndConditions(user.getAuthToken(), true, new Callback<UserProfile>() {
                @Override
                public void onSuccess(UserProfile data) {
                    Log.d(TAG4, "Terms and Conditions:\n" + data.toString());
                    progressDialog6.dismiss();
                    Intent intent = new Intent(getBaseContext(), MyNumbersActivity.class);
                    startActivity(intent);
                }

                @Override
                public void onError(Throwable error, int responseCode) {
                    Log.d(TAG4, "Server error. Could not get the response from terms and conditions");
                    Toast.makeText(getApplicationContext(), getString(R.string.server_error_at_tc), Toast.LENGTH_LONG).show();
                    progressDialog6.dismiss();
                }
            });
        } else {
            Toast.makeText(this, getString(R.string.no_network), Toast.LENGTH_LONG).show();
        }
    }

    public void termAndConditionsNotAccepted() {
        Log.d(TAG4, "Terms not accepted.");
        final Intent intent = (new Intent(this, LoginActivity.class));
        startActivity(intent);
    }
}
