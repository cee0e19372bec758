/*
 * Asks the system ConnectivityManager, reached through CommonLib.context, whether the active
 * network is connected.
 */
package com.talviren.commonlib.utils

import android.content.Context
import android.net.ConnectivityManager
import com.talviren.commonlib.base.CommonLib

object NetworkUtils {

    @JvmStatic
    @Suppress("DEPRECATION")
    fun isConnected(): Boolean {
        val cm = CommonLib.context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        // No manager or no active network gives false.
        return cm?.activeNetworkInfo?.isConnected == true
    }
}
