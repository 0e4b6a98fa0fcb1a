/*
 * Adds a fixed set of headers to every request: JSON accept and content types, the application
 * name, the API key from the SDK config, a dev token and the session's request id, followed by the
 * caller's extra headers.
 */
package com.cytanix.gfcustomersdk.interceptor

import com.cytanix.gfcognito.api_client.GFCAPIClient
import com.cytanix.gfcustomersdk.api.GFApiClient

import java.io.IOException

import okhttp3.Interceptor
import okhttp3.Response

class GFDefaultHeadersInterceptor(var additionalHeaders: Map<String, String>) : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        // Each header() call replaces any value with the same name, so a caller's extra header
        // that reuses a default name overrides it.
        val newRequest = chain.request().newBuilder()
            .header(GFHeaderKey.ACCEPT, GFContentType.APPLICATION_JSON)
            .header(GFHeaderKey.CONTENT_TYPE, GFContentType.APPLICATION_JSON)
            .header(GFHeaderKey.X_APPLICATION_NAME, GFContentType.APPLICATION_NAME)
            .header(GFHeaderKey.X_API_KEY, GFApiClient.mConfig.metadataApiKey)
            .header(GFHeaderKey.X_GFDTV_DEV_TOKEN, "YOUR_GFDTV_DEV_TOKEN")
            .header(GFHeaderKey.X_REQUEST_ID, GFCAPIClient.authSession.uuid)

        // Set additional headers with given information
        for ((key, value) in additionalHeaders) newRequest.header(key, value)

        return chain.proceed(newRequest.build())
    }
}
