package app.network

import android.content.Context
import lib.core.Connectivity

/**
 * Connectivity under the name the messages screen uses.
 */
object NetworkUtils {

    /**
     * Gives the same answer as Connectivity.isConnected; no extra check is made here.
     */
    fun isNetworkAvailable(context: Context): Boolean = Connectivity.isConnected(context)
}
