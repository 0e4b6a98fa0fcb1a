/*
 * Carries the values a sign-up confirmation request needs as one immutable data class.
 */
package com.cytanix.gfcognito.endpoints.confirm_signup.model

internal data class GFCConfirmSignUpRequest(
    val ClientId: String,
    val ConfirmationCode: String,
    val SecretHash: String,
    val Username: String
)
