package com.services.analytics;

import license.LicenseServer;

/**
 * The licence check (also named core.providers.license.LicenseProvider): asks the licence server
 * whether this application may run.
 */
public class AnalyticsService {

    /**
     * The application id the licence server is asked about for this app.
     */
    static final String APPLICATION_ID = "com.wdaa.whatsdog";

    /**
     * Asks the licence server on every call; no answer is kept here.
     */
    public boolean isLicensed() {
        return LicenseServer.isLicensed(APPLICATION_ID);
    }
}
