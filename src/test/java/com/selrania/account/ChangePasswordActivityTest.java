package com.selrania.account;

import static org.junit.Assert.*;

import android.content.Intent;
import android.net.Uri;

import com.selrania.ChangePasswordActivity;
import com.selrania.splash.SplashActivity;
import com.wdaa.whatsdog.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ChangePasswordActivityTest extends AccountTestBase {

    private static ChangePasswordActivity change(Intent intent, String code, String password, String again) {
        ChangePasswordActivity change = Robolectric.buildActivity(ChangePasswordActivity.class, intent).setup().get();
        if (code != null) {
            type(change, R.id.email_verification_code_id, code);
        }
        type(change, R.id.password_edittext_id, password);
        type(change, R.id.retype_edittext_id, again);
        click(change, R.id.set_new_pass_id);
        return change;
    }

    @Test
    public void linkFillsInTheCodeAndNewPasswordLogsIn() {
        server.addUser("ann@example.com", "secret", "Europe/Berlin");
        call("POST", "api/v1/reset_password", null, "email=ann@example.com");
        String code = server.resetCode("ann@example.com");
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse(server.url() + "change_password?hash=" + code));
        ChangePasswordActivity change = change(link, null, "fresh", "fresh");
        assertEquals(code, ((android.widget.TextView) change.findViewById(R.id.email_verification_code_id)).getText().toString());
        assertEquals(SplashActivity.class.getName(), next(change));
        assertToast(R.string.passwrod_changed_message);
        assertNotNull(serverUser("ann@example.com", "fresh"));
        assertNull(serverUser("ann@example.com", "secret"));
    }

    @Test
    public void refusesEmptyOrUnequalPasswordsNoNetworkAndWrongCode() {
        server.addUser("dee@example.com", "secret", "Europe/Berlin");
        change(new Intent(), "0000", "fresh", "fresh");
        awaitToast(R.string.error_set_password);
        Object[][] cases = {{"", "fresh", R.string.password_field_empty}, {"fresh", "", R.string.retype_password_fieled_empty},
                {"fresh", "frash", R.string.password_not_match}};
        for (Object[] c : cases) {
            change(new Intent(), "0000", (String) c[0], (String) c[1]);
            assertToast((Integer) c[2]);
        }
        networkOff();
        change(new Intent(), "0000", "fresh", "fresh");
        assertToast(R.string.no_network);
        assertNotNull(serverUser("dee@example.com", "secret"));
    }
}
