// Stand-in for the flatcircle connectivity helper (not served): online check through ConnectivityManager.
package io.flatcircle.connectivityhelper

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

object NetUtil {
    /** True when the active network has internet capability; false without a context or network. */
    fun isProbablyOnline(context: Context?): Boolean {
        val connectivityManager = context?.getSystemService(ConnectivityManager::class.java) ?: return false
        val capabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork) ?: return false
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }
}
