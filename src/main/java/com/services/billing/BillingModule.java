package com.services.billing;

import android.content.Context;

/**
 * Provides the analytics tracker that the splash screen and the billing flow report to. It keeps the
 * context that Firebase Analytics is reached through.
 */
public class BillingModule {

    private final Context context;

    public BillingModule(Context context) {
        this.context = context;
    }

    /**
     * Each call returns a new BillingService sharing the one context this module was built with.
     */
    BillingService provideBillingService() {
        return new BillingService(context);
    }
}
