/*
 * Static helpers for the app's screens and network code: date strings built from Calendar fields,
 * a list of allowed time zones with their GMT offsets, raw-resource URIs, email checks and a way
 * to open a URL. It also handles a failed login. handleAuthError calls showErrorAndLogout only for
 * an HTTP 401. That method opens a Realm, passes it to clearRealmAndRestart, then closes it.
 * clearRealmAndRestart deletes the stored user and number data in one transaction, clears
 * notifications and restarts at the splash screen. The unpadded date helpers give strings like
 * "Y-3-7", and the padded ones give "Y-03-07" from the same inputs.
 */
package com.selrania.helper;

import android.app.NotificationManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import com.example.database_and_network.data.TimedRecord;
import com.example.database_and_network.data.NumberStatus;
import com.example.database_and_network.data.UserProfile;
import com.example.database_and_network.data.TrackedNumber;
import com.wdaa.whatsdog.R;
import com.selrania.splash.SplashActivity;

import io.realm.Realm;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.regex.Pattern;

import network.HttpStatusException;

public class AppUtils {

    /**
     * Sorts the list in place in ascending getSortOrder order; Collections.sort is stable, so
     * numbers with equal keys keep their current relative order.
     */
    public static void sortBySortKey(List<TrackedNumber> numbers) {

        Collections.sort(numbers, new Comparator<TrackedNumber>() {
            @Override
            public int compare(TrackedNumber o1, TrackedNumber o2) {
                if (o1.getSortOrder() < o2.getSortOrder()) {
                    return -1;
                } else if (o1.getSortOrder() == o2.getSortOrder()) {
                    return 0;
                } else {
                    return 1;
                }
            }
        });
    }

