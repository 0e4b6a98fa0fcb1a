/*
 * Sends a sign-up request through the client's auth service and turns the outcome into a GFCResult
 * rather than throwing. The request carries the client id, password, username and a secret hash
 * computed from the configured secret key, client id and username. A successful response becomes
 * Success with its body. Server errors, unreadable error bodies, certificate pin failures, network
 * failures and unknown exceptions each map to their own GFCHTTPError, while coroutine cancellation
 * is rethrown.
 */
package com.cytanix.gfcognito.endpoints.signup

import com.cytanix.gfcognito.api_client.GFCAPIClient
import com.cytanix.gfcognito.api_client.buildGFCError
import com.cytanix.gfcognito.api_client.handleError
import com.cytanix.gfcognito.api_client.handleNetworkError
import com.cytanix.gfcognito.endpoints.signup.model.GFCSignUpError
import com.cytanix.gfcognito.endpoints.signup.model.GFCSignUpRequest
import com.cytanix.gfcognito.endpoints.signup.model.GFCSignUpResponse
import com.cytanix.gfcognito.error.GFCCertificatePinException
import com.cytanix.gfcognito.error.GFCCommonError
import com.cytanix.gfcognito.error.GFCHTTPError
import com.cytanix.gfcognito.error.GFCNetworkException
import com.cytanix.gfcognito.util.computeSecretHash
import com.cytanix.gfcognito.util.GFCEmptyBody
import com.cytanix.gfcognito.util.GFCResult

import java.net.SocketTimeoutException
import kotlin.coroutines.cancellation.CancellationException

/**
 * Signs up a user with the provided username and password.
 *
 * @param username The username of the user.
 * @param password The password of the user.
 * @return A `GFCResult` object representing the result of the sign-up operation.
 */
suspend fun GFCAPIClient.signUp(
    username: String,
    password: String
): GFCResult<GFCSignUpResponse, GFCHTTPError> {
    // Building the request and starting the call happen before the try, so anything thrown here
    // reaches the caller unwrapped; only the await is guarded.
    val deferred = authService.signUp(
        defaultContentType,
        config.authPath,
        GFCSignUpRequest(
            ClientId = config.clientId,
            Password = password,
            SecretHash = computeSecretHash(
                config.secretKey,
                config.clientId,
                username
            ),
            Username = username
        )
    )

    return try {
        val response = deferred.await()

        when {
            response.isSuccessful -> {
                val body = response.body()
                // A null body counts as success only when GFCEmptyBody is a subtype of
                // GFCSignUpResponse, in which case a fresh instance is created reflectively.
                if (body == null && GFCSignUpResponse::class.java.isAssignableFrom(GFCEmptyBody::class.java)) {
                    GFCResult.Success(GFCSignUpResponse::class.java.newInstance())
                } else if (body != null) {
                    GFCResult.Success(body)
                } else {
                    GFCResult.Error(GFCHTTPError.Server(GFCCommonError.ResponseDecodingError))
                }
            }

            // Any 5xx status maps to ResponseDecodingError without reading the body. Other codes,
            // such as 400, have their error body parsed and matched against GFCSignUpError, with
            // the same fallback when that yields null.
            response.code() in 500..599 -> GFCResult.Error(
                GFCHTTPError.Server(
                    GFCCommonError.ResponseDecodingError
                )
            )

            else -> response.errorBody()
                ?.buildGFCError()
                ?.let { handleError(it, GFCSignUpError::class.java) }
                ?: GFCResult.Error(GFCHTTPError.Server(GFCCommonError.ResponseDecodingError))
        }
    } catch (e: Throwable) {
        // Cancellation is rethrown so the coroutine stops. Timeouts and GFCNetworkException go
        // through handleNetworkError, and anything else becomes UnknownError.
        when (e) {
            is CancellationException -> throw e
            is GFCCertificatePinException -> GFCResult.Error(
                GFCHTTPError.Server(
                    GFCCommonError.CertificatePinError
                )
            )

            is GFCNetworkException, is SocketTimeoutException -> GFCResult.Error(
                GFCHTTPError.Network(
                    this.handleNetworkError(e)
                )
            )

            else -> GFCResult.Error(GFCHTTPError.Server(GFCCommonError.UnknownError))
        }
    }
}
