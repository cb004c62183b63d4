package com.selrania;

import static org.junit.Assert.*;

import android.widget.*;

import com.example.database_and_network.data.*;
import com.selrania.navigation.DrawerScreen;
import com.wdaa.whatsdog.R;

import org.junit.Test;
import org.robolectric.shadows.*;

public class ProfileActivityTest extends DrawerScreen {

    private ProfileActivity a;

    private void type(int field, String text) {
        ((EditText) a.findViewById(field)).setText(text);
    }

    private String click(int button) {
        a.findViewById(button).performClick();
        idle();
        return ShadowToast.getTextOfLatestToast();
    }

    private void clickAndWaitFor(int button, String toast) {
        click(button);
        idleUntil(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void changePasswordRefusesThenShowsServerErrorThenStoresUser() throws Exception {
        signIn(1);
        a = start(ProfileActivity.class);
        int save = R.id.save_new_password_button;
        assertEquals("Please enter your password", click(save));
        type(R.id.new_password_field, "newpass");
        assertEquals("Please retype your password", click(save));
        type(R.id.new_password_verification_field, "newpasz");
        assertEquals("Passwords do not match", click(save));
        type(R.id.new_password_verification_field, "newpass");
        clickAndWaitFor(save, "Server error while changing the password"); // no old password

        type(R.id.old_password_field, "secret1");
        server.setRole(email, 2);
        clickAndWaitFor(save, "Password changed successfully");
        serverProfile("newpass");
        assertEquals(2, stored(UserProfile.class).getRole());
        assertEquals("", ((EditText) a.findViewById(R.id.old_password_field)).getText().toString());
        assertEquals("", ((EditText) a.findViewById(R.id.new_password_verification_field)).getText().toString());

        type(R.id.new_password_field, "third");
        type(R.id.new_password_verification_field, "third");
        offline();
        assertEquals("No network connection", click(save));
    }

    @Test
    public void timeZoneUnchangedSendsNothingChangedStoresUserAndClearsCachedResults() throws Exception {
        signIn(1);
        store(new NumberStatus(), new TimedRecord());
        a = start(ProfileActivity.class);
        int toasts = ShadowToast.shownToastCount();
        click(R.id.save_timezone_button);
        assertEquals(toasts, ShadowToast.shownToastCount());
        assertNull(ShadowDialog.getLatestDialog());

        Spinner zones = a.findViewById(R.id.change_timezone_spinner);
        for (int i = 0; i < zones.getCount(); i++) {
            if (zones.getItemAtPosition(i).toString().startsWith("Asia/Tokyo ")) {
                zones.setSelection(i);
            }
        }
        clickAndWaitFor(R.id.save_timezone_button, "Cache cleared");
        assertEquals("Asia/Tokyo", stored(UserProfile.class).getTimezone());
        assertTrue(serverProfile("secret1").contains("\"timezone\":\"Asia/Tokyo\""));
        assertNull(stored(NumberStatus.class));
        assertNull(stored(TimedRecord.class));
    }
}
