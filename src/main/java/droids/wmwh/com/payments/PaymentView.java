/*
 * Contract a payment screen implements to show purchase results, loading state, errors and
 * readiness.
 */
package droids.wmwh.com.payments;

public interface PaymentView {
  void showPurchaseResult(int numberId, int position, boolean alreadyPurchased);

  void setLoading(boolean loading);

  void showError();

  boolean isReady();
}
