package com.cytanix.gfcognito.endpoints.initiate_auth.signin

import com.cytanix.gfcognito.api_client.GFCAPIClient
import com.cytanix.gfcognito.api_client.handleNetworkError
import com.cytanix.gfcognito.api_client.handleServerError
import com.cytanix.gfcognito.api_client.buildGFCError
import com.cytanix.gfcognito.endpoints.initiate_auth.error.GFCInitiateAuthError
import com.cytanix.gfcognito.endpoints.initiate_auth.model.GFCAuthFlow
import com.cytanix.gfcognito.endpoints.initiate_auth.model.GFCInitiateAuthRequest
import com.cytanix.gfcognito.endpoints.initiate_auth.model.GFCInitiateAuthResponse
import com.cytanix.gfcognito.endpoints.initiate_auth.model.GFCSignInAuthParameters
import com.cytanix.gfcognito.error.GFCCertificatePinException
import com.cytanix.gfcognito.error.GFCCommonError
import com.cytanix.gfcognito.error.GFCHTTPError
import com.cytanix.gfcognito.keystore.saveAuthResponse
import com.cytanix.gfcognito.keystore.saveLoggedInDate
import com.cytanix.gfcognito.util.GFCResult
import com.cytanix.gfcognito.util.computeSecretHash
import kotlin.coroutines.cancellation.CancellationException

/**
 * Signs in a user with the provided username and password.
 *
 * This function computes a secret hash using the client secret, client ID, and the provided username.
 * It then prepares the authentication request and sends it to the AWS Cognito server to obtain
 * authentication tokens. Upon successful authentication, the tokens are saved to secure storage.
 *
 * @param username The username of the user attempting to sign in.
 * @param password The password of the user attempting to sign in.
 *
 * @return A `GFCResult<GFCInitiateAuthResponse, GFCHTTPError>` containing the result of the sign-in operation:
 *     - **Success:** Returns a `GFCInitiateAuthResponse` containing the authentication tokens.
 *     - **Error:** Returns a `GFCHTTPError` indicating the reason for failure, which can be:
 *         - `Network` for general network errors.
 *         - `Server` for server-related issues, including failed login attempts.
 */

suspend fun GFCAPIClient.signIn(
    username: String,
    password: String
): GFCResult<GFCInitiateAuthResponse,GFCHTTPError> {
    // Compute the secret hash needed for authentication.
    val secretHash = computeSecretHash(
        clientSecret = config.secretKey, // The client secret from the configuration.
        clientId = config.clientId, // The client ID from the configuration.
        username = username // The username provided for sign-in.
    )
    
    // Create the authentication parameters required for sign-in.
    val authParam = GFCSignInAuthParameters(
        USERNAME = username, // The username of the user.
        PASSWORD = password, // The password of the user.
        SECRET_HASH = secretHash // The computed secret hash.
    )

    // Construct the request object for the initiate auth call.
    val request = GFCInitiateAuthRequest(
        AuthParameters = authParam, // The parameters for the sign-in request.
        AuthFlow = GFCAuthFlow.USER_PASSWORD_AUTH, // Specify the authentication flow.
        ClientId = config.clientId, // The client ID from the configuration.
    )

    // No validity check comes first, so every sign-in attempt reaches the server. The catch has no
    // unauthorized branch because nothing here throws GFUnAuthorizedException. Every exception
    // other than a pinning failure or a cancellation becomes a Network error.
    return try {
        // Make the API call to initiate the authentication process.
        val response = GFCAPIClient.authService.initiateAuth(
            contentType = defaultContentType,
            url = config.authPath,
            request = request
        ).await()

        // Success and all HTTP failures return from inside the try. The catch only sees exceptions
        // from the call, the await or the saves.
        if (response.isSuccessful) {
            // Successful response, check if the body is not null.
            val responseBody = response.body()
            // Unlike refreshAuthTokens, a 2xx without a body is reported as ResponseDecodingError,
            // not as unauthorized.
            if (responseBody != null) {
                // Save the authentication response to secure storage and update the login date.
                authSession.storageManager.saveAuthResponse(responseBody)
                // Storage is written only on this path, so a failed sign-in leaves any previously
                // stored session unchanged. If either save throws, the catch returns a Network
                // error instead of Success.
                authSession.storageManager.saveLoggedInDate()
                // This is reached only after both saves have completed.
                return GFCResult.Success(responseBody)
            } else {
                // If the body is null, return a response decoding error.
                return GFCResult.Error(
                    GFCHTTPError.Server(
                        GFCCommonError.ResponseDecodingError
                    )
                )
            }
        } else {
            // If response is not successful, check for client errors (4xx).
            if (response.code() in 400..499) {
                // Only 4xx responses have their error body decoded into a GFCInitiateAuthError,
                // such as a rejected password. 5xx and other codes skip decoding and give
                // ResponseDecodingError.
                val error = response.errorBody()?.buildGFCError()
                // This is null when errorBody() is null or buildGFCError yields null, and both
                // cases give ResponseDecodingError.
                if (error != null) {
                    // Handle the server error and return it.
                    return GFCResult.Error(
                        GFCHTTPError.Server(
                            handleServerError(
                                gfcError = error,
                                errorType = GFCInitiateAuthError::class.java
                            )
                        )
                    )
                } else {
                    // If error could not be built, return a response decoding error.
                    return GFCResult.Error(
                        GFCHTTPError.Server(
                            GFCCommonError.ResponseDecodingError
                        )
                    )
                }
            } else {
                // For any other errors, return a response decoding error.
                return GFCResult.Error(
                    GFCHTTPError.Server(
                        GFCCommonError.ResponseDecodingError
                    )
                )
            }
        }
    } catch (e: Throwable) {
        // Handle different types of errors that may occur during the request.
        when (e) {
            is CancellationException -> throw e
            is GFCCertificatePinException -> {
                // Return an error with a certificate pinning error message.
                return GFCResult.Error(
                    GFCHTTPError.Server(
                        GFCCommonError.CertificatePinError
                    )
                )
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
