package com.cytanix.gfcognito.endpoints.initiate_auth.model

/**
* The initiate auth request.
 *
 * Defined by [AuthFlow].
 *
 * All limitations and usage methods are defined by this [AuthFlow] and its [AuthParameters].
 *
 * [ClientId] identifies the client that is accessing the user pool.
* */
data class GFCInitiateAuthRequest(
    val AuthParameters: GFCAuthParameters,
    val AuthFlow: GFCAuthFlow,
    val ClientId: String
)
