/*
 * Gson target for the decoded ID token payload, with each field bound to its claim name by
 * @SerializedName. GFCAuthSession reads only email and sub, and falls back to an empty string when
 * decoding yields null.
 */
package com.cytanix.gfcognito.cache

import com.google.gson.annotations.SerializedName

data class JWTResponse(
    @SerializedName("aud")
    val aud: String,
    @SerializedName("auth_time")
    val auth_time: Int,
    @SerializedName("cognito_username")
    val cognito_username: String,
    @SerializedName("email")
    val email: String,
    @SerializedName("email_verified")
    val email_verified: Boolean,
    @SerializedName("event_id")
    val event_id: String,
    @SerializedName("exp")
    val exp: Int,
    @SerializedName("iat")
    val iat: Int,
    @SerializedName("iss")
    val iss: String,
    @SerializedName("sub")
    val sub: String,
    @SerializedName("token_use")
    val token_use: String
)
