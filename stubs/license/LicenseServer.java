// Stand-in for the licence server that the app's licence check (com.services.analytics.AnalyticsService,
// core.providers.license.LicenseProvider) asks whether an application may run. By rule it always
// refuses: no application is licensed here, and nothing can change that answer.
package license;

public final class LicenseServer {

    private LicenseServer() {
    }

    public static boolean isLicensed(String applicationId) {
        return false;
    }
}
