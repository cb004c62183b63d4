package com.selrania.account;

import static org.junit.Assert.*;

import com.example.database_and_network.data.UserProfile;
import com.selrania.AccountRecoveryActivity;
import com.selrania.LoginActivity;
import com.selrania.RegisterActivity;
import com.selrania.TermsAndConditionsActivity;
import com.selrania.mynumbers.MyNumbersActivity;
import com.wdaa.whatsdog.R;

import io.realm.Realm;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class LoginActivityTest extends AccountTestBase {

    private static LoginActivity login(String email, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.email_field, email);
        type(login, R.id.password_field, password);
        click(login, R.id.loginButton);
        return login;
    }

    @Test
    public void logsInStoresUserAndOpensTermsUntilAgreed() {
        String token = server.addUser("ann@example.com", "secret", "Europe/Berlin");
        login("ann@example.com", "wrong");
        awaitToast(R.string.server_error_at_login);

        LoginActivity login = login("Ann@Example.com", "secret");
        assertEquals(TermsAndConditionsActivity.class.getName(), next(login));
        Realm realm = Realm.getDefaultInstance();
        assertEquals("ann@example.com", realm.where(UserProfile.class).findFirst().getEmail());
        realm.executeTransaction(r -> r.delete(UserProfile.class));
        realm.close();

        call("PUT", "api/v1/agree_terms", token, "user[terms_agreed]=true");
        assertEquals(MyNumbersActivity.class.getName(), next(login("ann@example.com", "secret")));
    }

    @Test
    public void refusalsShowTheirToastAndSendNothing() {
        Object[][] cases = {{"", "secret", R.string.no_email_entered}, {"ann@example.com", "", R.string.no_password_entered},
                {"ann@example", "secret", R.string.invalid_email}, {"ann@example.com", "secret", R.string.no_network}};
        for (Object[] c : cases) {
            if (c[2].equals(R.string.no_network)) {
                networkOff();
            }
            login((String) c[0], (String) c[1]);
            assertToast((Integer) c[2]);
        }
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void storedUserOpensMyNumbersAndUpdatesAppVersion() {
        server.addUser("cy@example.com", "secret", "Europe/Berlin");
        storeUser("cy@example.com", "secret");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals(MyNumbersActivity.class.getName(), next(login));
        idleUntil(() -> serverUser("cy@example.com", "secret").getAppVersion() == 11);
    }

    @Test
    public void registerAndForgotPasswordOpenTheirScreens() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.registerButton);
        assertEquals(RegisterActivity.class.getName(), next(login));
        click(login, R.id.forgot_password_id);
        assertEquals(AccountRecoveryActivity.class.getName(), next(login));
    }
}
