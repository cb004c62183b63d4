package com.selrania;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.example.database_and_network.api.ApiService;
import com.example.database_and_network.api.Callback;
import com.example.database_and_network.data.ItemId;
import com.lamudi.phonefield.PhoneInputLayout;
import com.selrania.helper.PhoneNumberWatcher;
import com.selrania.mynumbers.MyNumbersActivity;
import com.selrania.navigation.NavigationDrawerActivity;
import com.wdaa.whatsdog.R;

import java.math.BigInteger;
import java.util.Locale;

/**
 * Takes a phone number, sends it to the server and returns to My numbers with the new number's id
 * in "number_added".
 */
public class AddNumberActivity extends NavigationDrawerActivity {

    ApiService apiClient;
    PhoneInputLayout phoneInput;
    TextView numberView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate, so NavigationDrawerActivity's onCreate runs
        // with it in place.
        setContentView(R.layout.activity_add_number);
        super.onCreate(savedInstanceState);

        ((WhatsMonitorApplication) getApplication()).getAppComponent().inject(this);
        // When ensureLoggedIn returns false, setup stops and the views below are never looked up.
        if (!ensureLoggedIn()) {
            return;
        }

        phoneInput = findViewById(R.id.phone_input_layout);
        numberView = findViewById(R.id.national_number_view);
        // Preselects the country from the device locale's country code, for example "DE".
        phoneInput.setDefaultCountry(Locale.getDefault().getCountry());
        phoneInput.getEditText().addTextChangedListener(new PhoneNumberWatcher(numberView, phoneInput));

        findViewById(R.id.save_number_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSaveNumberClicked();
            }
        });
    }

    public void onSaveNumberClicked() {
        // Only valid numbers pass. For example, +15555550100 reaches the server as 15555550100,
        // held in a BigInteger because it can exceed a long.
        if (!phoneInput.isValid()) {
            phoneInput.setError(getString(R.string.invalid_phone_number));
            return;
        }

        // The server takes the digits after the "+" of the E.164 form.
        BigInteger phoneNumber = new BigInteger(phoneInput.getPhoneNumberE164().substring(1));
        setLoading(true);
        apiClient.addNumberForUsers(user.getAuthToken(), phoneNumber, new Callback<ItemId>() {
            @Override
            public void onSuccess(ItemId itemId) {
                setLoading(false);
                // CLEAR_TOP brings back a fresh My numbers, which reads number_added when created.
                Intent intent = new Intent(AddNumberActivity.this, MyNumbersActivity.class);
                intent.putExtra("number_added", itemId.getItemId());
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                // finish removes this form, so back from My numbers does not return to it.
                finish();
            }

            @Override
            public void onError(Throwable throwable, int responseCode) {
                // Loading ends on either answer. The entered number stays in the field for another
                // try.
                setLoading(false);
                Toast.makeText(AddNumberActivity.this, getString(R.string.server_error_at_addnumber),
                        Toast.LENGTH_LONG).show();
            }
        });
    }
}
