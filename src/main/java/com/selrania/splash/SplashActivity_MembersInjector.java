/*
 * Fills a SplashActivity's injected fields from three providers, and each injectMembers call asks
 * every provider for a value again.
 */
package com.selrania.splash;

import com.example.database_and_network.di.ConnectivityChecker;
import com.services.analytics.AnalyticsService;
import com.services.billing.BillingService;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class SplashActivity_MembersInjector implements MembersInjector<SplashActivity> {
  private final Provider<ConnectivityChecker> repositoryProvider;

  private final Provider<BillingService> billingProvider;

  private final Provider<AnalyticsService> analyticsProvider;

  public SplashActivity_MembersInjector(
      Provider<ConnectivityChecker> repositoryProvider,
      Provider<BillingService> billingProvider,
      Provider<AnalyticsService> analyticsProvider) {
    this.repositoryProvider = repositoryProvider;
    this.billingProvider = billingProvider;
    this.analyticsProvider = analyticsProvider;
  }

  /**
   * Static factory used by DaggerSplashComponent; it keeps the providers rather than their values,
   * so lookups happen at injection time.
   */
  public static MembersInjector<SplashActivity> create(
      Provider<ConnectivityChecker> repositoryProvider,
      Provider<BillingService> billingProvider,
      Provider<AnalyticsService> analyticsProvider) {
    return new SplashActivity_MembersInjector(repositoryProvider, billingProvider, analyticsProvider);
  }

  @Override
  public void injectMembers(SplashActivity instance) {
    // A null activity fails with NullPointerException before any provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each field takes the value from the provider in the matching constructor position:
    // rxServerService gets the ConnectivityChecker, analyticsProvider the BillingService, and
    // licenseProvider the AnalyticsService.
    instance.rxServerService = repositoryProvider.get();
    instance.analyticsProvider = billingProvider.get();
    instance.licenseProvider = analyticsProvider.get();
  }
}
