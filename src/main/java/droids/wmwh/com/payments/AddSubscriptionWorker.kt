package droids.wmwh.com.payments

import android.util.Log
import com.example.database_and_network.NetworkLibrary
import com.example.database_and_network.data.RoomTransaction
import com.example.database_and_network.data.UserProfile
import com.example.database_and_network.di.ConnectivityChecker
import com.example.database_and_network.di.DependencyFactory
import com.example.database_and_network.di.ServiceModule
import io.realm.Realm
import javax.inject.Inject

/**
 * Sends one stored purchase record to the server with the signed-in user's token. A record the
 * server took is removed from the database; one it did not take stays there for the next try.
 * send() works on the calling thread, which must not be the main thread.
 */
class AddSubscriptionWorker(private val transaction: RoomTransaction) {

    @Inject
    lateinit var repository: ConnectivityChecker

    init {
        // Only the repository is injected: DaggerBillingComponent would also need a BillingModule,
        // and with it a Context, which the worker's callers do not have.
        AddSubscriptionWorker_MembersInjector.create(DependencyFactory.create(ServiceModule())).injectMembers(this)
    }

    fun send() {
        // The instance belongs to the calling thread, so it is opened and closed within this call.
        val realm = Realm.getDefaultInstance()
        // Null when no UserProfile is stored; it is sent on as it is.
        val authToken = realm.where(UserProfile::class.java).findFirst()?.authToken
        // Closed only after authToken has been read, since a closed realm's objects can no longer
        // be read.
        realm.close()

        repository.sendPurchase(authToken, transaction)
            .subscribe({ }, { e ->
                Log.d(TAG, "Purchase " + transaction.orderId + " not sent: " + e)
            }, {
                // Runs only on completion; after an error the record stays stored and is sent
                // again on the next start.
                NetworkLibrary.database.transactionDao().delete(transaction)
            })
    }

    companion object {
        private const val TAG = "AddSubscriptionWorker"
    }
}
