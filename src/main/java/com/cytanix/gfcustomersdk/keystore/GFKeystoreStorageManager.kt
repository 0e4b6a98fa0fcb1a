/*
 * Stores string values in SharedPreferences, encrypted per alias. saveValue encrypts with
 * GFEncryptor, then writes the Base64 ciphertext under the alias and the Base64 IV under alias
 * plus "_iv". getValue reads both entries back, decodes them and passes them to GFDecryptor with
 * the same alias.
 */
package com.cytanix.gfcustomersdk.keystore

import android.content.SharedPreferences
import android.util.Base64

import com.fullstory.FS

class GFKeystoreStorageManager(val sharedPreferences: SharedPreferences) {
    val TAG_NAME = "GFKeystore"

    fun saveValue(alias: String, value: String): Boolean {
        val gfEncryptor = GFEncryptor()
        try {
            val encryptedData = gfEncryptor.encryptText(alias, value)
            val encryptedDataToBase64 = Base64.encodeToString(encryptedData, Base64.DEFAULT)
            val initializationVector = Base64.encodeToString(gfEncryptor.iv, Base64.DEFAULT)
            // The two entries are written by separate apply calls. Any exception from encryption
            // happens before either write, so a failed encryption stores nothing.
            sharedPreferences.edit().putString(alias, encryptedDataToBase64).apply()
            sharedPreferences.edit().putString("${alias}_iv", initializationVector).apply()
        } catch (e: Exception) {
            // Failures are logged through FS.log_v under TAG_NAME and reported only as false.
            FS.log_v(TAG_NAME, e.localizedMessage)
            return false
        }
        return true
    }

    fun getValue(alias: String): String? {
        val gfDecryptor = GFDecryptor()
        val savedValue = sharedPreferences.getString(alias, null)
        val savedIv = sharedPreferences.getString("${alias}_iv", null)
        val encryptedData = if(savedValue != null) Base64.decode(savedValue, Base64.DEFAULT) else null
        val initializationVector = if(savedIv != null) Base64.decode(savedIv, Base64.DEFAULT) else null
        // If either the ciphertext or the IV entry is missing, getValue returns null.
        if (encryptedData != null && initializationVector != null) {
            return gfDecryptor.decryptData(alias, encryptedData, initializationVector)
        }
        return null
    }
}
