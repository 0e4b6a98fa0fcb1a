/*
 * Attaches the current access token to each request and checks certificate pins when any are
 * configured. On a 401 it refreshes the tokens and retries once. The whole exchange runs under a
 * lock on the interceptor, so calls through one instance proceed one at a time and no two
 * refreshes overlap.
 */
package com.cytanix.gfcustomersdk.interceptor

import com.cytanix.gfcognito.api_client.GFCAPIClient
import com.cytanix.gfcognito.endpoints.initiate_auth.refresh_token.refreshAuthTokens
import com.cytanix.gfcognito.util.GFCResult
import com.cytanix.gfcognito.util.GFUnAuthorizedException
import com.cytanix.gfcustomersdk.api.GFApiClient
import com.cytanix.gfcustomersdk.exception.GFCertificatePinException
import com.cytanix.gfcustomersdk.extensions.verifyCertificates

import java.io.IOException

import kotlinx.coroutines.runBlocking

import okhttp3.Interceptor
import okhttp3.Response
import com.cytanix.gfcustomersdk.api.constants.GFResponseCode

class GFCustomerSDKRequestAuthenticateInterceptor() : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        synchronized(this) {
            val response = authorizeAndProceed(chain)
            // An empty pin list turns pinning off; on a mismatch the response is closed before
            // throwing so its connection is released.
            if (GFApiClient.mConfig.knownCertificatesPins.isNotEmpty()) {
                if (!response.verifyCertificates(GFApiClient.mConfig.knownCertificatesPins)) {
                    response.close()
                    throw GFCertificatePinException()
                }
            }

            if (response.code == GFResponseCode.CODE_401) {
                // Closed before the retry because its body will never be read.
                response.close()
                // runBlocking holds this OkHttp thread until the refresh finishes; any result
                // other than success throws.
                when (runBlocking { GFCAPIClient.refreshAuthTokens() }) {
                    is GFCResult.Success -> {
                        // Rebuilding the request picks up the refreshed token; a second 401 is
                        // returned as is, without another refresh.
                        val retried = authorizeAndProceed(chain)
                        if (GFApiClient.mConfig.knownCertificatesPins.isNotEmpty() && !retried.verifyCertificates(GFApiClient.mConfig.knownCertificatesPins)) {
                            retried.close()
                            throw GFCertificatePinException()
                        }
                        return retried
                    }
                    else -> {
                        throw GFUnAuthorizedException()

                    }
                }
            } else {
                return response
            }
        }
    }

    private fun authorizeAndProceed(chain: Interceptor.Chain): Response {
        // A missing token sends an empty Authorization header; header() replaces any value already
        // set.
        val newRequest = chain.request().newBuilder().header("Authorization", GFCAPIClient.authSession.accessToken.orEmpty()).build()
        return chain.proceed(newRequest)
    }
}
