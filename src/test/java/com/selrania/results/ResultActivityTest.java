package com.selrania.results;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.example.database_and_network.data.AppSettings;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.selrania.mynumbers.NumbersTestBase;
import com.wdaa.whatsdog.R;

import io.realm.Realm;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.util.Date;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ResultActivityTest extends NumbersTestBase {

    private static final ZoneId BERLIN = ZoneId.of("Europe/Berlin");

    private static Instant at(int daysBack, int hour, int minute) {
        // Berlin wall time daysBack days ago, e.g. at(1, 23, 59) is 23:59 yesterday in Berlin, so
        // events fall on the user's days whatever the device zone.
        return LocalDate.now(BERLIN).minusDays(daysBack).atTime(hour, minute).atZone(BERLIN).toInstant();
    }

    private static void idle(long millis) {
        // Moves the looper clock, so tasks delayed by up to millis run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static String text(ResultActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static ListView page(ResultActivity activity, int position) {
        for (Fragment page : activity.getSupportFragmentManager().getFragments()) {
            // Pages not yet created have no view and are skipped; the "position" argument names
            // the number's page.
            if (page.getView() != null && page.requireArguments().getInt("position") == position) {
                return page.getView().findViewById(R.id.results_list);
            }
        }
        return null;
    }

    /** 0 for the no-results text, -1 while the page shows neither that nor rows. */
    private static int shown(ResultActivity activity, int position) {
        ListView list = page(activity, position);
        boolean none = list != null
                && ((View) list.getParent()).findViewById(R.id.results_empty_view).getVisibility() == View.VISIBLE;
        // The no-results view wins over rows; -1 covers a page not yet created or still loading.
        return none ? 0 : list != null && list.getCount() > 0 ? list.getCount() : -1;
    }

    @Test
    public void showsAPagePerNumberWithTheDaysEventsAndReloadsEveryPageOnADateChange() throws Exception {
        String token = login("results@example.com", BERLIN.getId());
        // Tabs follow the order in which the numbers are added.
        addNumber(token, "4930123456");
        addNumber(token, "447911123456");
        // Today: two events for the second number; yesterday: one for each, so Back changes both
        // pages.
        server.addEvent("447911123456", true, at(0, 8, 15));
        server.addEvent("447911123456", false, at(0, 8, 45));
        server.addEvent("447911123456", true, at(1, 23, 59));
        server.addEvent("4930123456", false, at(1, 9, 0));
        ResultActivity activity = Robolectric.buildActivity(ResultActivity.class,
                new Intent().putExtra("position", 0).putExtra("intent_number", "447911123456")).setup().get();
        idleUntil(() -> shown(activity, 0) == 0 && shown(activity, 1) == 2);
        idle(100);

        TabLayout tabs = activity.findViewById(R.id.tab_layout_tab);
        assertEquals("+4930123456", tabs.getTabAt(0).getText().toString());
        assertEquals("+447911123456", tabs.getTabAt(1).getText().toString());
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.pager)).getCurrentItem());
        assertEquals(LocalDate.now(BERLIN).toString(), text(activity, R.id.date_text));
        assertTrue(text(activity, R.id.results_timezone).contains("Europe/Berlin"));
        // Rows read "HH:mm:ss", two spaces, then the number and its state, in the user's zone.
        assertEquals("08:15:00  +447911123456 is online", page(activity, 1).getItemAtPosition(0));
        assertEquals("08:45:00  +447911123456 went offline", page(activity, 1).getItemAtPosition(1));

        // Back reloads every page, not only the current one.
        activity.findViewById(R.id.date_button_back).performClick();
        idleUntil(() -> shown(activity, 0) == 1 && shown(activity, 1) == 1);
        assertEquals("09:00:00  +4930123456 went offline", page(activity, 0).getItemAtPosition(0));
        assertEquals("23:59:00  +447911123456 is online", page(activity, 1).getItemAtPosition(0));

        // A page opens the payment panel through its host; Back closes it.
        Realm realm = Realm.getDefaultInstance();
        // A stored "google" provider makes the page's pay button open the panel inside the screen.
        realm.executeTransaction(r -> r.copyToRealm(
                new Gson().fromJson("{\"payment_provider\":\"google\"}", AppSettings.class)));
        realm.close();
        ((View) page(activity, 1).getParent()).findViewById(R.id.results_pay_button).performClick();
        // idle(0) runs posted tasks without moving the clock.
        idle(0);
        View panel = activity.findViewById(R.id.payment_fragment);
        assertEquals(View.VISIBLE, panel.getVisibility());
        activity.onBackPressed();
        assertEquals(View.GONE, panel.getVisibility());
    }

    /** Device zone in daylight saving from 30 to 10 days ago, changing at 02:00: a 23- and a 25-hour day. */
    @Test
    public void backAndForwardStepOneCalendarDayOverDaylightSavingChanges() {
        // UTC dates: daylight saving begins 30 days ago and ends 20 days later.
        LocalDate start = LocalDate.now(ZoneOffset.UTC).minusDays(30), end = start.plusDays(20);
        TimeZone deviceZone = TimeZone.getDefault();
        // SimpleTimeZone months count from 0, hence -1; day of week 0 means the exact day of
        // month; 7,200,000 ms is 02:00; one hour saved.
        TimeZone.setDefault(new SimpleTimeZone(0, "Shifting", start.getMonthValue() - 1, start.getDayOfMonth(), 0,
                7_200_000, end.getMonthValue() - 1, end.getDayOfMonth(), 0, 7_200_000));
        try {
            login("dst@example.com", BERLIN.getId());
            // Back from the day after the 23-hour day must land on that day, neither skipping nor
            // repeating it.
            assertEquals(start.toString(), stepFrom(start.plusDays(1), R.id.date_button_back));
            // Forward from the 25-hour day must reach the next calendar day.
            assertEquals(end.plusDays(1).toString(), stepFrom(end, R.id.date_button_forward));
        } finally {
            // Restored so other tests run in the usual device zone.
            TimeZone.setDefault(deviceZone);
        }
    }

    private static String stepFrom(LocalDate day, int button) {
        ResultActivity activity = Robolectric.buildActivity(ResultActivity.class,
                new Intent().putExtra("intent_timestamp", day + "T12:00:00.000+0000")).setup().get();
        activity.findViewById(button).performClick();
        idle(0);
        return text(activity, R.id.date_text);
    }

    /** Device zone UTC+14, user zone UTC-10: the user's today is the device's yesterday. */
    @Test
    public void dateMovesOnlyWithinTheLastTwoMonthsUpToTodayInTheUsersZone() {
        TimeZone deviceZone = TimeZone.getDefault();
        // UTC+14 against the user's UTC-10: 24 hours apart, so the device's date is a day ahead.
        TimeZone.setDefault(TimeZone.getTimeZone("Pacific/Kiritimati"));
        try {
            login("dates@example.com", "Pacific/Honolulu");
            ResultActivity activity = Robolectric.buildActivity(ResultActivity.class).setup().get();
            View back = activity.findViewById(R.id.date_button_back);
            View forward = activity.findViewById(R.id.date_button_forward);
            LocalDate today = LocalDate.now(ZoneId.of("Pacific/Honolulu"));
            // Opens on the user's today, not the device's.
            assertEquals(today.toString(), text(activity, R.id.date_text));

            forward.performClick();
            idle(0);
            // Forward from today is refused and the date stays.
            assertEquals(today.toString(), text(activity, R.id.date_text));
            // After a click both buttons stay disabled for 2500 ms: still off at 2499, on again at
            // 2500.
            assertFalse(back.isEnabled() || forward.isEnabled());
            idle(2499);
            assertFalse(back.isEnabled() || forward.isEnabled());
            idle(1);
            assertTrue(back.isEnabled() && forward.isEnabled());
            back.performClick();
            idle(0);
            assertEquals(today.minusDays(1).toString(), text(activity, R.id.date_text));

            // Opened (as from a push) at the first day of the last two months: Back is refused.
            LocalDate first = LocalDate.now().minusMonths(2);
            String timestamp = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZZZZZ").format(
                    Date.from(first.atTime(12, 0).atZone(ZoneId.systemDefault()).toInstant()));
            activity = Robolectric.buildActivity(ResultActivity.class,
                    new Intent().putExtra("intent_timestamp", timestamp)).setup().get();
            activity.findViewById(R.id.date_button_back).performClick();
            idle(0);
            // Back is refused at the first day of the last two months, so the date stays.
            assertEquals(first.toString(), text(activity, R.id.date_text));
        } finally {
            TimeZone.setDefault(deviceZone);
        }
    }
}
