package com.selrania.account;

import static org.junit.Assert.*;

import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.selrania.AccountRecoveryActivity;
import com.selrania.ChangePasswordActivity;
import com.selrania.splash.SplashActivity;
import com.wdaa.whatsdog.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class AccountRecoveryActivityTest extends AccountTestBase {

    private static AccountRecoveryActivity recover(String email) {
        AccountRecoveryActivity recovery = Robolectric.buildActivity(AccountRecoveryActivity.class).setup().get();
        type(recovery, R.id.recovery_email_field, email);
        click(recovery, R.id.recover_button);
        return recovery;
    }

    private static ChangePasswordActivity change(Intent intent, String password, String again) {
        ChangePasswordActivity change = Robolectric.buildActivity(ChangePasswordActivity.class, intent).setup().get();
        type(change, R.id.password_edittext_id, password);
        type(change, R.id.retype_edittext_id, again);
        click(change, R.id.set_new_pass_id);
        return change;
    }

    @Test
    public void mailsResetCodeAndHaveACodeOpensChangePassword() {
        server.addUser("ann@example.com", "secret", "Europe/Berlin");
        AccountRecoveryActivity recovery = recover("Ann@Example.com");
        awaitToast(R.string.email_sent_succesfully);
        assertNotNull(server.resetCode("ann@example.com"));
        click(recovery, R.id.have_a_code_button);
        assertNext(recovery, ChangePasswordActivity.class);
    }

    @Test
    public void recoveryRefusals() {
        recover("ann@example");
        assertToast(R.string.email_not_valid);
        recover("nobody@example.com");
        awaitToast(R.string.error_reset_password);
        networkOff();
        recover("ann@example.com");
        assertToast(R.string.no_network);
    }

    @Test
    public void linkFillsInTheCodeAndNewPasswordLogsIn() {
        server.addUser("bob@example.com", "secret", "Europe/Berlin");
        call("POST", "api/v1/reset_password", null, "email=bob@example.com");
        String code = server.resetCode("bob@example.com");
        ChangePasswordActivity change = change(new Intent(Intent.ACTION_VIEW,
                Uri.parse(server.url() + "change_password?hash=" + code)), "fresh", "fresh");
        assertEquals(code, ((TextView) change.findViewById(R.id.email_verification_code_id)).getText().toString());
        assertNext(change, SplashActivity.class);
        assertToast(R.string.passwrod_changed_message);
        assertNotNull(serverUser("bob@example.com", "fresh"));
        assertNull(serverUser("bob@example.com", "secret"));
    }

    @Test
    public void changeRefusals() {
        Intent wrongCode = new Intent(Intent.ACTION_VIEW, Uri.parse("https://example.com/x?hash=0000"));
        Object[][] cases = {{"", "fresh", R.string.password_field_empty}, {"fresh", "", R.string.retype_password_fieled_empty},
                {"fresh", "frash", R.string.password_not_match}};
        for (Object[] c : cases) {
            change(wrongCode, (String) c[0], (String) c[1]);
            assertToast((Integer) c[2]);
        }
        change(wrongCode, "fresh", "fresh");
        awaitToast(R.string.error_set_password);
        networkOff();
        change(wrongCode, "fresh", "fresh");
        assertToast(R.string.no_network);
    }
}
