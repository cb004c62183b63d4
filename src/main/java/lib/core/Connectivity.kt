package lib.core

import android.content.Context
import android.net.ConnectivityManager

/**
 * Whether the device is online.
 */
class Connectivity {

    companion object {

        /**
         * True when the active network is connected.
         */
        @JvmStatic
        fun isConnected(context: Context): Boolean {
            val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            // Null when there is no active network, which counts as not connected.
            val info = manager.activeNetworkInfo
            return info != null && info.isConnected
        }
    }
}
