/*
 * Defines the session contract: tokens, the username and dates come from a GFStorageManager, and
 * flags such as accessTokenValid, loggedIn and validRefreshToken are derived on each read. logout,
 * invalidateAccessToken and endSession clear stored state, and requiresLoginHandler lets an
 * implementation notify the app.
 */
package com.cytanix.gfcognito.cache

import com.cytanix.gfcognito.keystore.GFStorageManager
import java.util.Date

interface AuthSession {
    var storageManager: GFStorageManager
    var requiresLoginHandler: (() -> Unit)?
    var defaultExpirationTimeInMinutes: Int

    val uuid: String
        get
    val username: String?
        get
    val accessToken: String?
        get
    val refreshToken: String?
        get
    val email: String
        get
    val idToken: String?
        get
    val accessTokenExpiryDate: Date?
        get
    val lastLoginDate: Date?
        get
    val accessTokenValid: Boolean
        get
    val loggedIn: Boolean
        get
    val validRefreshToken: Boolean
        get
    fun logout()
    fun invalidateAccessToken()
    fun endSession()
}
