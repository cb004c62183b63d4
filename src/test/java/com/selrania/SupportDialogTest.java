package com.selrania;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.*;

import androidx.appcompat.app.AlertDialog;

import com.example.database_and_network.data.*;
import com.google.gson.Gson;
import com.selrania.navigation.*;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class SupportDialogTest extends DrawerScreen {

    private ProfileActivity a;

    /** Opens Support from the drawer, presses the button: what it started. */
    private Intent press(int button) {
        click(a, NavigationItem.SUPPORT);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        idle();
        return shadowOf(a).getNextStartedActivity();
    }

    private Intent mail() {
        Intent mail = press(DialogInterface.BUTTON_POSITIVE).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:", mail.getDataString());
        return mail;
    }

    @Test
    public void contactSupportAndReadFaq() {
        signIn(1);
        SyncSettings number = new SyncSettings();
        number.updateToken("491701234567");
        number.updateAutoSync(true);
        store(number);
        a = start(ProfileActivity.class);
        Intent mail = mail();
        assertArrayEquals(new String[]{"support@example.com"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        String sound = "content://settings/system/notification_sound";
        assertEquals("E-mail: " + email + "\nVersion: 4.11\nNotifications enabled: true\nOnline ringtone: " + sound
                + "\nOffline ringtone: " + sound + "\nVibrate: true\nColour: #2E7D32\n491701234567: ON: true OFF: true\n",
                mail.getStringExtra(Intent.EXTRA_TEXT));

        store(new Gson().fromJson("{\"support_email\":\"help@example.org\"}", AppSettings.class));
        assertArrayEquals(new String[]{"help@example.org"}, mail().getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals(FaqActivity.class.getName(), press(DialogInterface.BUTTON_NEGATIVE).getComponent().getClassName());
    }
}
