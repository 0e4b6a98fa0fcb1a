package com.cytanix.gfcognito.endpoints.initiate_auth.refresh_token

import com.cytanix.gfcognito.api_client.GFCAPIClient
import com.cytanix.gfcognito.api_client.handleNetworkError
import com.cytanix.gfcognito.api_client.handleUnAuthorizationError
import com.cytanix.gfcognito.endpoints.initiate_auth.model.GFCAuthFlow
import com.cytanix.gfcognito.endpoints.initiate_auth.model.GFCInitiateAuthRequest
import com.cytanix.gfcognito.endpoints.initiate_auth.model.GFCInitiateAuthResponse
import com.cytanix.gfcognito.endpoints.initiate_auth.model.GFCRefreshTokenAuthParameters
import com.cytanix.gfcognito.error.GFCCertificatePinException
import com.cytanix.gfcognito.error.GFCCommonError
import com.cytanix.gfcognito.error.GFCHTTPError
import com.cytanix.gfcognito.keystore.saveAuthResponse
import com.cytanix.gfcognito.keystore.saveLoggedInDate
import com.cytanix.gfcognito.util.GFCResult
import com.cytanix.gfcognito.util.GFUnAuthorizedException
import com.cytanix.gfcognito.util.computeSecretHash
import kotlin.coroutines.cancellation.CancellationException

/**
 * Refreshes the authentication tokens using the refresh token.
 *
 * This function checks if the current refresh token is valid before attempting to refresh the tokens.
 * If the refresh token is valid, it will proceed to send a request to AWS Cognito to obtain new
 * authentication tokens. The refreshed tokens are then saved to secure storage.
 *
 * @return A `GFCResult<GFCInitiateAuthResponse, GFCHTTPError>` containing the result of the operation:
 *     - **Success:** Returns a `GFCInitiateAuthResponse` with the new tokens.
 *     - **Error:** Returns a `GFCHTTPError` indicating the reason for failure, which can be:
 *         - `Network` for general network errors.
 *         - `Server` for certificate pinning failures; unauthorized access is handled separately.
 */

suspend fun GFCAPIClient.refreshAuthTokens(): GFCResult<GFCInitiateAuthResponse, GFCHTTPError> {
    // Check if the current refresh token is valid; if not, handle unauthorized error.
    if (!authSession.validRefreshToken) {
        // This returns before the hash is computed or any call is made, so storage is left
        // untouched when there is no usable refresh token.
        return handleUnAuthorizationError()
    }

    // Compute the secret hash needed for the request.
    val secretHash = computeSecretHash(
        clientSecret = config.secretKey, // The client secret from the configuration.
        clientId = config.clientId, // The client ID from the configuration.
        username = authSession.username ?: "" // The username from the auth session.
    )

    // Create the authentication parameters required for refreshing the token.
    val authParams = GFCRefreshTokenAuthParameters(
        REFRESH_TOKEN = authSession.refreshToken ?: "", // The current refresh token.
        SECRET_HASH = secretHash // The computed secret hash.
    )

    // Construct the request object for the initiate auth call.
    val request = GFCInitiateAuthRequest(
        AuthParameters = authParams, // The parameters for the refresh token request.
        AuthFlow = GFCAuthFlow.REFRESH_TOKEN_AUTH, // Specify the authentication flow.
        ClientId = config.clientId // The client ID from the configuration.
    )

    // The two throws below are routed through this catch. GFUnAuthorizedException must stay a case
    // there, or those paths would come back as Network errors.
    return try {
        // Make the API call to initiate the authentication process.
        val response = authService.initiateAuth(
            contentType = defaultContentType,
            url = config.authPath,
            request = request
        ).await()

        // Every non-2xx status, 5xx included, is thrown as GFUnAuthorizedException, so the caller
        // gets the same result as for an invalid refresh token. The error body is never read.
        if (response.isSuccessful) {
            // Ensure that the response body is not null.
            val responseBody = response.body()
            // A 2xx with no body is also treated as unauthorized rather than as a decoding error
            // as in sign-in, so nothing is saved.
            if (responseBody == null) {
                throw GFUnAuthorizedException() // Throw a custom exception if the response is invalid.
            }

            // Save the authentication response to secure storage and update the logged-in date.
            authSession.storageManager.saveAuthResponse(responseBody)
            // This runs after saveAuthResponse. If either save throws, the catch below reports a
            // Network error even though the new tokens may already be stored.
            authSession.storageManager.saveLoggedInDate()
            // This is the value of the try expression and is reached only after both saves
            // complete.
            GFCResult.Success(responseBody) // Return success with the response body.
        } else {
            throw GFUnAuthorizedException() // Throw exception if the response is not successful.
        }
    } catch (e: Throwable) {
        // Handle different types of errors that may occur during the request.
        when (e) {
            is CancellationException -> throw e
            is GFCCertificatePinException -> {
                // Return an error with a certificate pinning error message.
                return GFCResult.Error(GFCHTTPError.Server(GFCCommonError.CertificatePinError))
            }
            is GFUnAuthorizedException -> {
                // Handle unauthorized errors specifically.
                return handleUnAuthorizationError()
            }
            else -> {
                // Handle any other unexpected errors.
                return GFCResult.Error(
                    GFCHTTPError.Network(
                        handleNetworkError(e)
                    )
                )
            }
        }
    }
}
