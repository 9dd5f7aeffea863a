/*
 * Tells which network the device uses, as a number for web pages: 0 none, 1 Wi-Fi, 2 mobile,
 * 3 other.
 */
package com.garrenex.android.framework.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.garrenex.android.framework.BaseApp

object NetworkUtils {

    @JvmStatic
    fun getNetworkTypeInt(): Int {
        val cm = BaseApp.instance.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return 0
        val caps = cm.getNetworkCapabilities(cm.activeNetwork) ?: return 0
        return when {
            caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> 1
            caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> 2
            else -> 3
        }
    }
}
