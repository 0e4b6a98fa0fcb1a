/*
 * Asks the auth service to resend a user's confirmation code and maps the awaited reply to a
 * GFCResult. The request body pairs the configured client id and the username with a secret hash
 * derived from the configured secret key, client id and username. A successful reply yields
 * Success, while HTTP failures and caught exceptions become Server or Network variants of
 * GFCHTTPError.
 */
package com.cytanix.gfcognito.endpoints.resend_confirmation_code

import com.cytanix.gfcognito.api_client.GFCAPIClient
import com.cytanix.gfcognito.api_client.buildGFCError
import com.cytanix.gfcognito.api_client.handleError
import com.cytanix.gfcognito.api_client.handleNetworkError
import com.cytanix.gfcognito.endpoints.resend_confirmation_code.error.GFCResendConfirmationCodeError
import com.cytanix.gfcognito.endpoints.resend_confirmation_code.model.GFCResendConfirmationCodeRequest
import com.cytanix.gfcognito.endpoints.update_user_attribute.model.GFCUpdateUserAttributesResponse
import com.cytanix.gfcognito.error.GFCCertificatePinException
import com.cytanix.gfcognito.error.GFCCommonError
import com.cytanix.gfcognito.error.GFCHTTPError
import com.cytanix.gfcognito.error.GFCNetworkException
import com.cytanix.gfcognito.util.computeSecretHash
import com.cytanix.gfcognito.util.GFCEmptyBody
import com.cytanix.gfcognito.util.GFCResult

import java.net.SocketTimeoutException
import java.util.concurrent.CancellationException

/**
 * Sends a new confirmation code for username. Exceptions other than cancellation are returned as
 * GFCResult.Error and not thrown.
 */
internal suspend fun GFCAPIClient.resendConfirmationCode(
    username: String
): GFCResult<GFCUpdateUserAttributesResponse, GFCHTTPError> {
    return try {

        // Build the request
        val resendConfirmationRequest =
            GFCResendConfirmationCodeRequest(
                ClientId = config.clientId,
                SecretHash = this.computeSecretHash(
                    this.config.secretKey,
                    this.config.clientId,
                    username
                ),
                Username = username
            )

        // Execute the Request
        val response = authService.resendConfirmationCode(
            this.defaultContentType,
            this.config.authPath,
            resendConfirmationRequest
        ).await()

        // Handle Response
        if (response.isSuccessful) {
            // A missing body still counts as success when the response type is a supertype of
            // GFCEmptyBody; an instance is then created reflectively through its no-argument
            // constructor.
            if (response.body() == null && GFCUpdateUserAttributesResponse::class.java.isAssignableFrom(
                    GFCEmptyBody::class.java)) {
                GFCResult.Success(GFCUpdateUserAttributesResponse::class.java.newInstance())
            } else {
                // Reached when a body is present or the response type cannot stand for an empty
                // body, so a null body here becomes ResponseDecodingError.
                response.body()?.let {
                    GFCResult.Success(it)
                } ?: GFCResult.Error(GFCHTTPError.Server(GFCCommonError.ResponseDecodingError))
            }
        } else {
            // Any 5xx status, for example 503, returns ResponseDecodingError at once without
            // reading the error body.
            if (response.code() in 500..599){
                return GFCResult.Error(GFCHTTPError.Server(GFCCommonError.ResponseDecodingError))
            }
            // For other failures such as a 400, a parsable error body is passed to handleError
            // together with the GFCResendConfirmationCodeError class; a missing or unparsable
            // error body yields ResponseDecodingError.
            response.errorBody()?.let { responseBody ->
                responseBody.buildGFCError()?.let { error ->
                    handleError(error, GFCResendConfirmationCodeError::class.java)
                } ?: GFCResult.Error(GFCHTTPError.Server(GFCCommonError.ResponseDecodingError))
            } ?: GFCResult.Error(GFCHTTPError.Server(GFCCommonError.ResponseDecodingError))
        }

    }catch (error: Throwable) {
        // Cancellation is rethrown. Pinning failures are server errors. Network exceptions and
        // timeouts are network errors. Anything else becomes UnknownError.
        when (error) {
            is CancellationException -> throw error
            is GFCCertificatePinException -> {
                GFCResult.Error(GFCHTTPError.Server(GFCCommonError.CertificatePinError))
            }
            is GFCNetworkException,
            is SocketTimeoutException -> {
                GFCResult.Error(GFCHTTPError.Network(handleNetworkError(error)))
            }

            else -> {
                // Anything thrown inside the try that none of the cases above match ends here,
                // including a failure of the reflective newInstance call.
                GFCResult.Error(GFCHTTPError.Server(GFCCommonError.UnknownError))
            }
        }
    }
}
