package droids.wmwh.com.payments

import android.util.Log
import com.example.database_and_network.NetworkLibrary
import rx.Observable
import rx.schedulers.Schedulers

/**
 * Starts the payment library with the app: purchase records that have not reached the server yet
 * are sent again, off the main thread.
 */
class PaymentsManager private constructor() {

    fun init() {
        // An empty table sends nothing; each stored record gets its own worker, started on the io
        // thread.
        Observable.fromCallable { NetworkLibrary.database.transactionDao().getAll() }
            .subscribeOn(Schedulers.io())
            .subscribe({ transactions ->
                for (transaction in transactions) {
                    // A record whose send fails again stays stored until a later start.
                    AddSubscriptionWorker(transaction).send()
                }
            }, { e -> Log.e(TAG, "Stored purchases not read", e) })
    }

    companion object {
        private const val TAG = "PaymentsManager"
        private val instance = PaymentsManager()

        fun getInstance(): PaymentsManager = instance
    }
}
