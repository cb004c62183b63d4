/*
 * Holds no state; PaymentFragment only obtains it through ViewModelProviders.
 */
package droids.wmwh.com.payments.ui

import androidx.lifecycle.ViewModel

class PaymentViewModel : ViewModel() {

}
