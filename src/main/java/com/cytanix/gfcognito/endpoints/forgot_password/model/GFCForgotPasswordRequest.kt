/*
 * Request body that forgotPassword builds from the client id, the computed secret hash and the
 * username.
 */
package com.cytanix.gfcognito.endpoints.forgot_password.model

data class GFCForgotPasswordRequest(
    val ClientId:String,
    val SecretHash:String,
    val Username:String
)
