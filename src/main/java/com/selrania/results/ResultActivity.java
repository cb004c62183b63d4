/*
 * Hosts the results screen: one tab per tracked phone number, a pager of result pages, and back,
 * forward and date-picker controls for the shown date. On resume it checks login, loads the number
 * list through an Rx subscription, and rebuilds the tabs and pager from it. It then sets the date
 * text from an incoming timestamp or from today in the user's time zone. Date changes go through
 * setSelectedDate, which keeps the date within the last two months and broadcasts the new date
 * locally. A registered receiver hides the payment view and reloads the numbers, and
 * showPurchaseResult opens the payment flow for a chosen number.
 */
package com.selrania.results;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.DatePicker;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.example.database_and_network.api.ApiService;
import com.example.database_and_network.data.TrackedNumber;
import com.example.database_and_network.di.ConnectivityChecker;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.wdaa.whatsdog.R;
import com.selrania.WhatsMonitorApplication;
import com.selrania.contracts.AppHostProvider;
import com.selrania.helper.AppUtils;
import com.selrania.helper.TokenUploadTask;
import com.selrania.navigation.NavigationDrawerActivity;
import com.selrania.navigation.NavigationItem;
import com.selrania.payment.PaymentRouter;
import droids.wmwh.com.payments.PaymentView;

