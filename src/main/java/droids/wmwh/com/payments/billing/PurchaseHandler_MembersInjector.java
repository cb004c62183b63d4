/*
 * Fills a PurchaseHandler's repository and billing fields from two providers and calls get on each
 * of them every time it injects. DaggerBillingComponent supplies the providers.
 */
package droids.wmwh.com.payments.billing;

import com.example.database_and_network.di.ConnectivityChecker;
import com.services.billing.BillingService;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class PurchaseHandler_MembersInjector implements MembersInjector<PurchaseHandler> {
  private final Provider<ConnectivityChecker> repositoryProvider;

  private final Provider<BillingService> billingProvider;

  public PurchaseHandler_MembersInjector(
      Provider<ConnectivityChecker> repositoryProvider,
      Provider<BillingService> billingProvider) {
    this.repositoryProvider = repositoryProvider;

    this.billingProvider = billingProvider;
  }

  public static MembersInjector<PurchaseHandler> create(
      Provider<ConnectivityChecker> repositoryProvider,
      Provider<BillingService> billingProvider) {
    return new PurchaseHandler_MembersInjector(repositoryProvider, billingProvider);
  }

  @Override
  public void injectMembers(PurchaseHandler instance) {
    // A null handler throws NullPointerException before either provider is used.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The repository field is set before billing, so if the billing provider throws, the
    // repository field is already filled.
    instance.repository = repositoryProvider.get();
    instance.billing = billingProvider.get();
  }
}
