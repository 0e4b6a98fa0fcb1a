/*
 * Changes the user's password through the auth service and, after a successful change, returns the
 * result of a token refresh. changePassword builds the request from the session's current access
 * token and maps the HTTP outcome or any thrown exception into a GFCResult. An Unauthorized error
 * goes to refreshTokenAndChangePassword. That function refreshes first, then resends the request
 * with the access token read again from authSession, and logs out if the retry is still
 * Unauthorized.
 */
package com.cytanix.gfcognito.endpoints.change_password

import com.cytanix.gfcognito.api_client.GFCAPIClient
import com.cytanix.gfcognito.api_client.buildGFCError
import com.cytanix.gfcognito.api_client.handleError
import com.cytanix.gfcognito.api_client.handleNetworkError
import com.cytanix.gfcognito.endpoints.change_password.error.GFCChangePasswordError
import com.cytanix.gfcognito.endpoints.change_password.model.GFCChangePasswordRequest
import com.cytanix.gfcognito.endpoints.initiate_auth.model.GFCInitiateAuthResponse
import com.cytanix.gfcognito.endpoints.initiate_auth.refresh_token.refreshAuthTokens
import com.cytanix.gfcognito.error.GFCCertificatePinException
import com.cytanix.gfcognito.error.GFCCommonError
import com.cytanix.gfcognito.error.GFCHTTPError
import com.cytanix.gfcognito.error.GFCNetworkException
import com.cytanix.gfcognito.util.GFCEmptyBody
import com.cytanix.gfcognito.util.GFCResult
import java.net.SocketTimeoutException
import kotlin.coroutines.cancellation.CancellationException

suspend fun GFCAPIClient.changePassword(
    previousPassword: String,
    newPassword: String,
) : GFCResult<GFCInitiateAuthResponse, GFCHTTPError> {
    // The access token is captured once here; the retry path swaps it for the post-refresh token
    // via copy.
    val body = GFCChangePasswordRequest(
        AccessToken = authSession.accessToken,
        PreviousPassword = previousPassword,
        ProposedPassword = newPassword,
    )

    val changePasswordResult: GFCResult<Unit, GFCHTTPError> = try {
        val response = authService.changePassword(
            defaultContentType,
            config.authPath,
            body
        ).await()
        // A successful response becomes Success when it has a body. A 5xx status becomes a
        // decoding error whatever its body. Other failures are built from the error body and
        // mapped by handleError against GFCChangePasswordError, falling back to a decoding error
        // when nothing can be built.
        if (response.isSuccessful) {
            if (response.body() == null && Unit::class.java.isAssignableFrom(GFCEmptyBody::class.java)) {
                GFCResult.Success(Unit::class.java.newInstance())
            } else {
                response.body()?.let { GFCResult.Success(it) }
                    ?: GFCResult.Error(GFCHTTPError.Server(GFCCommonError.ResponseDecodingError))
            }
        } else if (response.code() in 500..599) {
            GFCResult.Error(GFCHTTPError.Server(GFCCommonError.ResponseDecodingError))
        } else {
            val gfcError = response.errorBody()?.buildGFCError()
            if (gfcError != null) {
                handleError(gfcError, GFCChangePasswordError::class.java)
            } else {
                GFCResult.Error(GFCHTTPError.Server(GFCCommonError.ResponseDecodingError))
            }
        }
    } catch (e: Throwable) {
        // CancellationException is rethrown so coroutine cancellation propagates instead of
        // becoming an error result. Certificate-pin, network and timeout failures get their own
        // errors; anything else becomes UnknownError.
        when (e) {
            is CancellationException -> throw e
            is GFCCertificatePinException ->
                GFCResult.Error(GFCHTTPError.Server(GFCCommonError.CertificatePinError))
            is GFCNetworkException, is SocketTimeoutException ->
                GFCResult.Error(GFCHTTPError.Network(handleNetworkError(e)))
            else ->
                GFCResult.Error(GFCHTTPError.Server(GFCCommonError.UnknownError))
        }
    }

    // The caller receives the refresh result, so a failed refresh after a successful change is
    // reported as an error even though the password already changed.
    return when (changePasswordResult) {
        is GFCResult.Success -> refreshAuthTokens()
        is GFCResult.Error -> {
            // An expired session gets one retry with fresh tokens
            if (changePasswordResult.error is GFCHTTPError.Unauthorized)
                // Only Unauthorized triggers the retry; every other error, network ones included,
                // is returned as is.
                refreshTokenAndChangePassword(body)
            else
                GFCResult.Error(changePasswordResult.error)
        }
    }

}

/**
 * Refreshes tokens, then sends the request once more with the new access token; no further retry
 * happens from here.
 */
suspend fun GFCAPIClient.refreshTokenAndChangePassword(
    body: GFCChangePasswordRequest
) : GFCResult<GFCInitiateAuthResponse, GFCHTTPError> {

    // If the refresh fails, its error is returned directly and the change request is not resent.
    when (val refreshResult = refreshAuthTokens()) {
        is GFCResult.Success -> Unit
        is GFCResult.Error -> return GFCResult.Error(refreshResult.error)
    }

    val changePasswordResult: GFCResult<Unit, GFCHTTPError> = try {
        val response = authService.changePassword(
            defaultContentType,
            config.authPath,
            body.copy(AccessToken = authSession.accessToken)
        ).await()
        if (response.isSuccessful) {
            if (response.body() == null && Unit::class.java.isAssignableFrom(GFCEmptyBody::class.java)) {
                GFCResult.Success(Unit::class.java.newInstance())
            } else {
                response.body()?.let { GFCResult.Success(it) }
                    ?: GFCResult.Error(GFCHTTPError.Server(GFCCommonError.ResponseDecodingError))
            }
        } else if (response.code() in 500..599) {
            GFCResult.Error(GFCHTTPError.Server(GFCCommonError.ResponseDecodingError))
        } else {
            val gfcError = response.errorBody()?.buildGFCError()
            if (gfcError != null) {
                handleError(gfcError, GFCChangePasswordError::class.java)
            } else {
                GFCResult.Error(GFCHTTPError.Server(GFCCommonError.ResponseDecodingError))
            }
        }
    } catch (e: Throwable) {
        when (e) {
            is CancellationException -> throw e
            is GFCCertificatePinException ->
                GFCResult.Error(GFCHTTPError.Server(GFCCommonError.CertificatePinError))
            is GFCNetworkException, is SocketTimeoutException ->
                GFCResult.Error(GFCHTTPError.Network(handleNetworkError(e)))
            else ->
                GFCResult.Error(GFCHTTPError.Server(GFCCommonError.UnknownError))
        }
    }

    when (changePasswordResult) {
        is GFCResult.Success -> Unit
        is GFCResult.Error -> {
            if (
                changePasswordResult.error is GFCHTTPError.Unauthorized
            ) {
                // A second Unauthorized, even with a fresh token, ends the session and returns a
                // generic Unauthorized error, dropping any detail the server sent.
                authSession.logout()
                return GFCResult.Error(
                    error = GFCHTTPError.Unauthorized(error = GFCCommonError.Unauthorized)
                )
            }

            return GFCResult.Error(changePasswordResult.error)
        }
    }

    // As in changePassword, a successful retry is reported through one more token refresh, whose
    // result the caller receives.
    return refreshAuthTokens()

}
