/*
 * Body sent by the resend call: client id, secret hash and username.
 */
package com.cytanix.gfcognito.endpoints.resend_confirmation_code.model

internal data class GFCResendConfirmationCodeRequest(
    val ClientId: String,
    val SecretHash: String,
    val Username: String
)
