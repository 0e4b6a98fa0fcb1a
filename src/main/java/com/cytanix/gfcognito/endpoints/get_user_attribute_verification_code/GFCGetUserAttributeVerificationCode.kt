/*
 * Requests a verification code for the signed-in user's email attribute and turns each outcome
 * into a GFCResult. The access token comes from the client's shared authSession, authService sends
 * the request to config.authPath, and the returned deferred is awaited inside the try block. HTTP
 * error bodies go through buildGFCError and handleError with this endpoint's error enum, while
 * thrown exceptions are sorted by type.
 */
package com.cytanix.gfcognito.endpoints.get_user_attribute_verification_code

import com.cytanix.gfcognito.api_client.GFCAPIClient
import com.cytanix.gfcognito.api_client.buildGFCError
import com.cytanix.gfcognito.api_client.handleError
import com.cytanix.gfcognito.api_client.handleNetworkError
import com.cytanix.gfcognito.endpoints.get_user_attribute_verification_code.error.GFCUserAttributesVerificationCodeError
import com.cytanix.gfcognito.endpoints.get_user_attribute_verification_code.model.GFCGetUserAttributeVerificationCodeRequest
import com.cytanix.gfcognito.endpoints.get_user_attribute_verification_code.model.GFCGetUserAttributeVerificationCodeResponse
import com.cytanix.gfcognito.error.GFCCertificatePinException
import com.cytanix.gfcognito.error.GFCCommonError
import com.cytanix.gfcognito.error.GFCHTTPError
import com.cytanix.gfcognito.error.GFCNetworkException
import com.cytanix.gfcognito.util.GFCEmptyBody
import com.cytanix.gfcognito.util.GFCResult
import java.net.SocketTimeoutException
import kotlin.coroutines.cancellation.CancellationException

/**
 * Every outcome, including thrown exceptions other than a cancellation, comes back as a
 * GFCResult; failures are GFCResult.Error.
 */
suspend fun GFCAPIClient.getUserAttributeVerificationCode(): GFCResult<GFCGetUserAttributeVerificationCodeResponse, GFCHTTPError> {
    // The token is read from the shared session at call time; a null token is still sent, since
    // the request field is nullable.
    val accessToken = GFCAPIClient.authSession.accessToken
    val deferred = authService.userAttributeVerificationCode(
        content = defaultContentType,
        url = config.authPath,
        request = GFCGetUserAttributeVerificationCodeRequest(
            AccessToken = accessToken,
            AttributeName = "email"
        )
    )
    try {
        return deferred.await().let {
            if (it.isSuccessful) {
                val body = it.body()
                // A missing body on a 2xx response counts as success only if the response type is
                // assignable from GFCEmptyBody, in which case an instance is made by reflection;
                // otherwise it becomes a decoding error.
                if (body == null && GFCGetUserAttributeVerificationCodeResponse::class.java.isAssignableFrom(GFCEmptyBody::class.java)) {
                    return@let GFCResult.Success(GFCGetUserAttributeVerificationCodeResponse::class.java.newInstance())
                } else if (body != null) {
                    GFCResult.Success(body)
                } else {
                    GFCResult.Error(GFCHTTPError.Server(GFCCommonError.ResponseDecodingError))
                }
            } else {
                // 5xx codes return a decoding error without reading the error body; any other
                // code, such as 400, is parsed from errorBody, and a missing body or a null parse
                // result also gives ResponseDecodingError.
                when (it.code()) {
                    in 500..599 -> return GFCResult.Error(GFCHTTPError.Server(GFCCommonError.ResponseDecodingError))
                    else -> it.errorBody()?.let { errorBody ->
                        errorBody.buildGFCError()?.let { parsedError ->
                            handleError<GFCGetUserAttributeVerificationCodeResponse, GFCUserAttributesVerificationCodeError>(
                                parsedError,
                                GFCUserAttributesVerificationCodeError::class.java
                            )
                        } ?: GFCResult.Error(GFCHTTPError.Server(GFCCommonError.ResponseDecodingError))
                    } ?: GFCResult.Error(GFCHTTPError.Server(GFCCommonError.ResponseDecodingError))
                }
            }
        }
    } catch (e: Throwable) {
        // Cancellation is rethrown so coroutine cancellation propagates instead of becoming a
        // result; pinning failures, network failures and timeouts, and anything else each map to a
        // distinct error.
        return when (e) {
            is CancellationException -> throw e
            is GFCCertificatePinException -> {
                GFCResult.Error(GFCHTTPError.Server(GFCCommonError.CertificatePinError))
            }
            is GFCNetworkException, is SocketTimeoutException -> {
                return GFCResult.Error(
                    GFCHTTPError.Network(
                        handleNetworkError(e)
                    )
                )
            }
            else -> GFCResult.Error(GFCHTTPError.Server(GFCCommonError.UnknownError))
        }
    }
}
