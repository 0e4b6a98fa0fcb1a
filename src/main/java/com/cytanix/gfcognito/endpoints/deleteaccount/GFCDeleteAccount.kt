package com.cytanix.gfcognito.endpoints.deleteaccount

import com.cytanix.gfcognito.api_client.GFCAPIClient
import com.cytanix.gfcognito.api_client.buildGFCError
import com.cytanix.gfcognito.api_client.handleError
import com.cytanix.gfcognito.api_client.handleNetworkError
import com.cytanix.gfcognito.error.GFCCertificatePinException
import com.cytanix.gfcognito.error.GFCCommonError
import com.cytanix.gfcognito.error.GFCHTTPError
import com.cytanix.gfcognito.error.GFCNetworkException
import com.cytanix.gfcognito.util.GFCEmptyBody
import com.cytanix.gfcognito.util.GFCResult

import java.net.SocketTimeoutException
import kotlin.coroutines.cancellation.CancellationException

/**
 * Deletes the signed-in user.
 *
 * The access token is read from the auth session; without one the call fails with
 * [GFCCommonError.Unauthorized]. If successful, the local auth session is logged out.
 *
 * This is a suspend function and must be called from a coroutine:
 * ```
 * val result = apiClient.deleteAccount()
 * if (result is GFCResult.Success) {
 *     // Account deleted
 * }
 * ```
 */
suspend fun GFCAPIClient.deleteAccount(): GFCResult<GFCEmptyBody, GFCHTTPError> {
    // With no token, return before any network call and leave the session as it is.
    val token = authSession.accessToken ?: return GFCResult.Error(
        GFCHTTPError.Unauthorized(GFCCommonError.Unauthorized)
    )

    val dto = GFCDeleteAccountRequest(AccessToken = token)

    val deferred = authService.deleteUser(
        defaultContentType,
        config.authPath,
        dto
    )

    val result: GFCResult<GFCEmptyBody, GFCHTTPError> = try {
        val response = deferred.await()

        if (response.isSuccessful) {
            // A successful response with an empty body still counts as success and yields a new
            // GFCEmptyBody.
            if (response.body() == null && GFCEmptyBody::class.java.isAssignableFrom(GFCEmptyBody::class.java)) {
                GFCResult.Success(GFCEmptyBody::class.java.newInstance())
            } else {
                response.body()?.let {
                    GFCResult.Success(it)
                } ?: GFCResult.Error(GFCHTTPError.Server(GFCCommonError.ResponseDecodingError))
            }
        } else {
            val code = response.code()
            // 5xx responses are reported as a decoding error without reading the error body.
            if (code in 500..599) {
                return GFCResult.Error(GFCHTTPError.Server(GFCCommonError.ResponseDecodingError))
            }

            val errorBody = response.errorBody()
                ?: return GFCResult.Error(GFCHTTPError.Server(GFCCommonError.ResponseDecodingError))

            val serverError = errorBody.buildGFCError()
                ?: return GFCResult.Error(GFCHTTPError.Server(GFCCommonError.ResponseDecodingError))

            // Only non-5xx failures whose error body parses reach this mapping.
            handleError(serverError, GFCDeleteAccountError::class.java)
        }
    } catch (t: Throwable) {
        // A cancellation is rethrown; every other thrown error becomes a GFCResult.Error.
        when (t) {
            is CancellationException -> throw t
            is GFCCertificatePinException -> GFCResult.Error(GFCHTTPError.Server(GFCCommonError.CertificatePinError))
            is GFCNetworkException, is SocketTimeoutException -> {
                GFCResult.Error(GFCHTTPError.Network(handleNetworkError(t)))
            }
            else -> GFCResult.Error(GFCHTTPError.Server(GFCCommonError.UnknownError))
        }
    }

    // Clear the local session after successful deletion
    if (result is GFCResult.Success) {
        // Logout only follows success, so a failed deletion keeps the user signed in and able to
        // retry.
        authSession.logout()
    }

    return result
}
