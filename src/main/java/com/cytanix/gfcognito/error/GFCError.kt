package com.cytanix.gfcognito.error

/**
 * Error body of the Cognito JSON protocol, e.g. {"__type":"UserNotFoundException","message":"..."}.
 */
data class GFCError(
    val __type: String,
    val message: String? = null
)
