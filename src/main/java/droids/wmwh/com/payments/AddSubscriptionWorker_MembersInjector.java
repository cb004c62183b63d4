/*
 * Sets an AddSubscriptionWorker's repository field from a ConnectivityChecker provider and fetches
 * a fresh value on each injection. DaggerBillingComponent creates it with the same provider it
 * gives the purchase handler.
 */
package droids.wmwh.com.payments;

import com.example.database_and_network.di.ConnectivityChecker;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class AddSubscriptionWorker_MembersInjector implements MembersInjector<AddSubscriptionWorker> {
  private final Provider<ConnectivityChecker> repositoryProvider;

  public AddSubscriptionWorker_MembersInjector(Provider<ConnectivityChecker> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<AddSubscriptionWorker> create(
      Provider<ConnectivityChecker> repositoryProvider) {
    return new AddSubscriptionWorker_MembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(AddSubscriptionWorker instance) {
    // A null worker throws NullPointerException, and nothing is fetched from the provider.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.repository = repositoryProvider.get();
  }
}
