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

    private EditText field(int id) {
        return a.findViewById(id);
    }

    private String click(int button) {
        a.findViewById(button).performClick();
        idle();
        return ShadowToast.getTextOfLatestToast();
    }

    private static void select(Spinner zones, String zone) {
        for (int i = 0; i < zones.getCount(); i++) {
            // Matches the name followed by a space, so a longer zone starting with the same name
            // is not taken; the last match wins.
            if (zones.getItemAtPosition(i).toString().startsWith(zone + " ")) {
                zones.setSelection(i);
            }
        }
    }

    private void await(int button, String toast) {
        click(button);
        idleUntil(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void changePassword() {
        signIn(1);
        a = start(ProfileActivity.class);
        int save = R.id.save_new_password_button, pass = R.id.new_password_field, again = R.id.new_password_verification_field;
        assertEquals("Please enter your password", click(save));
        field(pass).setText("newpass");
        assertEquals("Please retype your password", click(save));
        field(again).setText("newpasz");
        assertEquals("Passwords do not match", click(save));
        field(again).setText("newpass");
        await(save, "Server error while changing the password"); // no old password

        field(R.id.old_password_field).setText("secret1");
        server.setRole(email, 2);
        await(save, "Password changed successfully");
        // The server must now accept the new password.
        serverProfile("newpass");
        assertEquals(2, stored(UserProfile.class).getRole());
        // After success all three password fields are empty.
        assertEquals("", field(R.id.old_password_field).getText() + "" + field(pass).getText() + field(again).getText());
        field(pass).setText("third");
        field(again).setText("third");
        offline();
        assertEquals("No network connection", click(save));
    }

    @Test
    public void changeTimeZone() {
        signIn(1);
        store(new NumberStatus(), new TimedRecord());
        a = start(ProfileActivity.class);
        // Saving the unchanged zone shows no toast and no dialog.
        int toasts = ShadowToast.shownToastCount();
        click(R.id.save_timezone_button);
        assertEquals(toasts, ShadowToast.shownToastCount());
        assertNull(ShadowDialog.getLatestDialog());

        Spinner zones = a.findViewById(R.id.change_timezone_spinner);
        select(zones, "Asia/Tokyo");
        // A changed zone clears the stored number statuses and timed records.
        await(R.id.save_timezone_button, "Cache cleared");
        assertEquals("Asia/Tokyo", stored(UserProfile.class).getTimezone());
        assertTrue(serverProfile("secret1").contains("\"timezone\":\"Asia/Tokyo\""));
        assertNull(stored(NumberStatus.class));
        assertNull(stored(TimedRecord.class));

        // Back to the zone the screen opened with, in the same session.
        select(zones, "Europe/Berlin");
        // Reset so the wait cannot pass on the toast from the first save.
        ShadowToast.reset();
        await(R.id.save_timezone_button, "Cache cleared");
        assertTrue(serverProfile("secret1").contains("\"timezone\":\"Europe/Berlin\""));
    }
}
