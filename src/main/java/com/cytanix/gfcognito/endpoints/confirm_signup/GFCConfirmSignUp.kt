/*
 * Sends a confirm-sign-up call through the client's auth service and turns every outcome into a
 * GFCResult. The request uses values from config and a secret hash computed from the secret key,
 * client id and username. A success becomes Success, and a 5xx response becomes a server decoding
 * error. Other failures are parsed into typed errors through buildGFCError and handleError with
 * GFCConfirmSignUpError. Thrown exceptions become certificate-pin, network or unknown errors,
 * except cancellation, which is rethrown.
 */
package com.cytanix.gfcognito.endpoints.confirm_signup

import com.cytanix.gfcognito.api_client.GFCAPIClient
import com.cytanix.gfcognito.api_client.buildGFCError
import com.cytanix.gfcognito.api_client.handleError
import com.cytanix.gfcognito.api_client.handleNetworkError
import com.cytanix.gfcognito.endpoints.confirm_signup.error.GFCConfirmSignUpError
import com.cytanix.gfcognito.endpoints.confirm_signup.model.GFCConfirmSignUpRequest
import com.cytanix.gfcognito.error.GFCCertificatePinException
import com.cytanix.gfcognito.error.GFCCommonError
import com.cytanix.gfcognito.error.GFCError
import com.cytanix.gfcognito.error.GFCHTTPError
import com.cytanix.gfcognito.error.GFCNetworkException
import com.cytanix.gfcognito.util.GFCEmptyBody
import com.cytanix.gfcognito.util.GFCResult
import com.cytanix.gfcognito.util.computeSecretHash

import java.net.SocketTimeoutException
import kotlin.coroutines.cancellation.CancellationException

/**
 * A function that represents a confirm sign up request.
 *
 * @param username A username of a user trying to confirm a sign up.
 * @param confirmationCode A verification code to confirm a sign up.
 * @return A [GFCResult] with [Unit] as success type and [GFCHTTPError] as error type.
 */
suspend fun GFCAPIClient.confirmSignUp(
    username: String,
    confirmationCode: String
): GFCResult<Unit, GFCHTTPError> = try {
    val request = GFCConfirmSignUpRequest(
        config.clientId,
        confirmationCode,
        computeSecretHash(config.secretKey, config.clientId, username),
        username
    )
    // await suspends until the response arrives, and anything it throws goes to the catch below.
    val result = authService.confirmSignUp(
        defaultContentType,
        config.authPath,
        request
    ).await()
    if (result.isSuccessful) {
        if (result.body() == null && Unit::class.java.isAssignableFrom(GFCEmptyBody::class.java)) {
            @Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST")
            val response: Unit = Unit::class.java.newInstance()
            GFCResult.Success<Unit, GFCHTTPError>(response)
        } else {
            // A successful response with a null body is reported as ResponseDecodingError.
            result.body()?.let {
                GFCResult.Success<Unit, GFCHTTPError>(it)
            } ?: GFCResult.Error(
                GFCHTTPError.Server(GFCCommonError.ResponseDecodingError)
            )
        }
    } else {
        // Any status from 500 to 599 skips the error body; for example, 503 gives
        // Server(ResponseDecodingError).
        if (result.code() in 500..599) {
            GFCResult.Error(GFCHTTPError.Server(GFCCommonError.ResponseDecodingError))
        } else {
            // A missing error body, or one buildGFCError cannot parse, yields
            // ResponseDecodingError; otherwise handleError maps the parsed error with
            // GFCConfirmSignUpError.
            result.errorBody()?.let { responseBody ->
                responseBody.buildGFCError()?.let { gfcError: GFCError ->
                    handleError(
                        gfcError,
                        GFCConfirmSignUpError::class.java
                    )
                } ?: GFCResult.Error(
                    GFCHTTPError.Server(GFCCommonError.ResponseDecodingError)
                )
            } ?: GFCResult.Error(
                GFCHTTPError.Server(GFCCommonError.ResponseDecodingError)
            )
        }
    }
} catch (e: Throwable) {
    // Rethrowing keeps coroutine cancellation working instead of turning it into an error result.
    if (e is CancellationException) throw e
    if (e is GFCCertificatePinException) {
        GFCResult.Error(
            GFCHTTPError.Server(
                GFCCommonError.CertificatePinError
            )
        )
    } else if (e is GFCNetworkException || e is SocketTimeoutException) {
        // GFCNetworkException and socket timeouts both go through handleNetworkError and are
        // wrapped as Network errors.
        GFCResult.Error(
            GFCHTTPError.Network(
                handleNetworkError(e)
            )
        )
    } else {
        // Any other throwable, including one from building the request or hash, ends as
        // UnknownError.
        GFCResult.Error(
            GFCHTTPError.Server(
                GFCCommonError.UnknownError
            )
        )
    }
}
