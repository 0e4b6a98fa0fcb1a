package com.cytanix.gfcognito.endpoints.initiate_auth.model

/**
 * The parameters used for starting the authentication flow.
 *
 * Must include a [USERNAME] and a [PASSWORD]
 *
 * [SECRET_HASH] is optional.
 * */
data class GFCSignInAuthParameters(
    val USERNAME: String,
    val PASSWORD: String,
    val SECRET_HASH: String? = null
): GFCAuthParameters()
