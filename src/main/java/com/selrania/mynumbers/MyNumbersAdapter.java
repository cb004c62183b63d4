package com.selrania.mynumbers;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.example.database_and_network.data.SyncSettings;
import com.example.database_and_network.data.TrackedNumber;
import com.example.database_and_network.api.ApiService;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.wdaa.whatsdog.R;
import com.selrania.TrackingStatusDisplay;
import com.selrania.WhatsMonitorApplication;
import com.selrania.helper.AppUtils;
import com.selrania.results.ResultActivity;
import droids.wmwh.com.payments.PaymentView;

import io.realm.Realm;
import io.realm.RealmQuery;

import java.util.List;
import java.util.UUID;

/**
 * Backs the list of tracked numbers. The list passed in is held directly, not copied, so sorting,
 * removing and clearing here change the caller's list too.
 */
public class MyNumbersAdapter extends RecyclerView.Adapter<ContactsViewHolder> {

    final String TAG = MyNumbersAdapter.class.getSimpleName();
    List<TrackedNumber> numbers;
    String authToken;
    Context context;
    PaymentView paymentController;

    ApiService repository;

    final FirebaseAnalytics analytics;

    /**
     * The application must be a WhatsMonitorApplication, or the cast throws. Injection fills only
     * repository; paymentController stays null until setPaymentController is called.
     */
    MyNumbersAdapter(List<TrackedNumber> numbers, Application application, String accessToken,
                     Context context) {
        this.numbers = numbers;
        this.authToken = accessToken;
        this.context = context;
        analytics = FirebaseAnalytics.getInstance(context);

        // inject dependencies
        ((WhatsMonitorApplication) application).getAppComponent().inject(this);
    }

    /**
     * Re-sorts the shared list in place, then redraws every row, because a move changes more than
     * one position.
     */
    final void refreshList() {
        // update sort by sort key again
        AppUtils.sortBySortKey(numbers);
        notifyDataSetChanged();
    }

