package com.selrania.splash;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.selrania.LoginActivity;
import com.selrania.UpdateInitialConfigService;
import com.wdaa.whatsdog.R;

import java.lang.reflect.Method;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import testsupport.AppTestBase;

public class SplashActivityTest extends AppTestBase {

    @Test
    public void launcherRefusesUnlicensedAppAndRetryChecksAgain() {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        // Built as the launcher builds it; under test the licence check refuses, so the error
        // slate shows.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        TextView error = splash.findViewById(R.id.error_message);
        String refusal = error.getText().toString();
        String support = app.getString(R.string.support_email);
        assertEquals(app.getString(R.string.app_disabled_error, support), refusal);
        assertEquals("mailto:" + support, error.getUrls()[0].getURL());
        assertEquals(View.VISIBLE, splash.findViewById(R.id.error_slate).getVisibility());

        // Cleared so that the refusal coming back after the retry proves the check ran again.
        error.setText("");
        splash.findViewById(R.id.retry_button).performClick();
        // Two seconds of looper time, so any delayed step would have run by now.
        idleFor(2000);
        assertEquals(refusal, error.getText().toString());
        // A refused check starts neither the config service nor login.
        assertNull(shadowOf(splash).getNextStartedService());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void firstMessageShowsAsHtmlAndOkOpensLogin() throws Exception {
        server.addMessage("<b>Hello</b> <a href=\"https://example.com/news\">news</a>");
        SplashActivity splash = behindLicenceCheck(null);
        assertEquals(UpdateInitialConfigService.class.getName(),
                shadowOf(splash).getNextStartedService().getComponent().getClassName());
        idleUntil(() -> splash.findViewById(R.id.message_container).getVisibility() == View.VISIBLE);
        TextView message = splash.findViewById(R.id.message);
        // The HTML is rendered: tags leave no text, and the link stays as a URL span.
        assertEquals("Hello news", message.getText().toString());
        assertEquals("https://example.com/news", message.getUrls()[0].getURL());
        assertTrue(message.getMovementMethod() instanceof LinkMovementMethod);
        // The message stays until OK is tapped; no login starts on a timer.
        idleFor(2000);
        assertNull(shadowOf(splash).getNextStartedActivity());
        splash.findViewById(R.id.ok_button).performClick();
        assertLoginStarted(splash);
        idleFor(0);
    }

    @Test
    public void noMessagesOpensLoginAfterTheDelay() throws Exception {
        SplashActivity splash = behindLicenceCheck(null);
        // idleUntil only runs tasks already due, so each round moves the clock 100 ms to reach the
        // delayed login.
        idleUntil(() -> idleFor(100) && shadowOf(splash).peekNextStartedActivity() != null);
        assertLoginStarted(splash);
        assertEquals(View.INVISIBLE, splash.findViewById(R.id.message_container).getVisibility());
    }

    @Test
    public void newsErrorShowsOnTheSlateThenLogin() throws Exception {
        SplashActivity splash = behindLicenceCheck("http://127.0.0.1:1/");
        TextView error = splash.findViewById(R.id.error_message);
        idleUntil(() -> error.getText().toString().equals(splash.getString(R.string.news_error)));
        assertEquals(View.VISIBLE, splash.findViewById(R.id.error_slate).getVisibility());
        assertNull(shadowOf(splash).getNextStartedActivity());
        // After the error, login starts about one second later.
        idleFor(1000);
        assertLoginStarted(splash);
    }

    /** Goes on from the refused licence check as a licensed splash would. */
    private static SplashActivity behindLicenceCheck(String serverUrl) throws Exception {
        String url = System.getProperty("server.url");
        System.setProperty("server.url", serverUrl == null ? url : serverUrl);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        System.setProperty("server.url", url);
        // Runs the private loadNews step that a passed licence check would run.
        Method loadNews = SplashActivity.class.getDeclaredMethod("loadNews");
        loadNews.setAccessible(true);
        loadNews.invoke(splash);
        return splash;
    }

    private static void assertLoginStarted(SplashActivity splash) {
        assertEquals(LoginActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Returns true so it can be chained inside an idleUntil condition.
     */
    private static boolean idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        return true;
    }
}
