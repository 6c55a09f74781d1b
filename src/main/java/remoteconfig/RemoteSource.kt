package remoteconfig

import android.content.Context
import android.net.ConnectivityManager

/** Tells whether the device has a network connection, through ConnectivityManager. */
class RemoteSource(private val context: Context) {
    @Suppress("DEPRECATION")
    fun isConnected(): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager? ?: return false
        return manager.activeNetworkInfo?.isConnected == true
    }
}
