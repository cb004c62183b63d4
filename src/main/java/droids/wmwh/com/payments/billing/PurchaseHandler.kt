/*
 * Gets a connectivity checker and an analytics tracker from a BillingComponent built in the
 * constructor, so both lateinit fields are set once construction finishes.
 */
package droids.wmwh.com.payments.billing

import android.content.Context
import app.analytics.AnalyticsFactory
import app.analytics.AnalyticsTracker
import com.example.database_and_network.di.ConnectivityChecker
import com.example.database_and_network.di.ServiceModule
import javax.inject.Inject

class PurchaseHandler(context: Context) {
  @Inject
  lateinit var repository: ConnectivityChecker

  @Inject
  lateinit var billing: AnalyticsTracker
  /**
   * Kotlin runs initializers and init blocks in declaration order, so this must stay above init or
   * init would see it unset.
   */
  private val appContext: Context = context

  init {
    val appComponent: BillingComponent = DaggerBillingComponent.builder()
        .apply {
          setBillingModule(AnalyticsFactory(appContext))
          setRepositoryModule(ServiceModule())
        }
        .build()
    appComponent.injectMembers(this)
  }
}
