/*
 * Resets a user's password with a confirmation code. It builds the request with a computed secret
 * hash, sends it through the client's auth service, awaits the reply and turns the outcome into a
 * GFCResult. A successful reply returns its body. A 5xx status, a missing body or an unparsable
 * error body becomes ResponseDecodingError. A parsed error body goes to handleError with
 * GFCConfirmForgotPasswordError. Thrown certificate-pin, network and timeout failures map to their
 * own errors, and anything else maps to UnknownError.
 */
package com.cytanix.gfcognito.endpoints.confirm_forgot_password

import com.cytanix.gfcognito.api_client.GFCAPIClient
import com.cytanix.gfcognito.api_client.buildGFCError
import com.cytanix.gfcognito.api_client.handleError
import com.cytanix.gfcognito.api_client.handleNetworkError
import com.cytanix.gfcognito.endpoints.confirm_forgot_password.error.GFCConfirmForgotPasswordError
import com.cytanix.gfcognito.endpoints.confirm_forgot_password.model.GFCConfirmForgotPasswordRequest
import com.cytanix.gfcognito.error.GFCCertificatePinException
import com.cytanix.gfcognito.error.GFCCommonError
import com.cytanix.gfcognito.error.GFCHTTPError
import com.cytanix.gfcognito.error.GFCNetworkException
import com.cytanix.gfcognito.util.GFCEmptyBody
import com.cytanix.gfcognito.util.GFCResult
import com.cytanix.gfcognito.util.computeSecretHash

import java.net.SocketTimeoutException
import kotlin.coroutines.cancellation.CancellationException

suspend fun GFCAPIClient.confirmForgotPassword(
    username: String,
    code: String,
    newPassword: String
): GFCResult<Unit, GFCHTTPError> {
    // The hash is built from the configured secret key, the client id and the same username that
    // goes into the request, so the two must match.
    val secretHash = computeSecretHash(config.secretKey, config.clientId, username)

    val params = GFCConfirmForgotPasswordRequest(config.clientId, code, newPassword, secretHash, username)
    val response = authService.confirmForgotPassword(defaultContentType, config.authPath, params)

    val clazz = GFCConfirmForgotPasswordError::class.java
    return try {
        // The await happens inside the try, so failures raised while waiting reach the catch
        // below.
        val response = response.await()

        if (response.isSuccessful) {
            if (response.body() == null && Unit::class.java.isAssignableFrom(GFCEmptyBody::class.java)) {
                GFCResult.Success(Unit::class.java.newInstance())
            } else {
                // If a successful reply has no body, this branch reports ResponseDecodingError
                // rather than success.
                val body = response.body()
                if (body != null) {
                    GFCResult.Success(body)
                } else {
                    GFCResult.Error(GFCHTTPError.Server(GFCCommonError.ResponseDecodingError))
                }
            }
        }

        else {
            // Any 5xx status, for example 503, skips reading the error body and is reported as
            // ResponseDecodingError.
            if (response.code() in 500..599) {
                GFCResult.Error(GFCHTTPError.Server(GFCCommonError.ResponseDecodingError))
            } else {
                val respBody = response.errorBody()
                if (respBody != null) {
                    val error = respBody.buildGFCError()

                    // If buildGFCError returns null, the elvis operator falls back to
                    // ResponseDecodingError.
                    error?.let {
                        handleError(it, clazz)
                    } ?: GFCResult.Error(GFCHTTPError.Server(GFCCommonError.ResponseDecodingError))
                } else {
                    GFCResult.Error(GFCHTTPError.Server(GFCCommonError.ResponseDecodingError))
                }
            }
        }
    } catch (error: Throwable) {
        // Cancellation is rethrown so that coroutine cancellation propagates instead of turning
        // into an UnknownError result.
        if (error is CancellationException) throw error
        if (error is GFCCertificatePinException) {
            GFCResult.Error(GFCHTTPError.Server(GFCCommonError.CertificatePinError))
        } else if (
            error is GFCNetworkException || error is SocketTimeoutException
        ) {
            GFCResult.Error(GFCHTTPError.Network(handleNetworkError(error)))
        } else {
            GFCResult.Error(GFCHTTPError.Server(GFCCommonError.UnknownError))
        }
    }

}
