/*
 * Stores a username and password through the credential storage manager and keeps a boolean flag
 * in SharedPreferences that records whether the last save succeeded. Saving writes both values and
 * then the flag. Removal deletes both entries and clears the flag. Update is a removal followed by
 * a save. Availability is read from the flag alone, so it reflects the last save, update or
 * removal made through this class rather than what the storage actually holds.
 */
package com.cytanix.gflocalauthentication.securecredentials

import android.content.SharedPreferences
import com.cytanix.gflocalauthentication.encryption.CredentialStorageManager

/***
 *
 * GFLocalAuthorization is implementation of LocalAuthorization interface
 * Has a StorageManger instance, that is used to secure save credentials
 * Has a SharedPreferences providing a credentials flag
 * The credentials flag needs to be responsible flag for user credentials that can get from storageManager.
 *
 */
class GFLocalAuthorization(val sharedPreferences: SharedPreferences, override val storageManager: CredentialStorageManager) : LocalAuthorization {

    /**
     * Returns credentials only when both stored values are non-null and non-empty; if either value
     * is missing or empty, the result is null.
     */
    override fun getSecureCredentials(): GFSecureLocalCredentials?{

        val userName = storageManager.getValue("SECURE_USERNAME")
        val userPassword = storageManager.getValue("SECURE_PASSWORD")
        return if (!userName.isNullOrEmpty() && !userPassword.isNullOrEmpty()) GFSecureLocalCredentials(userName, userPassword) else null
    }

    override fun saveSecureCredentials(secureCredentials: GFSecureLocalCredentials, needBiometricAuthentication: Boolean): Boolean {

        // Both saves run even when the first one fails; the result is their logical AND.
        val isSaveSuccessUserName = storageManager.saveValue("SECURE_USERNAME", secureCredentials.username, needBiometricAuthentication)
        val isSaveUserPassword =  storageManager.saveValue("SECURE_PASSWORD", secureCredentials.password, needBiometricAuthentication)
        val isSaveSuccess = isSaveSuccessUserName && isSaveUserPassword
        // apply() updates the in-memory preferences at once and writes to disk in the background.
        sharedPreferences.edit().putBoolean(GF_SECURE_CREDENTIAL_STORED_KEY, isSaveSuccess).apply()
        return isSaveSuccess
    }

    override fun removeSecureCredentials() {

        val secureCredentialStorageAliasKeys = listOf(GFSecureCredentialAliasKeys.SECURE_USERNAME, GFSecureCredentialAliasKeys.SECURE_PASSWORD)
        storageManager.deleteValue(secureCredentialStorageAliasKeys)
        sharedPreferences.edit().putBoolean(GF_SECURE_CREDENTIAL_STORED_KEY, false).apply()
    }

    override fun updateSecureCredentials(secureCredentials: GFSecureLocalCredentials, needBiometricAuthentication: Boolean): Boolean {

        // Clearing first means a failed save ends with the flag false instead of still pointing at
        // the old credentials.
        removeSecureCredentials()
        val isUpdateSuccess = saveSecureCredentials(secureCredentials, needBiometricAuthentication)
        sharedPreferences.edit().putBoolean(GF_SECURE_CREDENTIAL_STORED_KEY, isUpdateSuccess).apply()
        return isUpdateSuccess
    }

    override fun isSecureCredentialsAvailable(): Boolean {

        return sharedPreferences.getBoolean(GF_SECURE_CREDENTIAL_STORED_KEY, false)
    }

    companion object{
        const val GF_SECURE_CREDENTIAL_STORED_KEY = "GF_SECURE_CREDENTIAL_STORED_KEY"
    }
}
