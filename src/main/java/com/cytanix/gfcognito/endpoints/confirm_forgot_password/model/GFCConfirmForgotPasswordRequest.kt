package com.cytanix.gfcognito.endpoints.confirm_forgot_password.model

/**
 * A POJO class that represents a request to ConfirmForgotPassword.
 *
 * @property ClientId The Client Id associated with the User Pool.
 * @property ConfirmationCode The confirmation code sent by a user's device.
 * @property Password The password sent by a user's device.
 * @property SecretHash The string that's returned when a secret has been configured in Cognito.
 * @property Username The username of a user trying to confirm a forgot password.
 */
data class GFCConfirmForgotPasswordRequest(
    val ClientId: String,
    val ConfirmationCode: String,
    val Password: String,
    val SecretHash: String,
    val Username: String
)
