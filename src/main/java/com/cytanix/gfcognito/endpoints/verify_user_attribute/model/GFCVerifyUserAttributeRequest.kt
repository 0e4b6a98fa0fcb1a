/*
 * Request body carrying the access token, attribute name and code for verifying a user attribute.
 */
package com.cytanix.gfcognito.endpoints.verify_user_attribute.model

data class GFCVerifyUserAttributeRequest(
    val AccessToken: String?,
    val AttributeName: String,
    val Code: String
)
