/*
 * Adds the access token as the Authorization header to each outgoing OkHttp request, and can
 * reject the response against certificate pins. intercept calls authorizeAndProceed, which
 * rebuilds the request with the header and sends it down the chain. If the shared GFCAPIClient
 * config lists pins and verifyCertificates fails, intercept closes the response and throws
 * GFCCertificatePinException. The token and the pins are read from GFCAPIClient's shared state on
 * every call.
 */
package com.cytanix.gfcognito.util

import com.cytanix.extensions.verifyCertificates
import com.cytanix.gfcognito.api_client.GFCAPIClient
import com.cytanix.gfcognito.error.GFCCertificatePinException
import com.newrelic.agent.android.instrumentation.okhttp3.OkHttp3Instrumentation
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import okhttp3.Interceptor
import okhttp3.Response

internal class GFCognitoRequestAuthenticateInterceptor(
        private val uiContext: CoroutineContext = Dispatchers.Main,
        private val asyncContext: CoroutineContext = Dispatchers.IO
) : Interceptor, CoroutineScope {

    private var job: Job = Job()
    override val coroutineContext: CoroutineContext get() = uiContext + job

    private fun authorizeAndProceed(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        val authRequestBuilder = originalRequest.newBuilder()
        val accessToken = GFCAPIClient.authSession.accessToken
        val authRequest = OkHttp3Instrumentation.build(
                authRequestBuilder.header("Authorization", accessToken ?: "")
        )
        return chain.proceed(authRequest)
    }

    override fun intercept(chain: Interceptor.Chain): Response = synchronized(this) {
        synchronized(this) {
            var response = authorizeAndProceed(chain)
            if (GFCAPIClient.config.knownCertificatesPins.isNotEmpty()) {
                if (!response.verifyCertificates(GFCAPIClient.config.knownCertificatesPins)) {
                    // The response is closed before throwing because the caller never receives it
                    // and could not release it.
                    response.close()
                    throw GFCCertificatePinException()
                }
            }
            response
        }
    }

}
