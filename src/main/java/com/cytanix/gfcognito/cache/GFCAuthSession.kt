/*
 * Implements AuthSession by reading from GFStorageManager on every access: each token, the
 * username and each date is fetched anew, and email and uuid are decoded from the stored ID
 * token's JWT payload with Gson. Validity checks compare the stored dates with the current time,
 * so their results change as time passes without any write. Clearing works differently: endSession
 * and invalidateAccessToken remove keys straight from GFCAPIClient.sharedPrefs, together with each
 * key's _iv entry, rather than going through storageManager.
 */
package com.cytanix.gfcognito.cache

import com.google.gson.Gson
import com.cytanix.extensions.dateByAddingMinutes
import com.cytanix.extensions.jwtTokenDecode
import com.cytanix.extensions.parseStringToDate
import com.cytanix.gfcognito.api_client.GFCAPIClient
import com.cytanix.gfcognito.keystore.GFStorageManager
import java.util.Date

class GFCAuthSession(override var storageManager: GFStorageManager) :
    AuthSession {

    override var requiresLoginHandler: (() -> Unit)? = null
    override var defaultExpirationTimeInMinutes: Int = DEFAULT_REFRESH_TOKEN_TIME

    override val accessToken: String?
        get() {
            return storageManager.getValue(GFKeystoreAliasKeys.ACCESS_TOKEN.name)
        }

    override val refreshToken: String?
        get() {
            return storageManager.getValue(GFKeystoreAliasKeys.REFRESH_TOKEN.name)
        }

    override val idToken: String?
        get() {
            return storageManager.getValue(GFKeystoreAliasKeys.ID_TOKEN.name)
        }

    override val email: String
        get() {
            // If there is no ID token, decoding yields null and the result is an empty string, so
            // callers can't tell a missing email from a missing token.
            return Gson().fromJson(idToken?.jwtTokenDecode(), JWTResponse::class.java)?.email ?: ""
        }

    override val username: String?
        get() {
            return storageManager.getValue(GFKeystoreAliasKeys.USERNAME.name)
        }

    override val accessTokenExpiryDate: Date?
        get() {
            val dateString =
                storageManager.getValue(GFKeystoreAliasKeys.ACCESS_TOKEN_VALID_DATE_TIME.name)

            return dateString?.parseStringToDate()
        }

    override val lastLoginDate: Date?
        get() {
            val dateString =
                storageManager.getValue(GFKeystoreAliasKeys.LAST_LOGIN_EXPIRY_DATE_TIME.name)

            return dateString?.parseStringToDate()
        }

    override val accessTokenValid: Boolean
        get() {
            // Equal times count as valid: if the expiry is 10:00 and the time now is exactly
            // 10:00, compareTo gives 0 and the result is true.
            val expiryDate = accessTokenExpiryDate ?: return false

            // false if access token expiry date and time is before the current date and time
            return !(Date().compareTo(expiryDate) > 0)
        }

    override val loggedIn: Boolean
        get() {
            return validRefreshToken
        }

    /**
     * Based only on lastLoginDate, not on any token's own exp claim. With the default of 43200
     * minutes, a login on day 0 stays valid until 30 days later, and the exact expiry instant
     * already counts as expired because the check is strictly less than.
     */
    override val validRefreshToken: Boolean
        get() {
            val dateString = lastLoginDate ?: return false

            // the session expires defaultExpirationTimeInMinutes after the last login
            val sessionExpiryDateTime =
                (dateString.dateByAddingMinutes(defaultExpirationTimeInMinutes))

            return Date().compareTo(sessionExpiryDateTime) < 0
        }

    override val uuid: String
        get() {
            return Gson().fromJson(idToken?.jwtTokenDecode(), JWTResponse::class.java)?.sub ?: ""
        }

    /**
     * USERNAME is not in this list, so username still returns its stored value after the session
     * ends.
     */
    override fun endSession() {
        val fieldsToRemove = listOf(
            GFKeystoreAliasKeys.USER_SUB,
            GFKeystoreAliasKeys.REFRESH_TOKEN,
            GFKeystoreAliasKeys.ACCESS_TOKEN,
            GFKeystoreAliasKeys.ID_TOKEN,
            GFKeystoreAliasKeys.ACCESS_TOKEN_VALID_DATE_TIME,
            GFKeystoreAliasKeys.LAST_LOGIN_EXPIRY_DATE_TIME
        )

        for (field in fieldsToRemove) {
            GFCAPIClient.sharedPrefs.edit().remove(field.name).apply()
            // also remove the stored IV of the value
            GFCAPIClient.sharedPrefs.edit().remove(field.name + "_iv").apply()
        }


    }

    /**
     * endSession runs first, so the handler sees a session that is already cleared.
     */
    override fun logout() {
        endSession()
        requiresLoginHandler?.invoke()
    }

    /**
     * The token and its expiry date are removed, so accessTokenValid turns false.
     */
    override fun invalidateAccessToken() {
        val fieldsToRemove = listOf(
            GFKeystoreAliasKeys.ACCESS_TOKEN,
            GFKeystoreAliasKeys.ACCESS_TOKEN_VALID_DATE_TIME,
        )

        for (field in fieldsToRemove) {
            GFCAPIClient.sharedPrefs.edit().remove(field.name).apply()
            // also remove the stored IV of the value
            GFCAPIClient.sharedPrefs.edit().remove(field.name + "_iv").apply()
        }

    }

    companion object {
        /**
         * In minutes: 43200 / 60 = 720 hours = 30 days.
         */
        const val DEFAULT_REFRESH_TOKEN_TIME: Int = 43200
    }
}
