package com.garsaria.greenflag.maps.reversegeocoding.util

import android.content.Context
import android.net.ConnectivityManager
import com.garsaria.greenflag.maps.reversegeocoding.apiclient.GFGeocodeClient

/**
 * Connectivity check of the geocode client, through the context it was started with.
 */
object GFInternetConnection {

    @Suppress("DEPRECATION")
    fun isNetworkAvailable(): Boolean {
        val manager = GFGeocodeClient.mConfig.context
            .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        return manager.activeNetworkInfo?.isConnected == true
    }
}
