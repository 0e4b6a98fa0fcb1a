/*
 * Request body: session access token, possibly null, and the attribute name.
 */
package com.cytanix.gfcognito.endpoints.get_user_attribute_verification_code.model

data class GFCGetUserAttributeVerificationCodeRequest(
    val AccessToken: String?,
    val AttributeName: String
)
