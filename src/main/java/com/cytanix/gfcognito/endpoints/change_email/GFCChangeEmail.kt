/*
 * Changes the signed-in user's email with an update-user-attributes call that carries the
 * session's current access token, and on success returns the result of refreshing the auth tokens.
 * changeEmail makes the first attempt. An Unauthorized reply passes the already built request to
 * refreshTokenAndChangeEmail, which refreshes the tokens and resends the request once. Both
 * functions read the shared authSession.
 */
package com.cytanix.gfcognito.endpoints.change_email

import com.cytanix.gfcognito.api_client.GFCAPIClient
import com.cytanix.gfcognito.api_client.safeAuthServiceCall
import com.cytanix.gfcognito.endpoints.initiate_auth.model.GFCInitiateAuthResponse
import com.cytanix.gfcognito.endpoints.initiate_auth.refresh_token.refreshAuthTokens
import com.cytanix.gfcognito.endpoints.shared_models.GFCAttributeName
import com.cytanix.gfcognito.endpoints.shared_models.GFCAttributeType
import com.cytanix.gfcognito.endpoints.update_user_attribute.error.GFCUpdateUserAttributesError
import com.cytanix.gfcognito.endpoints.update_user_attribute.model.GFCUpdateUserAttributesRequest
import com.cytanix.gfcognito.endpoints.update_user_attribute.model.GFCUpdateUserAttributesResponse
import com.cytanix.gfcognito.error.GFCCommonError
import com.cytanix.gfcognito.error.GFCHTTPError
import com.cytanix.gfcognito.util.GFCResult

/**
 * Change email of the user.
 *
 * @param newEmail the new email address.
 * @return [GFCResult] of [GFCInitiateAuthResponse] or [GFCHTTPError]
 * */
internal suspend fun GFCAPIClient.changeEmail(
  newEmail: String
): GFCResult<GFCInitiateAuthResponse, GFCHTTPError> {
  val emailAttr = GFCAttributeType(GFCAttributeName.email, newEmail)
  // The access token is fixed into the request here, so the retry path copies the request with a
  // newer token instead of rebuilding the email attribute.
  val request = GFCUpdateUserAttributesRequest(authSession.accessToken, listOf(emailAttr))

  val response = safeAuthServiceCall(
    request,
    GFCUpdateUserAttributesError::class.java
  ) {
    authService.updateUserAttributes(defaultContentType, config.authPath, it)
  }

  // On success the caller receives the token refresh result, not the update response, so a failed
  // refresh reports Error even though the email change went through.
  return when (response) {
    is GFCResult.Success -> refreshAuthTokens()
    is GFCResult.Error -> {
      when (val clientError = response.error) {
        is GFCHTTPError.Unauthorized -> refreshTokenAndChangeEmail(request)
        else -> GFCResult.Error(clientError)
      }
    }
  }
}

/**
 * Retry path used after an Unauthorized reply: refresh the tokens, then send the request one more
 * time with the new access token. There is no further retry after this.
 */
internal suspend fun GFCAPIClient.refreshTokenAndChangeEmail(
  request: GFCUpdateUserAttributesRequest
): GFCResult<GFCInitiateAuthResponse, GFCHTTPError> {
  // If the refresh fails, its error is returned at once and the request is never resent.
  val refreshResult = refreshAuthTokens()
  when (refreshResult) {
    is GFCResult.Error -> return GFCResult.Error(refreshResult.error)
    else -> Unit
  }

  val result = safeAuthServiceCall(
    request.copy(AccessToken = authSession.accessToken),
    GFCUpdateUserAttributesError::class.java
  ) {
    authService.updateUserAttributes(defaultContentType, config.authPath, it)
  }

  return when (result) {
    is GFCResult.Success -> refreshAuthTokens()
    is GFCResult.Error -> {
      when (val clientError = result.error) {
        is GFCHTTPError.Unauthorized -> {
          // A second Unauthorized after a refresh logs the session out and returns the common
          // Unauthorized error instead of the server's reply.
          authSession.logout()
          GFCResult.Error(GFCHTTPError.Unauthorized(GFCCommonError.Unauthorized))
        }
        else -> GFCResult.Error(clientError)
      }
    }
  }
}
