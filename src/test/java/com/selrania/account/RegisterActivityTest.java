package com.selrania.account;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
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
    public void signsUpInTheDeviceZoneAndOpensMyNumbers() {
        TimeZone device = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/Berlin"));
        try {
            RegisterActivity register = register("Bob@Example.com", "pw", "pw", true);
            assertTrue(((Spinner) register.findViewById(R.id.timezone_spinner)).getSelectedItem().toString()
                    .startsWith("Europe/Berlin "));
            assertEquals(MyNumbersActivity.class.getName(), next(register));
            Realm realm = Realm.getDefaultInstance();
            assertEquals("bob@example.com", realm.where(UserProfile.class).findFirst().getEmail());
            realm.close();
            assertEquals("Europe/Berlin", serverUser("bob@example.com", "pw").getTimezone());

            click(register, R.id.terms_and_condition_textview);
            Intent terms = shadowOf(register).getNextStartedActivity();
            assertEquals(TermsAndConditionsActivity.class.getName(), terms.getComponent().getClassName());
            assertTrue(terms.getBooleanExtra("tc_no_navigation_drawer", false));
        } finally {
            TimeZone.setDefault(device);
        }
    }

    @Test
    public void eachCheckStopsWithItsToast() {
        Object[][] cases = {
                {"", "pw", "pw", true, R.string.no_email_entered},
                {"bob@example.com", "", "pw", true, R.string.no_password_entered},
                {"bob@example.com", "pw", "", true, R.string.no_password_verification_entered},
                {"bob@example", "pw", "pw", true, R.string.invalid_email},
                {"bob@example.com", "pw", "px", true, R.string.passwords_not_match},
                {"bob@example.com", "pw", "pw", false, R.string.terms_and_condition_not_checked}};
        for (Object[] c : cases) {
            register((String) c[0], (String) c[1], (String) c[2], (Boolean) c[3]);
            assertToast((Integer) c[4]);
        }
        assertNull(ShadowDialog.getLatestDialog());

        server.addUser("eve@example.com", "old", "Europe/Berlin");
        register("eve@example.com", "pw", "pw", true);
        awaitToast(R.string.email_ha_been_used);
        assertNotNull(serverUser("eve@example.com", "old"));

        networkOff();
        register("carl@example.com", "pw", "pw", true);
        assertToast(R.string.no_network);
    }
}
