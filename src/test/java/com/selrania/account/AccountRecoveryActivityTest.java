package com.selrania.account;

import static org.junit.Assert.*;

import com.selrania.AccountRecoveryActivity;
import com.selrania.ChangePasswordActivity;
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

    @Test
    public void mailsResetCodeAndHaveACodeOpensChangePassword() {
        server.addUser("ann@example.com", "secret", "Europe/Berlin");
        AccountRecoveryActivity recovery = recover("Ann@Example.com");
        awaitToast(R.string.email_sent_succesfully);
        assertNotNull(server.resetCode("ann@example.com"));
        click(recovery, R.id.have_a_code_button);
        assertEquals(ChangePasswordActivity.class.getName(), next(recovery));
    }

    @Test
    public void refusesInvalidEmailUnknownAccountAndNoNetwork() {
        recover("ann@example");
        assertToast(R.string.email_not_valid);
        recover("nobody@example.com");
        awaitToast(R.string.error_reset_password);
        server.addUser("dee@example.com", "secret", "Europe/Berlin");
        networkOff();
        recover("dee@example.com");
        assertToast(R.string.no_network);
        assertNull(server.resetCode("dee@example.com"));
    }
}
