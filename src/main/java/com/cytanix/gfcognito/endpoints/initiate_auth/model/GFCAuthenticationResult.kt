package com.cytanix.gfcognito.endpoints.initiate_auth.model

/**
 * The result of authentication to the cognito user pool.
 *
 * When the authentication is successful, will hold the JWT tokens used for accessing
 * the server.
 * */
data class GFCAuthenticationResult(
    val AccessToken: String,
    val IdToken: String,
    val ExpiresIn: Double,
    val RefreshToken: String?,
    val TokenType: String
)