    /**
     * Builds "year-month-day" for the current moment as seen in the given zone, so near midnight
     * the day can differ from the device's local day; month and day are not zero-padded.
     */
    public static StringBuilder getDateStringInZone(TimeZone zone) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeZone(zone);
        StringBuilder dateKey = new StringBuilder();
        dateKey.append(calendar.get(Calendar.YEAR)).append("-")
                .append(calendar.get(Calendar.MONTH) + 1).append("-")
                .append(calendar.get(Calendar.DATE));
        return dateKey;
    }

    /**
     * Returns the allowed zone IDs grouped by raw offset from west to east; with hideOffset false
     * each entry reads like "Zone  - (-3:30) GMT".
     */
    public static String[] getTimeZoneIds(boolean hideOffset) {
        String[] ids = TimeZone.getAvailableIDs();
        int[] offsets = new int[ids.length];
        int count = 0;
        for (String id : ids)
            offsets[count++] = TimeZone.getTimeZone(id).getRawOffset();

        // Duplicates are removed first so that each offset's zones are listed once; sorting then
        // orders the groups by offset.
        offsets = distinctValues(offsets);
        Arrays.sort(offsets);

        String[] timeZones = new String[DateFormats.ALLOWED_ZONE_IDS.length];
        int timeZonesCount = 0;
        for (int i = 0; i < offsets.length; i++) {
            // Converts milliseconds to seconds and splits them into hours and minutes; for
            // -12600000 ms, p is -12600, hour is -3 (integer division truncates toward zero) and
            // min is 12600 % 3600 / 60 = 30, giving "-3:30".
            int p = offsets[i] / 1000;
            int hour = p / 3600;
            int min = Math.abs(p) % 3600 / 60;
            for (String tz : TimeZone.getAvailableIDs(offsets[i]))
                if (Arrays.asList(DateFormats.ALLOWED_ZONE_IDS).contains(tz)) {
                    String formattedStr = String.format("%s  - (%+d:%02d) GMT", tz, hour, min);
                    timeZones[timeZonesCount++] = hideOffset ? tz : formattedStr;
                }
        }

        // The array is sized for every allowed ID, so unused slots stay null and are removed here
        // before the result is returned.
        List<String> zones = new ArrayList<String>(Arrays.asList(timeZones));
        zones.removeAll(Collections.singleton(null));

        return zones.toArray(new String[zones.size()]);
    }

    /**
     * Takes a zero-based month as Calendar and date pickers use, so month 2 and day 7 give
     * "...-3-7".
     */
    public static String formatDate(int year, int month, int day) {
        StringBuilder sb = new StringBuilder();
        sb.append(year).append("-");
        sb.append(month + 1).append("-");
        sb.append(day);
        return sb.toString();
    }

    /**
     * A string that already holds a scheme ("://") is returned as a parsed URI; otherwise the name
     * is looked up as a raw resource, and getIdentifier returns 0 when no such resource exists, so
     * the URI then ends in "/0".
     */
    public static Uri getRawResourceUri(Context context, String resName) {
        int resId;
        if (resName != null && resName.contains("://")) {
            return Uri.parse(resName);
        } else {
            resId = context.getResources().getIdentifier(resName, "raw", context.getPackageName());
            return Uri.parse("android.resource://" + context.getPackageName() + "/" + resId);
        }
    }

    private static boolean notContains(int[] arr, int key) {
        for (int a : arr)
            if (a == key)
                return false;
        return true;
    }

    /**
     * Keeps the first occurrence of each value in input order and returns an array trimmed to the
     * number of distinct values found.
     */
    private static int[] distinctValues(int[] arr) {
        // -1 marks a slot that is not filled yet
        int[] temp = new int[arr.length];
        for (int i = 0; i < temp.length; i++)
            temp[i] = -1;

        int i = 0;
        for (int a : arr)
            if (notContains(temp, a))
                temp[i++] = a;

        int[] res = new int[i];
        System.arraycopy(temp, 0, res, 0, res.length);
        return res;
    }

    /**
     * Returns true when the whole string fails the pattern; matching ignores case, and the last
     * label must be 2 to 4 letters.
     */
    public static boolean isInvalidEmail(String email) {
        Pattern pattern;
        java.util.regex.Matcher matcher;
        final String EMAIL_PATTERN = "^[\\w\\.-]+@([\\w\\-]+\\.)+[A-Z]{2,4}$";
        pattern = Pattern.compile(EMAIL_PATTERN, Pattern.CASE_INSENSITIVE);
        matcher = pattern.matcher(email);
        return !matcher.matches();
    }

    public static StringBuilder getPaddedDate(int year, int month, int day) {
        // Locale.US symbols keep the digits ASCII whatever the device locale; the "00" pattern
        // pads single digits, so month index 2 and day 7 give "03" and "07".
        DecimalFormat intFormat = new DecimalFormat("00", new DecimalFormatSymbols(Locale.US));
        StringBuilder dateKey = new StringBuilder();
        dateKey.append(year).append("-").append(intFormat.format(month + 1)).append("-").append(intFormat.format(day));
        return dateKey;
    }

    public static StringBuilder getPaddedDateInZone(TimeZone zone) {
        DecimalFormat intFormat = new DecimalFormat("00", new DecimalFormatSymbols(Locale.US));
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeZone(zone);

        StringBuilder dateKey = new StringBuilder();
        dateKey.append(calendar.get(Calendar.YEAR)).append("-")
                .append(intFormat.format(calendar.get(Calendar.MONTH) + 1)).append("-")
                .append(intFormat.format(calendar.get(Calendar.DATE)));
        return dateKey;
    }

    /**
     * Uses the device's default time zone, unlike the zone-aware builders above.
     */
    public static String getDateString(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar.get(Calendar.YEAR) + "-" +
                (calendar.get(Calendar.MONTH) + 1) + "-" +
                calendar.get(Calendar.DATE);
    }

    public static String getTodayString() {
        Calendar calendar = Calendar.getInstance();
        return calendar.get(Calendar.YEAR) + "-" +
                (calendar.get(Calendar.MONTH) + 1) + "-" +
                calendar.get(Calendar.DATE);
    }

    /**
     * Shows the error toast, then wipes stored data and restarts. The Realm opened here is closed
     * here, since clearRealmAndRestart leaves an open instance open.
     */
    public static void showErrorAndLogout(Context context) {
        Toast.makeText(context, context.getString(R.string.realm_error_on_get_user),
                Toast.LENGTH_LONG).show();
        Realm mRealm = Realm.getDefaultInstance();
        AppUtils.clearRealmAndRestart(mRealm, context);
        mRealm.close();
    }

    /**
     * Only an HttpStatusException with status 401 logs the user out; any other error or status is
     * ignored here.
     */
    public static void handleAuthError(Throwable t, Context context) {
        if (t instanceof HttpStatusException) {
            HttpStatusException exception = (HttpStatusException) t;
            if (exception.getStatusCode() == 401) {
                AppUtils.showErrorAndLogout(context);
            }
        }
    }

    /**
     * Works whether or not the caller's Realm is open: a closed one is swapped for a new default
     * instance that is closed again after the commit, while an open one is left open for the
     * caller.
     */
    public static void clearRealmAndRestart(Realm mRealm, Context context) {
        boolean wasClosed = false;
        if (mRealm.isClosed()) {
            wasClosed = true;
            mRealm = Realm.getDefaultInstance();
        }
        // All four model classes are deleted in one transaction, so the wipe is committed as a
        // whole.
        mRealm.beginTransaction();
        mRealm.delete(UserProfile.class);
        mRealm.delete(TrackedNumber.class);
        mRealm.delete(NumberStatus.class);
        mRealm.delete(TimedRecord.class);
        mRealm.commitTransaction();
        if (wasClosed) mRealm.close();
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancelAll();
        Intent intent = new Intent(context, SplashActivity.class);
        // NEW_TASK lets a non-Activity context start the activity, and CLEAR_TOP removes
        // activities above the splash screen if it is already in the stack.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void openUrl(Context context, String url) {
        // A null or empty URL does nothing, and a URL no installed app can handle only logs the
        // stack trace.
        if (!TextUtils.isEmpty(url)) {
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            try {
                context.startActivity(browserIntent);
            } catch (ActivityNotFoundException e) {
                // No app can open the URL
                e.printStackTrace();
            }
        }
    }

}
