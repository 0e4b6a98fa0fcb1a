/*
 * Maps each operation to the X-Amz-Target value that selects it on the Cognito Identity Provider
 * service. GFCAuthService interpolates these constants into its @Headers annotations, so each must
 * stay a compile-time const.
 */
package com.cytanix.gfcognito.api_client

internal object GFCIdentityProviderService {
    const val ChangePassword = "AWSCognitoIdentityProviderService.ChangePassword"
    const val ConfirmForgotPassword = "AWSCognitoIdentityProviderService.ConfirmForgotPassword"
    const val ConfirmSignUp = "AWSCognitoIdentityProviderService.ConfirmSignUp"
    /**
     * The constant name differs from the operation it selects: its value targets DeleteUser.
     */
    const val DeleteAccount = "AWSCognitoIdentityProviderService.DeleteUser"
    const val ForgotPassword = "AWSCognitoIdentityProviderService.ForgotPassword"
    const val GetUserAttributeVerificationCode = "AWSCognitoIdentityProviderService.GetUserAttributeVerificationCode"
    const val InitiateAuth = "AWSCognitoIdentityProviderService.InitiateAuth"
    const val ResendConfirmationCode = "AWSCognitoIdentityProviderService.ResendConfirmationCode"
    const val SignUp = "AWSCognitoIdentityProviderService.SignUp"
    const val UpdateUserAttributes = "AWSCognitoIdentityProviderService.UpdateUserAttributes"
    const val VerifyUserAttributes = "AWSCognitoIdentityProviderService.VerifyUserAttribute"
}
