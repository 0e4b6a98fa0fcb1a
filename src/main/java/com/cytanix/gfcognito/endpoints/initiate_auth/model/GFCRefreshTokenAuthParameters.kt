package com.cytanix.gfcognito.endpoints.initiate_auth.model

/**
 * The parameters used for refreshing the access token.
 *
 * MUST include the refresh token
 *
 * Could get a [SECRET_HASH] if required by the user pool.
 * */
data class GFCRefreshTokenAuthParameters(
    val REFRESH_TOKEN: String,
    val SECRET_HASH: String?
): GFCAuthParameters()
