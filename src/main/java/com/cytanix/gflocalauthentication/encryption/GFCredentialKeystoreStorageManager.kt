package com.cytanix.gflocalauthentication.encryption

import android.content.SharedPreferences
import android.util.Base64

import com.fullstory.FS
import com.cytanix.gflocalauthentication.securecredentials.GFSecureCredentialAliasKeys

/**
 * Concrete class responsible for handling the key-value pairs of alias with different encrypted values using the Android Keystore as the underlying provider
 */
class GFCredentialKeystoreStorageManager(
    val sharedPreferences: SharedPreferences,
    val hasStrongBox: Boolean
) : CredentialStorageManager {

    /**
     * Main method that handles the logic to encrypt the value and finally to persist the encrypted value inside the SharedPrefs
     */
    override fun saveValue(alias: String, value: String, needAuthenticate: Boolean): Boolean {
        val encryptor = CredentialEncryptor(hasStrongBox)
        return try {
            val encryption = encryptor.encryptText(alias, value, needAuthenticate)
            // Base64.DEFAULT is used for both encoding and decoding, so the two must stay the
            // same.
            val encryptedValue = Base64.encodeToString(encryption, Base64.DEFAULT)
            // The IV is read after encryptText because that call is what sets it.
            val iv = Base64.encodeToString(encryptor.iv, Base64.DEFAULT)
            sharedPreferences.edit().putString(alias, encryptedValue).apply()
            // The IV is stored under the alias plus "_iv", so "pin" pairs with "pin_iv".
            sharedPreferences.edit().putString("${alias}_iv", iv).apply()
            true
        }
        catch (ex: Exception) {
            // Nothing is written when encryption throws, because the writes come after it.
            FS.log_v("GFCredentialKeystore", ex.localizedMessage)
            false
        }
    }

    /**
     * Main method that retrieves a given encrypted value from the shared prefs. Then perform the decryption of the data.
     * Each encrypted value has its own init vector, stored under the alias with an "_iv" suffix
     */
    override fun getValue(alias: String): String? {
        val decryptor = CredentialDecryptor()
        val encryptedValue = sharedPreferences.getString(alias, null)
        val iv = sharedPreferences.getString("${alias}_iv", null)
        val encryptedData = if (encryptedValue != null) Base64.decode(encryptedValue, Base64.DEFAULT) else null
        val encryptionIv = if (iv != null) Base64.decode(iv, Base64.DEFAULT) else null
        // If either the value or its IV is missing, the result is null without trying to decrypt.
        return if (encryptedData != null && encryptionIv != null) {
            decryptor.decryptData(alias, encryptedData, encryptionIv)
        } else null
    }

    /**
     * Final method that handles deletion of values stored in the shared prefs. Since the encrypted value is also linked to an IV
     * value, we need to also remove that value stored in the shared prefs. This method does not handle the deletion of an alias key
     * in the keystore.
     */
    override fun deleteValue(alias: List<GFSecureCredentialAliasKeys>) {
        // The enum name serves as the preferences key, so it must match the alias passed to
        // saveValue. The keystore key itself remains.
        alias.forEach {
            sharedPreferences.edit().remove(it.name).apply()
            sharedPreferences.edit().remove("${it.name}_iv").apply()
        }
    }
}