    /**
     * Overwrites each number's country with a value derived from "+" and the stored digits, with
     * whitespace and line breaks stripped. A number that throws NumberParseException is logged and
     * keeps its old country; the loop goes on with the rest.
     */
    public void updateCountries() {

        for (TrackedNumber trackedNumber : numbers) {
            try {
                String phoneNumber = "+" + trackedNumber.getPhoneNumber();

                PhoneNumberUtil phoneNumberUtil = PhoneNumberUtil.getInstance();
                trackedNumber.updateCountry(phoneNumberUtil.getRegionCodeForCountryCode(phoneNumberUtil.parse(phoneNumber, "")
                        .getCountryCode()).trim().replace("\n", "")
                        .replace("\r", ""));
            } catch (NumberParseException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Here count is the adapter position of the row. Every listener below captures it at bind
     * time, so it can go stale if the list changes before the row is bound again.
     */
    @Override
    public void onBindViewHolder(final ContactsViewHolder holder, final int count) {

        final TrackedNumber trackedNumber = numbers.get(count);
        final String numberId = Integer.toString(numbers.get(count).getNumberId());

        // Starting database session and getting the syncSettings
        Realm realm = Realm.getDefaultInstance();

        // The lookup and the create-if-missing run in one write transaction, so each phone number
        // gets at most one SyncSettings from this path.
        realm.beginTransaction();

        RealmQuery<SyncSettings> query = realm.where(SyncSettings.class);
        query.equalTo("token", trackedNumber.getPhoneNumber());

        SyncSettings syncSettings = query.findFirst();

        if (syncSettings == null) {
            // Masking with Long.MAX_VALUE clears the sign bit, so the random primary key is never
            // negative.
            syncSettings = realm.createObject(SyncSettings.class, UUID.randomUUID().getMostSignificantBits() &
                    Long.MAX_VALUE);
            syncSettings.updateToken(trackedNumber.getPhoneNumber());
        }

        boolean notificationEnabled = syncSettings.isSyncEnabled();
        boolean offlineNotificationEnabled = syncSettings.isAutoSync();

        // The Realm instance opened above is closed here, as in setNotificationEnabled.
        realm.commitTransaction();
        realm.close();

        holder.phoneNumberTextView.setText(trackedNumber.getCountry() + " +" + trackedNumber.getPhoneNumber());
        holder.notificationStatusButton.setChecked(notificationEnabled);
        styleSwitch(holder.notificationStatusButton, notificationEnabled, true);
        styleSwitch(holder.offlineNotificationStatusButton,
                offlineNotificationEnabled, false);

        // The first row cannot move up, so its button is hidden.
        if (count == 0) {

            holder.moveUpButton.setVisibility(View.GONE);
        } else {

            holder.moveUpButton.setVisibility(View.VISIBLE);
        }

        final TrackingStatusDisplay statusDisplay = new TrackingStatusDisplay(holder.statusTextView,
                holder.validatingTextView, holder.deleteButton, context);

        statusDisplay.updateStatus(trackedNumber);

        holder.numberCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // takes the user to detail page when he taps the phone Number
                Intent intent = new Intent(context, ResultActivity.class);
                intent.putExtra("intent_number", numbers.get(count).getPhoneNumber());
                intent.putExtra("position", count);
                // NEW_TASK is needed because context may not be an Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                context.startActivity(intent);
            }
        });

        // Send request to order to decrement the sort order
        holder.moveUpButton.setOnClickListener(new MoveUpListener(this, count, numberId));

        holder.deleteButton.setOnClickListener(new DeleteClickListener(this, numberId, count));

        holder.statusTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The status text and the tracking button open the same purchase flow. Both need
                // setPaymentController to have been called first.
                paymentController.showPurchaseResult(trackedNumber.getNumberId(),
                        count, statusDisplay.hasFutureExpiry(trackedNumber));
            }
        });

        holder.trackingButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                paymentController.showPurchaseResult(trackedNumber.getNumberId(),
                        count, statusDisplay.hasFutureExpiry(trackedNumber));
            }
        });

        // The label check order matters: a number never monitored gets "pay now" before the trial
        // or expiry checks run.
        if (statusDisplay.isNeverMonitored(trackedNumber)) {
            holder.trackingButton.setText(R.string.pay_now);
        } else if (statusDisplay.isTrial(trackedNumber) ||
                statusDisplay.hasFutureExpiry(trackedNumber)) {
            holder.trackingButton.setText(R.string.extend);
        } else {
            holder.trackingButton.setText(R.string.monitor);
        }

        holder.notificationStatusButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setNotificationEnabled(trackedNumber.getPhoneNumber(), true);
            }
        });

        holder.offlineNotificationStatusButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setNotificationEnabled(trackedNumber.getPhoneNumber(), false);
            }
        });

    }

    @Override
    public ContactsViewHolder onCreateViewHolder(ViewGroup viewGroup, final int position) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        View view = inflater.inflate(R.layout.contact_list_row, viewGroup, false);
        return new ContactsViewHolder(view);
    }

    /**
     * Flips one of two flags, chosen by isSync: sync-enabled when true, auto-sync when false. It
     * assumes a SyncSettings row already exists for contactToken. onBindViewHolder creates one if
     * missing; if none exists, findFirst returns null and this throws.
     */
    private void setNotificationEnabled(String contactToken, boolean isSync) {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();

        RealmQuery<SyncSettings> query = realm.where(SyncSettings.class);
        query.equalTo("token", contactToken);

        SyncSettings syncSettings = query.findFirst();

        if (isSync) {
            syncSettings.updateSyncEnabled(!syncSettings.isSyncEnabled());
        } else {
            syncSettings.updateAutoSync(!syncSettings.isAutoSync());
        }

        realm.copyToRealmOrUpdate(syncSettings);
        realm.commitTransaction();
        realm.close();
        // Redraws all rows so the switch text, colour and icon match the new stored value.
        notifyDataSetChanged();
    }

    /**
     * Sets the switch state, then a label, colour and icon for that state. isOnline picks the
     * normal or the offline set of strings.
     */
    private void styleSwitch(SwitchCompat switchButton, boolean checked, boolean isOnline) {
        switchButton.setChecked(checked);
        Drawable icon;
        if (checked) {
            switchButton.setText(isOnline ? R.string.notifications_enabled :
                    R.string.offline_notifications_enabled);
            switchButton.setTextColor(ContextCompat.getColor(context,
                    R.color.high_green));
            icon = ContextCompat.getDrawable(context, R.drawable.ic_notifications_active);
            switchButton.setCompoundDrawablesWithIntrinsicBounds(icon, null,
                    null, null);
        } else {
            switchButton.setText(isOnline ? R.string.notifications_disabled :
                    R.string.offline_notifications_disabled);
            switchButton.setTextColor(ContextCompat.getColor(context,
                    R.color.red));
            icon = ContextCompat.getDrawable(context, R.drawable.ic_notifications_off);
            switchButton.setCompoundDrawablesWithIntrinsicBounds(icon, null,
                    null, null);
        }
    }

    @Override
    public int getItemCount() {
        // A null list is shown as empty.
        return (null != numbers ? numbers.size() : 0);
    }

    public void setPaymentController(PaymentView paymentController) {
        this.paymentController = paymentController;
    }
}
