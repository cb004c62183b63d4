package com.selrania.navigation;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.*;

import com.example.database_and_network.data.*;
import com.google.gson.Gson;
import com.selrania.*;
import com.selrania.mynumbers.MyNumbersActivity;
import com.selrania.news.SystemStatusActivity;
import com.selrania.results.ResultActivity;
import com.selrania.settings.NewSettingsActivity;
import com.selrania.splash.SplashActivity;
import com.wdaa.whatsdog.R;

import org.junit.Test;
import org.robolectric.shadows.*;

public class NavigationDrawerTest extends DrawerScreen {

    /** The rows' texts, the checked one marked with *. */
    private static String rows(ListView drawer) {
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < drawer.getAdapter().getCount(); i++) {
            rows.append(((TextView) drawer.getAdapter().getView(i, null, drawer)).getText()).append(drawer.isItemChecked(i) ? "*|" : "|");
        }
        return rows.toString();
    }

    @Test
    public void userSeesItemsInOrderEachOpensItsScreenWithoutAnimation() throws Exception {
        signIn(1);
        store(new Gson().fromJson("{\"update_url\":\"\"}", AppSettings.class));
        ProfileActivity a = start(ProfileActivity.class);
        ListView drawer = a.findViewById(R.id.left_drawer);
        assertEquals("My numbers|Results|Settings|Profile*|System messages|FAQ|Support|Terms and conditions|Logout|", rows(drawer));
        assertEquals(email, a.getSupportActionBar().getSubtitle());

        Class<?>[] screens = {MyNumbersActivity.class, ResultActivity.class, NewSettingsActivity.class, ProfileActivity.class,
                SystemStatusActivity.class, FaqActivity.class, null, TermsAndConditionsActivity.class};
        ShadowActivity shadow = shadowOf(a);
        for (int i = 0; i < screens.length; i++) {
            drawer.performItemClick(drawer.getAdapter().getView(i, null, drawer), i, i);
            if (screens[i] == null) {
                assertTrue(ShadowDialog.getLatestDialog().isShowing()); // Support
                continue;
            }
            Intent next = shadow.getNextStartedActivity();
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
            assertEquals(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT, next.getFlags());
            assertEquals(0, shadow.getPendingTransitionEnterAnimationResourceId());
            assertEquals(0, shadow.getPendingTransitionExitAnimationResourceId());
        }
    }

    @Test
    public void administratorSeesAdministratorAndStoredUpdateUrlInRed() throws Exception {
        signIn(2);
        store(new Gson().fromJson("{\"update_url\":\"https://example.com/app.apk\"}", AppSettings.class));
        NewSettingsActivity a = start(NewSettingsActivity.class);
        ListView drawer = a.findViewById(R.id.left_drawer);
        assertEquals("Update app|My numbers|Results|Settings*|Profile|System messages|FAQ|Support|Terms and conditions|Logout|Administrator|",
                rows(drawer));
        assertEquals(a.getColor(R.color.red), ((TextView) drawer.getAdapter().getView(0, null, drawer)).getCurrentTextColor());

        click(a, NavigationItem.UPDATE_APP);
        Intent browser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://example.com/app.apk", browser.getDataString());
        click(a, NavigationItem.ADMINISTRATOR);
        assertEquals(AdministratorActivity.class.getName(), next(a));
    }

    @Test
    public void withNoStoredUserTheSplashRestartsWithToast() {
        assertEquals(SplashActivity.class.getName(), next(start(ProfileActivity.class)));
        assertTrue(ShadowToast.showedToast("Could not read the stored user"));
    }

    @Test
    public void logoutTellsTheServerWhenOnlineAndClearsDataEitherWay() throws Exception {
        signIn(1);
        ProfileActivity a = start(ProfileActivity.class);
        click(a, NavigationItem.LOGOUT);
        idleUntil(() -> stored(UserProfile.class) == null);
        assertEquals(SplashActivity.class.getName(), next(a));
        assertEquals("Logged out successfully", ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());
        String profile = serverProfile("secret1");
        assertTrue(profile, profile.contains("\"push_token\":\"\"") && profile.contains("\"timezone\":\"Europe/Berlin\""));

        signIn(1);
        a = start(ProfileActivity.class);
        offline();
        click(a, NavigationItem.LOGOUT);
        idle();
        assertNull(stored(UserProfile.class));
        assertEquals(SplashActivity.class.getName(), next(a));
        assertEquals("No network connection", ShadowToast.getTextOfLatestToast());
        assertTrue(serverProfile("secret1").contains("\"push_token\":null"));
    }
}
