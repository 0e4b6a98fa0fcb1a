/*
 * Sends a single user attribute update for the client's current session and turns the outcome into
 * a GFCResult. The request pairs the session access token with the attribute, and the auth service
 * returns a deferred response that is awaited inside a try. Success bodies, 5xx codes, other error
 * bodies and thrown exceptions each map to either Success or a GFCHTTPError variant.
 */
package com.cytanix.gfcognito.endpoints.update_user_attribute

import com.cytanix.gfcognito.api_client.GFCAPIClient
import com.cytanix.gfcognito.api_client.buildGFCError
import com.cytanix.gfcognito.api_client.handleError
import com.cytanix.gfcognito.api_client.handleNetworkError
import com.cytanix.gfcognito.endpoints.shared_models.GFCAttributeType
import com.cytanix.gfcognito.endpoints.update_user_attribute.error.GFCUpdateUserAttributesError
import com.cytanix.gfcognito.endpoints.update_user_attribute.model.GFCUpdateUserAttributesRequest
import com.cytanix.gfcognito.endpoints.update_user_attribute.model.GFCUpdateUserAttributesResponse
import com.cytanix.gfcognito.error.GFCCertificatePinException
import com.cytanix.gfcognito.error.GFCCommonError
import com.cytanix.gfcognito.error.GFCHTTPError
import com.cytanix.gfcognito.error.GFCNetworkException
import com.cytanix.gfcognito.util.GFCEmptyBody
import com.cytanix.gfcognito.util.GFCResult
import java.net.SocketTimeoutException
import kotlin.coroutines.cancellation.CancellationException

suspend fun GFCAPIClient.updateUserAttributes(
    attributes: GFCAttributeType,
) : GFCResult<GFCUpdateUserAttributesResponse, GFCHTTPError> {

    // Only one attribute is sent per call, so it is wrapped in a one-element list.
    val organizedInput = GFCUpdateUserAttributesRequest(
        AccessToken = this.authSession.accessToken,
        UserAttributes = listOf(attributes),
    )

    // An exception thrown by this call itself happens outside the try and reaches the caller
    // unmapped.
    val deferredResponse = authService.updateUserAttributes(
        defaultContentType,
        config.authPath,
        organizedInput
    )

    return try {

        val response = deferredResponse.await()

        return if(response.isSuccessful) {
            /* A missing body is acceptable only when the response type is an empty body */
            if(response.body() == null && GFCUpdateUserAttributesResponse::class.java.isAssignableFrom(GFCEmptyBody::class.java)) {
                GFCResult.Success(GFCUpdateUserAttributesResponse::class.java.newInstance())
            } else {
                // A present body is returned as-is, and a null body falls back to a decoding
                // error.
                response.body()?.let {
                    GFCResult.Success(it)
                } ?: GFCResult.Error(GFCHTTPError.Server(GFCCommonError.ResponseDecodingError))
            }
        } else if(response.code() in 500..599) {
            /* Server Error */
            GFCResult.Error(GFCHTTPError.Server(GFCCommonError.ResponseDecodingError))
        } else {
            /* Client error */
            response.errorBody()?.buildGFCError()?.let { handleError(it, GFCUpdateUserAttributesError::class.java) }
                ?: GFCResult.Error(GFCHTTPError.Server(GFCCommonError.ResponseDecodingError))
        }

    } catch(t: Throwable) {
        // Cancellation is rethrown so the coroutine still cancels. Every other throwable becomes
        // an Error result, and unrecognized ones map to UnknownError.
        when(t) {
            is CancellationException -> throw t
            is GFCCertificatePinException -> GFCResult.Error(GFCHTTPError.Server(GFCCommonError.CertificatePinError))
            is GFCNetworkException, is SocketTimeoutException -> GFCResult.Error(GFCHTTPError.Network(handleNetworkError(t)))
            else -> GFCResult.Error(GFCHTTPError.Server(GFCCommonError.UnknownError))
        }
    }
}
