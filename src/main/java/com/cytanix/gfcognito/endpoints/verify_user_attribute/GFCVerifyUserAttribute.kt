package com.cytanix.gfcognito.endpoints.verify_user_attribute

import com.cytanix.gfcognito.api_client.GFCAPIClient
import com.cytanix.gfcognito.api_client.safeAuthServiceCall
import com.cytanix.gfcognito.endpoints.get_user_attribute_verification_code.error.GFCUserAttributesVerificationCodeError
import com.cytanix.gfcognito.endpoints.initiate_auth.refresh_token.refreshAuthTokens
import com.cytanix.gfcognito.endpoints.shared_models.GFCAttributeName
import com.cytanix.gfcognito.endpoints.verify_user_attribute.model.GFCVerifyUserAttributeRequest
import com.cytanix.gfcognito.error.GFCHTTPError
import com.cytanix.gfcognito.util.GFCResult

/**
 * Verifies the signed-in user's (new) e-mail address with the code the service sent to it, then
 * refreshes the tokens so the session carries the verified address.
 */
suspend fun GFCAPIClient.verifyUserAttributes(code: String): GFCResult<Unit, GFCHTTPError> {
    val request = GFCVerifyUserAttributeRequest(
        AccessToken = authSession.accessToken,
        AttributeName = GFCAttributeName.email.name,
        Code = code
    )
    return safeAuthServiceCall(request, GFCUserAttributesVerificationCodeError::class.java) {
        authService.verifyUserAttributes(defaultContentType, config.authPath, it)
    }.also { if (it is GFCResult.Success) refreshAuthTokens() }
}
