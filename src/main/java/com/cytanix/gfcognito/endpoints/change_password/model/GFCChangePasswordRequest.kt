/*
 * Holds the change-password request fields, and only the access token may be null.
 */
package com.cytanix.gfcognito.endpoints.change_password.model

data class GFCChangePasswordRequest(
    val AccessToken: String?,
    val PreviousPassword: String,
    val ProposedPassword: String
)
