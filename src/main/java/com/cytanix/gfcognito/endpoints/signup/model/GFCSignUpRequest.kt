/*
 * Sign-up request body; UserAttributes defaults to empty and signUp never sets it.
 */
package com.cytanix.gfcognito.endpoints.signup.model

import com.cytanix.gfcognito.endpoints.shared_models.GFCAttributeType

data class GFCSignUpRequest(
    val ClientId: String,
    val Password: String,
    val SecretHash: String,
    val Username: String,
    val UserAttributes: List<GFCAttributeType> = listOf()
)
