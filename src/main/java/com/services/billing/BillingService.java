package com.services.billing;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * The app's analytics tracker (also named core.providers.analytics.AnalyticsProvider and
 * app.analytics.AnalyticsTracker): logs errors and the outcome of each purchase to Firebase
 * Analytics.
 */
public class BillingService {

    private final Context context;

    public BillingService(Context context) {
        this.context = context;
    }

    /**
     * Logs with empty parameters, so the event does not say which error happened.
     */
    public void trackError() {
        log("track_error", new Bundle());
    }

    /** A purchase was refused because billing was not initialised. */
    public void markRejected(int userNumberId) {
        log("billing_rejected", numberBundle(userNumberId));
    }

    public void markPurchased(int userNumberId) {
        log("billing_purchased", numberBundle(userNumberId));
    }

    /**
     * Same parameters as the other purchase events, plus the error code under error_code.
     */
    public void markFailed(int userNumberId, int errorCode) {
        Bundle params = numberBundle(userNumberId);
        params.putInt("error_code", errorCode);
        log("billing_failed", params);
    }

    private Bundle numberBundle(int userNumberId) {
        Bundle params = new Bundle();
        params.putInt("user_number_id", userNumberId);
        return params;
    }

    private void log(String event, Bundle params) {
        // The FirebaseAnalytics instance is looked up on every event and not kept in a field.
        FirebaseAnalytics.getInstance(context).logEvent(event, params);
    }
}
