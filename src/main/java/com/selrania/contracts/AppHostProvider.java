package com.selrania.contracts;

import android.app.Activity;

import droids.wmwh.com.payments.PaymentView;

/**
 * What a results page asks of the screen that hosts it: the selected date, the payment panel and
 * the hosting activity.
 */
public interface AppHostProvider {

    /** The date shown by the host, yyyy-MM-dd. */
    String getSelectedDate();

    /** Opens the payment panel for a number of the host's list. */
    PaymentView getPaymentView();

    Activity getActivity();
}
