package com.garsaria.greenflag.maps.reversegeocoding.apiclient

import com.cytanix.gfcustomersdk.util.GFInternetConnection
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Fails a geocode call with GFNetworkException before it is sent when the device is offline.
 */
class GFNetworkInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        if (!GFInternetConnection.isNetworkAvailable(GFGeocodeClient.mConfig.context)) {
            throw GFNetworkException()
        }
        return chain.proceed(chain.request())
    }
}
