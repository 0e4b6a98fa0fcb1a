package com.cytanix.gfcognito.endpoints.initiate_auth.model

/**
 * The response for a successful initiate auth request.
 * */

data class GFCInitiateAuthResponse(
    val AuthenticationResult: GFCAuthenticationResult
)
