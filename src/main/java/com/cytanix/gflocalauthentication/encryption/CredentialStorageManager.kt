package com.cytanix.gflocalauthentication.encryption

import com.cytanix.gflocalauthentication.securecredentials.GFSecureCredentialAliasKeys

/**
 * Interface that has the purpose of handle different underlying providers such as the Android Keystore or a non volatile storage like SharedPreferences
 */
interface CredentialStorageManager {

    /**
     * Once we have the alias to handle the encryption of a value, first we encrypt the value and then we store it
     * in a non-volatile memory
     */
    fun saveValue(alias: String, value: String, needBiometricAuthentication: Boolean = false): Boolean

    /**
     * Once we have the alias to handle the decryption of a value, first we retrieve the encrypted value, then
     * the decryption of its value takes place
     */
    fun getValue(alias: String): String?

    /**
     * Once we have a list of aliases, all values under those alias are totally removed
     */
    fun deleteValue(alias: List<GFSecureCredentialAliasKeys>)
}
