/*
 * Shows the signed-in user's tracked numbers in a list, fetching them from the server and
 * mirroring them into a Realm cache. onResume starts a load and listens for local server-result
 * broadcasts; onPause cancels any pending load and stops listening. The numbers list is shared
 * with MyNumbersAdapter, so each load refills it in place and then notifies the adapter. Adding a
 * number first asks the server for permission, and payment results are routed into a payment
 * fragment container.
 */
package com.selrania.mynumbers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.example.database_and_network.data.NumberPermission;
import com.example.database_and_network.data.TrackedNumber;
import com.example.database_and_network.di.ConnectivityChecker;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.wdaa.whatsdog.R;
import com.selrania.AddNumberActivity;
import com.selrania.WhatsMonitorApplication;
import com.selrania.helper.AppUtils;
import com.selrania.navigation.NavigationDrawerActivity;
import com.selrania.navigation.NavigationItem;
import com.selrania.payment.PaymentRouter;
import com.selrania.rating.RateAppDialog;

import droids.wmwh.com.payments.PaymentView;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MyNumbersActivity extends NavigationDrawerActivity implements PaymentView {

    private final String tag = MyNumbersActivity.class.getSimpleName();
    MyNumbersAdapter adapter;
    RecyclerView recyclerView;
    TextView emptyTextView;
    View errorSlate;
    TextView errorMessage;
    View paymentFragment;
    /**
     * False means a number was just added, so the next successful load looks for it. It is set
     * back to true after that one check.
     */
    protected boolean firstLoad = true;
    /**
     * The same list instance is given to the adapter. It is only cleared and refilled, never
     * replaced, so the adapter keeps seeing current data.
     */
    protected List<TrackedNumber> numbers = new ArrayList<>();
    RealmResults<TrackedNumber> cachedNumbers;
    private FirebaseAnalytics analytics;
    ConnectivityChecker api;
    private Subscription loadSubscription;
    /**
     * -1 means no newly added number is waiting to be reported.
     */
    int addedNumberId = -1;
    private BroadcastReceiver refreshReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before the base class's onCreate runs.
        setContentView(R.layout.activity_my_numbers);
        super.onCreate(savedInstanceState);

        ButterKnife.bind(this);
        analytics = FirebaseAnalytics.getInstance(this);
        // On a failed login check, onCreate stops here, leaving the adapter and refresh receiver
        // unset.
        if (!ensureLoggedIn()) return;

        adapter = new MyNumbersAdapter(numbers, getApplication(), user.getAuthToken(), this);
        adapter.setPaymentController(this);
        ((WhatsMonitorApplication) getApplication())
                .getUserComponent()
                .inject(MyNumbersActivity.this);
        RateAppDialog.countAccess(this, apiService, user.getAuthToken());

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);

        // Hides the payment overlay and reloads when the broadcast arrives. Unlike resultReceiver,
        // it is registered globally for the whole activity lifetime and removed in onDestroy.
        refreshReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                paymentFragment.setVisibility(View.GONE);
                loadNumbers();
            }
        };
        registerReceiver(refreshReceiver, new IntentFilter("com.mycompany.myapp.SOME_MESSAGE"));

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // getInt returns 0 when the key is absent. Example: an extra of 42 gives addedNumberId
            // 42 and firstLoad false, so the next load searches for number 42.
            addedNumberId = bundle.getInt("number_added");
            firstLoad = addedNumberId < 0;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.add_numbers_menu, menu);
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // the receiver is only registered once the user check in onCreate passed
        if (refreshReceiver != null) {
            unregisterReceiver(refreshReceiver);
        }
        // Closes the Realm that the base class provides. loadNumbers reopens a default instance if
        // it finds it closed.
        realm.close();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == R.id.add_numbers) {
            addPhoneNumberButtonClicked();
        }

        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    protected void onPause () {
        super.onPause();
        // Stops the spinner and cancels an unfinished request, so its callbacks cannot update
        // views while the activity is paused.
        setLoading(false);
        if (loadSubscription != null && !loadSubscription.isUnsubscribed()) {
            loadSubscription.unsubscribe();
        }
        LocalBroadcastManager.getInstance(this)
                .unregisterReceiver(resultReceiver);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first one after onCreate, so the list is always
        // refetched when shown.
        loadNumbers();
        setSelectedItem(NavigationItem.MY_NUMBERS);
        invalidateOptionsMenu();
        // Receive result
        LocalBroadcastManager.getInstance(this)
                .registerReceiver(resultReceiver,
                        new IntentFilter("result_from_server")
        );
    }

    /**
     * Reloads only when the broadcast's phone number matches a tracked number that is still
     * validating. The search stops at the first match, whether or not a reload happened.
     */
    private final BroadcastReceiver resultReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String phoneNumber = intent.getStringExtra("ResultPhoneNumber");
            if (numbers != null) {
                for (TrackedNumber trackedNumber : numbers) {
                    if (trackedNumber.getPhoneNumber() != null && trackedNumber.getPhoneNumber().equals(phoneNumber)) {
                        // phone number matches
                        if (trackedNumber.getValidating()) {
                            // request the numbers again from the server
                            loadNumbers();
                        }
                        break;
                    }
                }
            }
        }
    };

    public void addPhoneNumberButtonClicked() {
        checkNumberPermission();
    }

    private void saveNumbers() {
        // Must run inside an open Realm transaction. copyToRealmOrUpdate inserts or overwrites
        // each number by its primary key.
        for (int i = 0; i < numbers.size(); i++) {
            TrackedNumber trackedNumber = numbers.get(i);
            // insert the trackedNumber into Realm
            realm.copyToRealmOrUpdate(trackedNumber);
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes the payment overlay. Otherwise it sends the task to the background
        // instead of finishing the activity.
        if (paymentFragment.getVisibility() == View.VISIBLE) {
            paymentFragment.setVisibility(View.GONE);
        } else {
            moveTaskToBack(true);
        }
    }

    private void checkNumberPermission() {
        showProgress(true, getString(R.string.checking_service_status));

        api.getNumberPermission()
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<NumberPermission>() {
            @Override
            public void onError(Throwable e) {
                setLoading(false);
                Intent intent = new Intent(MyNumbersActivity.this, AddNumberActivity.class);
                startActivity(intent);
            }

            @Override
            public void onNext(NumberPermission permission) {
                if (permission.getCanAddNewNumbers()) {
                    Intent intent = new Intent(MyNumbersActivity.this, AddNumberActivity.class);
                    startActivity(intent);
                } else {
                    // On denial, the server's own message is shown and the add screen is not
                    // opened.
                    Toast.makeText(MyNumbersActivity.this, permission.getMessage(), Toast.LENGTH_LONG).show();
                }
                setLoading(false);
            }

            @Override
            public void onCompleted() {}
        });
    }

    public void onRetryButtonClicked() {
        loadNumbers();
    }

    private void showEmptyState() {
        recyclerView.setVisibility(View.GONE);
        emptyTextView.setVisibility(View.VISIBLE);
        errorSlate.setVisibility(View.GONE);
        setLoading(false);
    }

    private void showNumbersList() {
        recyclerView.setVisibility(View.VISIBLE);
        emptyTextView.setVisibility(View.GONE);
        errorSlate.setVisibility(View.GONE);
        setLoading(false);
    }

    private void loadNumbers() {
        if (!ensureLoggedIn()) {
            return; // logged out
        }
        // An offline device goes straight to the error slate with no request made.
        if (!isOnline()) {
            analytics.logEvent("network_connection_error", null);
            showErrorState(getString(R.string.no_network));
            return;
        }

        showProgress(true, getString(R.string.getting_contacts_string));
        // The subscription is kept so that onPause can cancel it.
        loadSubscription = api.getNumbers(user.getAuthToken())
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<TrackedNumber>>() {
                    @Override
                    public void onError(Throwable e) {
                        // Authentication errors are handed to AppUtils before the generic error
                        // slate is shown.
                        AppUtils.handleAuthError(e, MyNumbersActivity.this);

                        Log.d(tag, "Server error. Could not get the numbers");
                        analytics.logEvent("my_numbers_error", null);
                        showErrorState(getString(R.string.numbers_error));
                    }

                    @Override
                    public void onNext(List<TrackedNumber> object) {
                        Log.d(tag, "Successfully getting the numbers from the server!");
                        // An empty server list empties the old list and the Realm cache, then
                        // shows the empty state.
                        if (object.isEmpty()) {
                            numbers.clear();
                            adapter.notifyDataSetChanged();
                            realm.executeTransaction(r -> r.delete(TrackedNumber.class));
                            showEmptyState();
                        } else {
                            // Save numbers in realm and update UI
                            numbers.clear();
                            numbers.addAll(object);
                            // Country data is refreshed before sorting and before the adapter is
                            // notified.
                            adapter.updateCountries();
                            AppUtils.sortBySortKey(numbers);
                            // realm may have been closed in onDestroy while this request was
                            // pending.
                            if (realm.isClosed()) {
                                realm = Realm.getDefaultInstance();
                            }
                            cachedNumbers = realm.where(TrackedNumber.class).findAll();
                            // Deleting the old cache and saving the new list in one transaction
                            // replaces the cache as a whole.
                            realm.beginTransaction();
                            if (cachedNumbers.size() != 0) {
                                // Delete numbers only if cached numbers exist.
                                realm.delete(TrackedNumber.class);
                            }
                            saveNumbers();
                            realm.commitTransaction();
                            adapter.notifyDataSetChanged();
                            // Runs at most once per launch with an added number. Example:
                            // addedNumberId 42 found with trial true shows the success toast for
                            // 10000 ms and resets the id to -1. If 42 is found but is not a trial,
                            // no toast appears.
                            if (!firstLoad) {
                                firstLoad = true;
                                if (addedNumberId > -1) {
                                    for (int i = 0; i < numbers.size(); i++) {
                                        int numberId = numbers.get(i).getNumberId();
                                        if (numberId == addedNumberId && numbers.get(i).getTrial() != null && numbers.get(i).getTrial()) {
                                            showToastFor(getString(R.string.add_subscription_successfully), 10000);
                                            addedNumberId = -1; // reset
                                            break;
                                        }
                                    }
                                }
                            }
                            showNumbersList();
                        }
                    }

                    @Override
                    public void onCompleted() {}
                });
    }

    /** Shows the error slate with the given message. **/
    private void showErrorState(String message) {
        emptyTextView.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
        errorSlate.setVisibility(View.VISIBLE);
        errorMessage.setText(message);
        setLoading(false);
    }

    @Override
    public void showPurchaseResult(int status, int position, boolean isUpgrade) {
        // position indexes the shared numbers list, so it must refer to the list as it was when
        // the adapter reported the purchase.
        new PaymentRouter(
                this,
                getSupportFragmentManager(),
                R.id.payment_fragment,
                paymentFragment).startPayment(status, numbers.get(position).getPhoneNumber(), user.getAuthToken());
    }

    @Override
    public void showError() {}

}
