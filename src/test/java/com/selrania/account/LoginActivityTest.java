package com.selrania.account;

import static org.junit.Assert.*;

import com.example.database_and_network.data.UserProfile;
import com.selrania.*;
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
        assertNext(login, TermsAndConditionsActivity.class);
        Realm realm = Realm.getDefaultInstance();
        assertEquals("ann@example.com", realm.where(UserProfile.class).findFirst().getEmail());
        realm.close();
        clearStore();

        call("PUT", "api/v1/agree_terms", token, "user[terms_agreed]=true");
        assertNext(login("ann@example.com", "secret"), MyNumbersActivity.class);
    }

    @Test
    public void refusalsSendNothingAndLinksOpenTheirScreens() {
        Object[][] cases = {{"", "pw", R.string.no_email_entered}, {"a@b.com", "", R.string.no_password_entered},
                {"a@b", "pw", R.string.invalid_email}};
        for (Object[] c : cases) {
            login((String) c[0], (String) c[1]);
            assertToast((Integer) c[2]);
        }
        networkOff();
        LoginActivity login = login("a@b.com", "pw");
        assertToast(R.string.no_network);
        assertNull(ShadowDialog.getLatestDialog());

        click(login, R.id.registerButton);
        assertNext(login, RegisterActivity.class);
        click(login, R.id.forgot_password_id);
        assertNext(login, AccountRecoveryActivity.class);
    }

    @Test
    public void storedUserOpensMyNumbersAndUpdatesAppVersion() {
        server.addUser("cy@example.com", "secret", "Europe/Berlin");
        storeUser("cy@example.com", "secret");
        assertNext(Robolectric.buildActivity(LoginActivity.class).setup().get(), MyNumbersActivity.class);
        idleUntil(() -> serverUser("cy@example.com", "secret").getAppVersion() == 11);
    }
}
