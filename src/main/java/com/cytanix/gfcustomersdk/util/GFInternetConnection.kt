package com.cytanix.gfcustomersdk.util

import android.content.Context
import android.net.ConnectivityManager

import com.cytanix.gfcustomersdk.api.GFApiClient

object GFInternetConnection {

    /**
     * Whether the device has a connected network. Without a context it uses the one the SDK was
     * started with.
     */
    fun isNetworkAvailable(context: Context = GFApiClient.mConfig.context): Boolean {
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkInfo = connectivityManager.activeNetworkInfo
        return networkInfo != null && networkInfo.isConnected
    }
}
