/*
 * Decoded sign-up success body: confirmation flag plus the returned UserSub.
 */
package com.cytanix.gfcognito.endpoints.signup.model

data class GFCSignUpResponse(
    val UserConfirmed: Boolean,
    val UserSub: String
)