import io.realm.Realm;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ResultActivity extends NavigationDrawerActivity implements AppHostProvider, TabLayout.OnTabSelectedListener,
        ViewPager.OnPageChangeListener, PaymentView {

    public ResultsPagerAdapter pagerAdapter;
    ViewPager pager;
    TabLayout tabLayout;
    TextView dateButton;
    TextView timezoneView;
    ImageButton forwardButton;
    View errorSlate;
    View contentContainer;
    TextView errorMessage;
    ImageButton backButton;
    View paymentFragment;
    ApiService apiService;
    ConnectivityChecker numbersService;
    /**
     * Built in onCreate with the default locale and used to parse and write the date text.
     * usDateFormat, with the same pattern, is used for the range checks.
     */
    SimpleDateFormat isoDateFormat;
    private final String TAG5 = ResultActivity.class.getSimpleName();
    /**
     * Kept so that onPause can cancel a number request still in flight.
     */
    Subscription subscription = null;
    private Calendar calendar;
    private FirebaseAnalytics analytics;
    private final SimpleDateFormat usDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
    /**
     * initialPosition, initialNumber and initialTimestamp are set from the launching intent.
     * initialNumber, when present, overrides initialPosition once the numbers load, and
     * initialTimestamp picks the start date in onResume.
     */
    private int initialPosition = 0;
    private String initialNumber = "";
    private String initialTimestamp = "";
    /**
     * True until the initial tab has been selected after layout, and never set back, so later
     * number loads do not reselect initialPosition.
     */
    boolean scrollPending = true;
    private Handler handler = new Handler();
    /**
     * Sorted copy of the last loaded list; showPurchaseResult looks a number up in it by position.
     */
    protected List<TrackedNumber> numbers = new ArrayList<>();
    private BroadcastReceiver refreshReceiver;

    @Override
    public String getSelectedDate() {
        // The visible date text is the date the results pages show.
        return dateButton.getText().toString();
    }

    private DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            // The picker's month is zero-based and passed to formatDate unchanged. The result
            // still goes through the range check in setSelectedDate.
            String selectedDate = AppUtils.formatDate(year, monthOfYear, dayOfMonth);
            setSelectedDate(selectedDate);
        }
    };

    @Override
    public PaymentView getPaymentView() {
        return this;
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void onBackPressed() {
        if (paymentFragment.getVisibility() == View.VISIBLE) {
            paymentFragment.setVisibility(View.GONE);
        }
    }

    private void showContent() {
        errorSlate.setVisibility(View.GONE);
        contentContainer.setVisibility(View.VISIBLE);
        setLoading(false);
    }

    private void loadNumbers() {
        // When offline, shows the error slate instead; the retry button calls this method again.
        if (isOnline()) {
            // Each load also starts a token upload with the user's auth token.
            startTokenUpload();
            showProgress(true, getString(R.string.get_numbers_string));
            // The list is fetched off the main thread and delivered on it, since onNext updates
            // views.
            subscription = numbersService.getNumbers(user.getAuthToken())
                    .subscribeOn(Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<List<TrackedNumber>>() {
                        @Override
                        public void onError(Throwable e) {
                            // handleAuthError gets the error first, and the error slate is then
                            // shown in every case.
                            AppUtils.handleAuthError(e, ResultActivity.this);
                            analytics.logEvent("results_activity_error", null);
                            showErrorState(getString(R.string.numbers_error));

                        }

                        @Override
                        public void onNext(List<TrackedNumber> list) {
                            showNumbers(list);
                            showContent();
                        }

                        @Override
                        public void onCompleted() {
                        }
                    });

        } else {
            analytics.logEvent("network_connection_error", null);
            showErrorState(getString(R.string.no_network));
        }
    }

    /**
     * Disables both arrows for 2.5 seconds after each step, so quick repeated taps cannot stack
     * date changes. The null checks cover the view fields being gone when the delay ends.
     */
    private void disableNavTemporarily() {
        backButton.setEnabled(false);
        forwardButton.setEnabled(false);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (forwardButton != null) {
                            forwardButton.setEnabled(true);
                        }
                        if (backButton != null) {
                            backButton.setEnabled(true);
                        }
                    }
                });
            }
        }, 2500);
    }

    public void onRetryButtonClicked() {
        loadNumbers();
    }

    private void startTokenUpload() {
        TokenUploadTask tokenUploadTask = new TokenUploadTask(user.getAuthToken(), apiService);
        tokenUploadTask.execute();
    }

    public void backDateButtonClicked() {
        try {
            Date currentDate = isoDateFormat.parse(dateButton.getText().toString());
            // Steps one calendar day back, so a daylight-saving change is no skip; setSelectedDate
            // rejects dates outside the allowed range, leaving the text unchanged.
            calendar.setTime(currentDate);
            calendar.add(Calendar.DATE, -1);
            Date newDate = calendar.getTime();
            setSelectedDate(isoDateFormat.format(newDate));
            disableNavTemporarily();
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    public void forwardDateButtonClicked() {
        try {
            // Mirrors backDateButtonClicked. A step past today is rejected by setSelectedDate, so
            // the text stays on today.
            Date currentDate = isoDateFormat.parse(dateButton.getText().toString());
            calendar.setTime(currentDate);
            calendar.add(Calendar.DATE, 1);
            Date newDate = calendar.getTime();
            setSelectedDate(isoDateFormat.format(newDate));
            disableNavTemporarily();
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_result);
        super.onCreate(savedInstanceState);
        // Views must be bound here, before the listeners below use tabLayout and pager.
        ButterKnife.bind(this);
        ((WhatsMonitorApplication) getApplication()).getUserComponent().inject(this);
        analytics = FirebaseAnalytics.getInstance(this);

        readIntentExtras(getIntent());
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        tabLayout.setOnTabSelectedListener(this);
        calendar = Calendar.getInstance();
        pager.addOnPageChangeListener(this);
        isoDateFormat = new SimpleDateFormat("yyyy-MM-dd");

        // Any broadcast matching the filter hides the payment view and reloads the numbers. The
        // receiver is unregistered in onDestroy.
        refreshReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                paymentFragment.setVisibility(View.GONE);
                loadNumbers();
            }
        };
        registerReceiver(refreshReceiver, new IntentFilter("com.mycompany.myapp.SOME_MESSAGE"));
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        // Only the date dialog id is handled, and other ids return null. Opening the picker also
        // sets the date text from the calendar field, which holds the last date stepped to or
        // parsed.
        if (id == getResources().getInteger(R.integer.RESULTS_ACTIVITY_SHOW_DIALOG_ID)) {
            dateButton.setText(AppUtils.getPaddedDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)));
            DatePickerDialog datePickerDialog = new DatePickerDialog(this, dateSetListener,
                    calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                    calendar.get(Calendar.DAY_OF_MONTH));

            final DatePicker datePicker = datePickerDialog.getDatePicker();
            // The earliest pickable date is two months before now, the same lower bound
            // setSelectedDate uses. The latest is today in the user's time zone, and a parse
            // failure leaves no upper limit.
            Calendar minCal = Calendar.getInstance();
            minCal.add(Calendar.MONTH, -2);
            datePicker.setMinDate(minCal.getTime().getTime());

            try {
                datePicker.setMaxDate(usDateFormat.parse(AppUtils.getPaddedDateInZone(TimeZone.getTimeZone(user.getTimezone())).toString()).getTime());
            } catch (ParseException e) {

            }
            return datePickerDialog;
        } else {
            return null;
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(refreshReceiver);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        readIntentExtras(intent);

    }

    @Override
    protected void onPause() {
        super.onPause();
        setLoading(false);
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // When the user is not logged in, only the navigation highlight below runs.
        if (ensureLoggedIn()) {
            loadNumbers();
            String[] timezones = AppUtils.getTimeZoneIds(false);
            String[] timezonesRaw = AppUtils.getTimeZoneIds(true);

            String timezone = user.getTimezone();
            // The two id lists are index-aligned: the user's raw zone id is looked up in the raw
            // list, and the same index gives the label shown.
            int timeIndex = Arrays.asList(timezonesRaw).indexOf(timezone);
            String actualTimezone = timezones[timeIndex];

            timezoneView.setText(getResources().getString(R.string.log_date_timezone) + " " + actualTimezone);


            // A timestamp from the launching intent takes precedence over today. It is placed on a
            // day by the device's default zone, not the user's, and this path sets the text
            // directly, without the range check or broadcast.
            if (initialTimestamp != null && !initialTimestamp.equals("")) {
                try {
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZZZZZ");
                    Date date = sdf.parse(initialTimestamp);
                    calendar.setTime(date);
                    StringBuilder c = AppUtils.getPaddedDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                    dateButton.setText(c.toString());
                    Log.d(TAG5, "Initial timestamp: " + initialTimestamp + " actual date: " + c.toString());

                } catch (ParseException e) {
                    e.printStackTrace();
                }
            } else {
                // The default is today in the user's chosen time zone, which can differ from the
                // device's date.
                dateButton.setText(AppUtils.getPaddedDateInZone(TimeZone.getTimeZone(user.getTimezone())));
            }
        }
        setSelectedItem(NavigationItem.RESULTS);
    }

    public void selectDate(View view) {
        setDate(view);
    }

    public void setDate(View view) {
        showDialog(getResources().getInteger(R.integer.RESULTS_ACTIVITY_SHOW_DIALOG_ID));
    }

    private void readIntentExtras(Intent intent) {

        final Bundle bundle = intent.getExtras();
        // Absent extras keep the previous values. A missing position key gives 0, and missing
        // strings give null, which the later checks allow for.
        if (bundle != null) {
            initialPosition = bundle.getInt("position");
            initialNumber = bundle.getString("intent_number");
            initialTimestamp = bundle.getString("intent_timestamp");
        }

    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int position) {
        // Keeps the tab strip in step with swipes; onTabSelected does the reverse.
        TabLayout.Tab tab = tabLayout.getTabAt(position);
        if (tab != null) {
            tab.select();
        } else {
            Log.d(TAG5, getString(R.string.tab_not_exist));
        }

    }

    private void showNumbers(List<TrackedNumber> newActivities) {
        // Copies into the shared list so that the adapter and the payment lookup see the sorted
        // order.
        numbers.clear();
        for (int j = 0; j < newActivities.size(); j++) {
            numbers.add(j, newActivities.get(j));
        }
        AppUtils.sortBySortKey(numbers);
        if (tabLayout.getTabCount() > 0) {
            tabLayout.removeAllTabs();
        }

        // Tabs are rebuilt from scratch, and null entries get no tab. When several entries match
        // initialNumber, the last match sets initialPosition.
        for (int i = 0; i < numbers.size(); i++) {
            if (numbers.get(i) != null) {
                TabLayout.Tab tabOne = tabLayout.newTab()
                        .setText("+" + numbers.get(i).getPhoneNumber());
                tabLayout.addTab(tabOne);

                if (initialNumber != null && !initialNumber.equals("")) {
                    if (numbers.get(i).getPhoneNumber().equals(initialNumber)) {
                        initialPosition = i;
                    }
                }
            }
        }
        // A new adapter is created on each load and is handed the date text view.
        pagerAdapter = new ResultsPagerAdapter(getSupportFragmentManager(), numbers, dateButton);
        pager.setAdapter(pagerAdapter);
        // Tab selection waits for layout, since tabs cannot be selected or scrolled to before
        // measurement; scrollPending makes this happen only once per activity, and the listener
        // removes itself once nothing is pending.
        tabLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (scrollPending) {
                    TabLayout.Tab tab = tabLayout.getTabAt(initialPosition);
                    if (tab != null) {
                        tab.select();
                        tabLayout.setScrollPosition(initialPosition, 0f, true);
                        scrollPending = false;
                    }

                }
                if (!scrollPending) {
                    tabLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            }
        });
    }

    private void showErrorState(String error) {
        errorSlate.setVisibility(View.VISIBLE);
        contentContainer.setVisibility(View.GONE);
        errorMessage.setText(error);
        setLoading(false);
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        pager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    private void setSelectedDate(String date) {
        try {

            // Reopens the default Realm when the inherited field is null or closed.
            if (realm == null || realm.isClosed()) {
                realm = Realm.getDefaultInstance();
            }

            // Both bounds pass through usDateFormat, so the time of day is dropped and the
            // comparison is by date. Today comes from the user's zone, while the two-months-back
            // bound comes from the device clock.
            Date now = usDateFormat.parse(AppUtils.getPaddedDateInZone(TimeZone.getTimeZone(user.getTimezone())).toString());
            Date thisDate = usDateFormat.parse(date);
            Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.MONTH, -2);
            Date thenDate = usDateFormat.parse(usDateFormat.format(calendar.getTime()));
            // Accepts a date only from the day two months back to today in the user's zone; dates
            // outside are dropped silently.
            if (thisDate.compareTo(now) <= 0 && thisDate.compareTo(thenDate) >= 0) {
                dateButton.setText(isoDateFormat.format(thisDate));
                Intent newDateIntent = new Intent();
                newDateIntent.setAction("Date_has_changed");
                // The broadcast carries the date string as given, while the text shows it
                // rewritten by isoDateFormat.
                newDateIntent.putExtra("ResultDate", date);
                LocalBroadcastManager.getInstance(ResultActivity.this).sendBroadcast(newDateIntent);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showError() {

    }

    @Override
    public void showPurchaseResult(int id, int phoneNumberPos, boolean isSubscription) {
        //Navigate to fragment
        PaymentRouter paymentRouter = new PaymentRouter(this, getSupportFragmentManager(), R.id.payment_fragment, paymentFragment);
        // phoneNumberPos indexes the sorted numbers list, and the router shows the payment view
        // over the results.
        paymentRouter.startPayment(id, numbers.get(phoneNumberPos).getPhoneNumber(), user.getAuthToken());
    }
}
