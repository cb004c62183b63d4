package com.selrania;

import static org.junit.Assert.*;

import android.widget.*;

import com.selrania.navigation.DrawerScreen;
import com.wdaa.whatsdog.R;

import java.time.*;
import java.time.format.DateTimeFormatter;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

public class AdministratorActivityTest extends DrawerScreen {

    @Test
    public void statusRefreshAndFailure() {
        // The screen shows the check time in the device's zone, so the expected text is formatted
        // the same way.
        DateTimeFormatter shown = DateTimeFormatter.ofPattern("dd-MM-yyyy HH:mm:ss").withZone(ZoneId.systemDefault());
        Instant check = Instant.parse("2021-03-05T14:07:09Z"), later = check.plusSeconds(60);
        signIn(2);
        server.setNumbersAllowed(false, null);
        server.setLastDeadCheck(check);
        AdministratorActivity a = start(AdministratorActivity.class);
        Switch allowed = a.findViewById(R.id.switch1);
        TextView lastCheck = a.findViewById(R.id.last_dead_check);
        idleUntil(() -> shown.format(check).contentEquals(lastCheck.getText()));
        assertFalse(allowed.isChecked());

        server.setNumbersAllowed(true, null);
        server.setLastDeadCheck(later);
        a.findViewById(R.id.refresh_button).performClick();
        // A refresh must pick up both changed server values.
        idleUntil(allowed::isChecked);
        assertEquals(shown.format(later), lastCheck.getText().toString());

        // Refused by the server, the refresh only logs; the switch and the time keep their last
        // values.
        server.setRole(email, 1); // the server now refuses
        server.setNumbersAllowed(false, null);
        a.findViewById(R.id.refresh_button).performClick();
        idleUntil(() -> !ShadowLog.getLogsForTag("AdministratorActivity").isEmpty());
        assertTrue(allowed.isChecked());
        assertEquals(shown.format(later), lastCheck.getText().toString());
    }
}
