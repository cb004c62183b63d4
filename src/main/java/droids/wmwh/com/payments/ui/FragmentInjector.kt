/*
 * Declares the call that fills a PaymentFragment's @Inject fields.
 */
package droids.wmwh.com.payments.ui

interface FragmentInjector {
    fun inject(fragment:PaymentFragment)
}
