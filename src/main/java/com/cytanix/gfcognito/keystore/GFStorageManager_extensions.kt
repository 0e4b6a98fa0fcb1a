/*
 * Writes auth session data through any GFStorageManager under fixed alias keys. saveAuthResponse
 * decodes the ID token's payload to JSON and parses it into JWTResponse. It then saves the user
 * fields, both tokens, an optional refresh token and an expiry time computed from ExpiresIn. It
 * returns true only if every save succeeded.
 */
package com.cytanix.gfcognito.keystore

import com.google.gson.Gson
import com.cytanix.extensions.dateByAddingSeconds
import com.cytanix.extensions.gfSimpleDateFormat
import com.cytanix.extensions.jwtTokenDecode
import com.cytanix.gfcognito.cache.JWTResponse
import com.cytanix.gfcognito.endpoints.initiate_auth.model.GFCInitiateAuthResponse
import java.util.Date

fun GFStorageManager.saveAuthResponse(response: GFCInitiateAuthResponse):Boolean {
    var finalResponse = true
    this
        .also { self ->
            val expiryDate = Date().dateByAddingSeconds(response.AuthenticationResult.ExpiresIn.toInt())
            var jwtToken = response.AuthenticationResult.IdToken.jwtTokenDecode()
            // Rename the claim so it maps onto JWTResponse.cognito_username
            jwtToken = jwtToken.replace("cognito:username","cognito_username")

            val jwtTokenObject = Gson().fromJson(jwtToken, JWTResponse::class.java)

            // Every value is saved even after an earlier save has failed
            finalResponse = self.saveValue("USERNAME", jwtTokenObject.cognito_username) && finalResponse
            finalResponse = self.saveValue("USER_SUB", jwtTokenObject.sub) && finalResponse
            finalResponse = self.saveValue("USER_EMAIL", jwtTokenObject.email) && finalResponse
            finalResponse = self.saveValue("ID_TOKEN", response.AuthenticationResult.IdToken) && finalResponse
            finalResponse = self.saveValue("ACCESS_TOKEN", response.AuthenticationResult.AccessToken) && finalResponse
            // With no refresh token, any REFRESH_TOKEN stored earlier is left unchanged.
            response.AuthenticationResult.RefreshToken?.let { finalResponse = self.saveValue("REFRESH_TOKEN", it) && finalResponse }
            finalResponse = self.saveValue("ACCESS_TOKEN_VALID_DATE_TIME", expiryDate.gfSimpleDateFormat()) && finalResponse
        }
    return finalResponse
}

fun GFStorageManager.saveLoggedInDate(): Boolean{
    return this.saveValue("LAST_LOGIN_EXPIRY_DATE_TIME", Date().gfSimpleDateFormat())
}

fun GFStorageManager.saveSecureCredentials(username: String, password: String): Boolean{
    // If the username fails to save, && skips the password save.
    return this.saveValue("SECURE_USERNAME", username) && this.saveValue("SECURE_PASSWORD", password)
}
