package droids.wmwh.com.payments.ui.options

/**
 * Called with the tapped row's option, as bound by OptionsAdapter.
 */
interface OnOptionClickListener {
    fun onOptionClick(paymentOption: PaymentOption)
}
