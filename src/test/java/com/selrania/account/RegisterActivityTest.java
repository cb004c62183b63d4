package com.selrania.account;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.widget.CheckBox;
import android.widget.Spinner;

import com.example.database_and_network.data.UserProfile;
import com.selrania.RegisterActivity;
import com.selrania.TermsAndConditionsActivity;
import com.selrania.mynumbers.MyNumbersActivity;
import com.wdaa.whatsdog.R;

import io.realm.Realm;

import java.util.TimeZone;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class RegisterActivityTest extends AccountTestBase {

    private static RegisterActivity register(String email, String password, String again, boolean terms) {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(register, R.id.email_field, email);
        type(register, R.id.password_field, password);
        type(register, R.id.password_verification_field, again);
        ((CheckBox) register.findViewById(R.id.terms_and_condition_checkbox)).setChecked(terms);
        click(register, R.id.submitButton);
        return register;
    }

    @Test
    public void signsUpInTheDeviceZoneOnceOnly() {
        TimeZone device = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/Berlin"));
        try {
            RegisterActivity register = register("Bob@Example.com", "pw", "pw", true);
            Spinner zone = register.findViewById(R.id.timezone_spinner);
            assertTrue(zone.getSelectedItem().toString().startsWith("Europe/Berlin "));
            assertNext(register, MyNumbersActivity.class);
            Realm realm = Realm.getDefaultInstance();
            assertEquals("bob@example.com", realm.where(UserProfile.class).findFirst().getEmail());
            realm.close();
            assertEquals("Europe/Berlin", serverUser("bob@example.com", "pw").getTimezone());

            click(register, R.id.terms_and_condition_textview);
            assertTrue(shadowOf(register).peekNextStartedActivity().getBooleanExtra("tc_no_navigation_drawer", false));
            assertNext(register, TermsAndConditionsActivity.class);

            register("bob@example.com", "pw", "pw", true);
            awaitToast(R.string.email_ha_been_used);
        } finally {
            TimeZone.setDefault(device);
        }
    }

    @Test
    public void eachCheckStopsWithItsToast() {
        Object[][] cases = {{"", "pw", "pw", true, R.string.no_email_entered},
                {"e@x.com", "", "pw", true, R.string.no_password_entered},
                {"e@x.com", "pw", "", true, R.string.no_password_verification_entered},
                {"e@x", "pw", "pw", true, R.string.invalid_email},
                {"e@x.com", "pw", "px", true, R.string.passwords_not_match},
                {"e@x.com", "pw", "pw", false, R.string.terms_and_condition_not_checked}};
        for (Object[] c : cases) {
            register((String) c[0], (String) c[1], (String) c[2], (Boolean) c[3]);
            assertToast((Integer) c[4]);
        }
        networkOff();
        register("e@x.com", "pw", "pw", true);
        assertToast(R.string.no_network);
        assertNull(ShadowDialog.getLatestDialog());
    }
}
