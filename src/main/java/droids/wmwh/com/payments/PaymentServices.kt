package droids.wmwh.com.payments

import android.util.Log
import com.example.database_and_network.NetworkLibrary
import com.example.database_and_network.data.RoomTransaction
import rx.Observable
import rx.schedulers.Schedulers

/**
 * The payment library's client for purchase records: a record is stored in the database, then an
 * AddSubscriptionWorker sends it to the server, both off the main thread.
 */
class PaymentServices private constructor() {

    fun sendPurchase(transaction: RoomTransaction) {
        // The insert must finish before the worker starts, because a completed send deletes that
        // same record.
        Observable.fromCallable { NetworkLibrary.database.transactionDao().insert(transaction) }
            .subscribeOn(Schedulers.io())
            .subscribe({ AddSubscriptionWorker(transaction).send() }, { e ->
                Log.e(TAG, "Purchase " + transaction.orderId + " not stored", e)
            })
    }

    companion object {
        private const val TAG = "PaymentServices"
        private val client = PaymentServices()

        fun client(): PaymentServices = client
    }
}
