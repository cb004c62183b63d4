package com.selrania.navigation;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.*;

import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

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
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

public class NavigationDrawerTest extends DrawerScreen {

    private static final String SPLASH = SplashActivity.class.getName();

    /** Row texts; * marks the checked row. */
    private static String rows(ListView drawer) {
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < drawer.getAdapter().getCount(); i++) {
            // Rows are read as TextViews; "*" also checks that the current screen's own item is
            // the selected one.
            rows.append(((TextView) row(drawer, i)).getText()).append(drawer.isItemChecked(i) ? "*|" : "|");
        }
        return rows.toString();
    }

    @Test
    public void itemsInOrderEachOpensItsScreen() {
        signIn(1);
        // An empty update_url leaves out the "Update app" row, as the next assertion shows.
        store(new Gson().fromJson("{\"update_url\":\"\"}", AppSettings.class));
        ProfileActivity a = start(ProfileActivity.class);
        ListView drawer = a.findViewById(R.id.left_drawer);
        // Role 1 with no update URL; Profile is checked because the screen is ProfileActivity.
        assertEquals("My numbers|Results|Settings|Profile*|System messages|FAQ|Support|Terms and conditions|Logout|", rows(drawer));
        assertEquals(email, a.getSupportActionBar().getSubtitle());

        // Index-aligned with the rows above; null marks Support, which shows a dialog instead of
        // starting a screen. Logout is left out, since it ends the session.
        Class<?>[] screens = {MyNumbersActivity.class, ResultActivity.class, NewSettingsActivity.class, ProfileActivity.class,
                SystemStatusActivity.class, FaqActivity.class, null, TermsAndConditionsActivity.class};
        for (int i = 0; i < screens.length; i++) {
            // Profile is clicked too: the current screen also restarts itself.
            drawer.performItemClick(row(drawer, i), i, i);
            if (screens[i] == null) {
                assertTrue(ShadowDialog.getLatestDialog().isShowing()); // Support
                continue;
            }
            Intent next = shadowOf(a).getNextStartedActivity();
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
            // Exactly this flag and no other, and no enter animation below.
            assertEquals(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT, next.getFlags());
            assertEquals(0, shadowOf(a).getPendingTransitionEnterAnimationResourceId());
        }
    }

    @Test
    public void toggleFollowsADrawerRestoredOpen() {
        signIn(1);
        ActivityController<ProfileActivity> screen = Robolectric.buildActivity(ProfileActivity.class).setup();
        ((DrawerLayout) screen.get().findViewById(R.id.drawer_layout)).openDrawer(GravityCompat.START, false);
        // Runs the save and restore cycle; the toggle must follow the drawer restored open.
        screen.recreate();
        Toolbar bar = screen.get().findViewById(androidx.appcompat.R.id.action_bar);
        // Progress 1 is the arrow of a fully open drawer.
        assertEquals(1f, ((DrawerArrowDrawable) bar.getNavigationIcon()).getProgress(), 0f);
    }

    @Test
    public void administratorAndUpdateUrlItems() {
        signIn(2);
        store(new Gson().fromJson("{\"update_url\":\"https://example.com/app.apk\"}", AppSettings.class));
        NewSettingsActivity a = start(NewSettingsActivity.class);
        ListView drawer = a.findViewById(R.id.left_drawer);
        // With an update URL, "Update app" comes first (in red); role 2 adds Administrator last.
        assertEquals("Update app|My numbers|Results|Settings*|Profile|System messages|FAQ|Support|Terms and conditions|Logout|Administrator|",
                rows(drawer));
        assertEquals(a.getColor(R.color.red), ((TextView) row(drawer, 0)).getCurrentTextColor());

        click(a, NavigationItem.UPDATE_APP);
        Intent browser = shadowOf(a).getNextStartedActivity();
        // Action and data compared in one string so a failure shows both.
        assertEquals(Intent.ACTION_VIEW + " https://example.com/app.apk", browser.getAction() + " " + browser.getDataString());
        click(a, NavigationItem.ADMINISTRATOR);
        assertEquals(AdministratorActivity.class.getName(), next(a));
    }

    @Test
    public void noStoredUserRestartsSplash() {
        // No signIn, so no profile is stored.
        assertEquals(SPLASH, next(start(ProfileActivity.class)));
        assertTrue(ShadowToast.showedToast("Could not read the stored user"));
    }

    @Test
    public void logoutOnlineAndOffline() {
        signIn(1);
        ProfileActivity a = start(ProfileActivity.class);
        click(a, NavigationItem.LOGOUT);
        // Online logout finishes only after the server answers, so the test waits for the profile
        // to go.
        idleUntil(() -> stored(UserProfile.class) == null);
        assertEquals(SPLASH, next(a));
        assertEquals("Logged out successfully", ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());
        String profile = serverProfile("secret1");
        // The server blanks the push token to "" but keeps the timezone.
        assertTrue(profile, profile.contains("\"push_token\":\"\"") && profile.contains("\"timezone\":\"Europe/Berlin\""));

        signIn(1);
        a = start(ProfileActivity.class);
        // Offline only after start, so the screen itself loaded normally.
        offline();
        click(a, NavigationItem.LOGOUT);
        // One idle is enough: offline logout does not wait for any request.
        idle();
        assertNull(stored(UserProfile.class));
        assertEquals(SPLASH, next(a));
        assertEquals("No network connection", ShadowToast.getTextOfLatestToast());
        // The server was never told, so its push token stays null while the local profile is still
        // cleared.
        assertTrue(serverProfile("secret1").contains("\"push_token\":null"));
    }
}
