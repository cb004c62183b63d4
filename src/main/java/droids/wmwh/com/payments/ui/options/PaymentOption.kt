package droids.wmwh.com.payments.ui.options

/**
 * One product in the payment panel's list: its label, its price as the store shows it, and the
 * product id a purchase is started with.
 */
data class PaymentOption(val label: String, val price: String, val productId: String)
