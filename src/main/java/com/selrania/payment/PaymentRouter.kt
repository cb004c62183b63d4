/*
 * Starts a payment flow chosen by the provider stored in the Realm AppSettings record. The flow
 * either opens a URL, launches an external module, or shows an in-app payment fragment in the
 * given container. Each call opens its own Realm instance and closes it in finally.
 */
package com.selrania.payment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.annotation.IdRes
import androidx.fragment.app.FragmentManager
import com.example.database_and_network.data.AppSettings
import com.example.database_and_network.data.UserProfile
import core.intents.IntentLauncher
import droids.wmwh.com.payments.ui.PaymentFragment
import io.realm.Realm

class PaymentRouter(private val context: Context, private val fragManager: FragmentManager,
                   @param:IdRes private val containerId: Int, private val containerView: View) :
    PaymentHandler {

    fun startPayment(parentNumberId: Int, phoneNumber: String, authToken: String) {
        // This Realm instance is closed when the call ends, early returns included.
        val realm = Realm.getDefaultInstance()
        try {
            val userProfile = realm.where(UserProfile::class.java).findFirst()
            val appSettings = realm.where(AppSettings::class.java).findFirst()
            // With no settings record nothing happens; the finally block still closes the Realm.
            if (appSettings == null) return
            val paymentSystem = appSettings.paymentProvider ?: return

            // A provider value other than paypal, module or google matches no branch, so the call
            // does nothing. The paypal branch appends the token from the stored UserProfile, not
            // the authToken argument.
            when (paymentSystem) {
                "paypal" -> IntentLauncher.openUrl(context, appSettings.paymentUrl + "?auth_token=" + userProfile?.authToken)
                "module" -> {
                    val bundle = Bundle()
                    bundle.putInt("user_number_id", parentNumberId)
                    bundle.putString("phone_number", phoneNumber)
                    bundle.putString("auth_token", authToken)
                    // If no module name is set, the call returns after building the bundle and
                    // nothing starts.
                    val moduleName = appSettings.moduleName ?: return
                    // These flags start the module in a new task and clear the existing task.
                    IntentLauncher.startModule(context, bundle, moduleName, Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                }
                "google" -> {
                    // The container is made visible before the fragment is placed into it.
                    containerView.visibility = View.VISIBLE
                    val transaction = fragManager.beginTransaction()
                    transaction.replace(containerId, PaymentFragment.newInstance(parentNumberId, phoneNumber, authToken))
                    // Adding to the back stack lets Back remove the payment fragment.
                    transaction.addToBackStack("payment")
                    transaction.commit()
                }
            }
        } finally {
            realm.close()
        }
    }
}
