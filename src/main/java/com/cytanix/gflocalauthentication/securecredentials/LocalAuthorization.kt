package com.cytanix.gflocalauthentication.securecredentials

import com.cytanix.gflocalauthentication.encryption.CredentialStorageManager

/**
 * Stores one username and password pair together with an availability flag. Save and update return
 * true only when both values were stored. Biometrics is off by default.
 */
interface LocalAuthorization {

    val storageManager: CredentialStorageManager

    /***
     *
     * get secure user credentials
     * user credentials can has null value
     */
    fun getSecureCredentials(): GFSecureLocalCredentials?

    /***
     *
     * @secureCredentials is a set of user data credential (username, password)
     * @needBiometricAuthentication is a flag that means needing or no biometrics for saving or retrieving credentials
     *
     */
    fun saveSecureCredentials(secureCredentials: GFSecureLocalCredentials, needBiometricAuthentication: Boolean = false): Boolean

    /***
     * remove all saved user credentials
     */
    fun removeSecureCredentials()

    /***
     * Update all saved user credentials
     */
    fun updateSecureCredentials(secureCredentials: GFSecureLocalCredentials, needBiometricAuthentication: Boolean = false): Boolean

    /***
     * Getting flag that contains information about available of user credentials
     */
    fun isSecureCredentialsAvailable(): Boolean
}
