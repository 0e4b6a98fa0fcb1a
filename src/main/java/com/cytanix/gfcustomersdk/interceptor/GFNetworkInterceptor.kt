package com.cytanix.gfcustomersdk.interceptor

import com.cytanix.gfcustomersdk.exception.GFNetworkException
import com.cytanix.gfcustomersdk.util.GFInternetConnection

import java.io.IOException

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Fails a request at once with [GFNetworkException] when the device has no connection.
 */
class GFNetworkInterceptor : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        if (!GFInternetConnection.isNetworkAvailable()) throw GFNetworkException()
        return chain.proceed(chain.request())
    }
}
