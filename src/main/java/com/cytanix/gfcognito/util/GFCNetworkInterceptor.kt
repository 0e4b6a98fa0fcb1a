package com.cytanix.gfcognito.util

import com.cytanix.gfcognito.api_client.GFCAPIClient
import com.cytanix.gfcognito.error.GFCNetworkException
import com.cytanix.gfcustomersdk.util.GFInternetConnection
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Fails a request at once with [GFCNetworkException] when the device has no connection.
 */
internal class GFCNetworkInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        if (!GFInternetConnection.isNetworkAvailable(GFCAPIClient.config.context)) {
            throw GFCNetworkException()
        }
        return chain.proceed(chain.request())
    }
}
