/*
 * Sends a forgot-password request and maps its outcome to a GFCResult. It signs the username with
 * a secret hash from the client config, builds the request body, starts the call through
 * authService and awaits the deferred response. Successful bodies become Success. HTTP failures
 * become GFCHTTPError values, and parsed error bodies are resolved by handleError against
 * GFCForgotPasswordError. Thrown exceptions are sorted into certificate, network or unknown
 * errors.
 */
package com.cytanix.gfcognito.endpoints.forgot_password

import com.cytanix.gfcognito.api_client.GFCAPIClient
import com.cytanix.gfcognito.api_client.buildGFCError
import com.cytanix.gfcognito.api_client.handleError
import com.cytanix.gfcognito.api_client.handleNetworkError
import com.cytanix.gfcognito.endpoints.forgot_password.error.GFCForgotPasswordError
import com.cytanix.gfcognito.endpoints.forgot_password.model.GFCForgotPasswordRequest
import com.cytanix.gfcognito.endpoints.forgot_password.model.GFCForgotPasswordResponse
import com.cytanix.gfcognito.error.GFCCertificatePinException
import com.cytanix.gfcognito.error.GFCCommonError
import com.cytanix.gfcognito.error.GFCHTTPError
import com.cytanix.gfcognito.error.GFCNetworkException
import com.cytanix.gfcognito.util.GFCEmptyBody
import com.cytanix.gfcognito.util.GFCResult
import com.cytanix.gfcognito.util.computeSecretHash

import java.net.SocketTimeoutException
import kotlin.coroutines.cancellation.CancellationException

import retrofit2.Response

/**
 * Starts a password reset for username and wraps every outcome but a cancellation in GFCResult,
 * so callers see no other thrown exception.
 */
suspend fun GFCAPIClient.forgotPassword(username: String): GFCResult<GFCForgotPasswordResponse, GFCHTTPError> {
    // The hash is derived from the secret key, client id and username together, so it is
    // recomputed for each username.
    val secretHash = computeSecretHash(
        this.config.secretKey, this.config.clientId, username
    )
    val body = GFCForgotPasswordRequest(
        this.config.clientId, secretHash, username
    )
    val deferred = this.authService.forgotPassword(
        this.defaultContentType, this.config.authPath, body
    )
    return try {
        // Awaiting inside the try means failures of the deferred call are caught below rather than
        // escaping to the caller.
        val response: Response<GFCForgotPasswordResponse> = deferred.await()
        if (response.isSuccessful) {
            // Default empty body if empty class instance is expected by the developer
            when (response.body()) {
                // A null body yields Success here only when the response type is assignable from
                // GFCEmptyBody; an instance is then made by reflection, otherwise control falls
                // through to the unwrapping below.
                null -> if (GFCForgotPasswordResponse::class.java.isAssignableFrom(GFCEmptyBody::class.java)) {
                    return GFCResult.Success(GFCForgotPasswordResponse::class.java.newInstance())
                }
                else -> {}
            }

            // Return unwrapped body
            return when (val data = response.body()) {
                // Reaching null here means a successful status with no decoded body, which is
                // reported as a decoding error.
                null -> GFCResult.Error(GFCHTTPError.Server(GFCCommonError.ResponseDecodingError))
                else -> GFCResult.Success(data)
            }
        } else {
            // Attempt to handle specific code errors
            val code: Int = response.code()
            // Any 5xx status, for example 503, returns a server decoding error at once without
            // reading the error body.
            if (code in (500..599)) {
                return GFCResult.Error(GFCHTTPError.Server(GFCCommonError.ResponseDecodingError))
            }
            // For other codes the error body goes through buildGFCError; if the body or the parsed
            // error is null, control falls to the generic decoding error below.
            response.errorBody()?.let { body ->
                body.buildGFCError()?.let { error ->
                    return this.handleError(error, GFCForgotPasswordError::class.java)
                }
            }
            return GFCResult.Error(GFCHTTPError.Server(GFCCommonError.ResponseDecodingError))
        }
    } catch (exception: Throwable) {
        // CancellationException is rethrown so coroutine cancellation keeps propagating instead of
        // becoming an error result.
        when (exception) {
            is CancellationException -> throw exception
            is GFCCertificatePinException -> {
                GFCResult.Error(GFCHTTPError.Server(GFCCommonError.CertificatePinError))
            }
            is GFCNetworkException, is SocketTimeoutException -> {
                // Both GFCNetworkException and socket timeouts go to handleNetworkError, which
                // builds the network error value.
                GFCResult.Error(GFCHTTPError.Network(this.handleNetworkError(exception)))
            }
            else -> {
                GFCResult.Error(GFCHTTPError.Server(GFCCommonError.UnknownError))
            }
        }
    }
}
