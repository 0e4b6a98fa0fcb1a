/*
 * Implements GFStorageManager by encrypting each value with a new key store key for its alias. The
 * Base64 ciphertext is kept in SharedPreferences under the alias, and its IV under alias_iv.
 * getValue reads both entries back and decrypts them with the same alias.
 */
package com.cytanix.gfcognito.keystore

import android.content.SharedPreferences
import android.util.Base64
import com.fullstory.FS

class KeystoreStorageManager constructor(val sharedPreferences: SharedPreferences) : GFStorageManager {

    override fun saveValue(alias: String, value: String): Boolean {
        val encryptor = Encryptor()
        return try {
            val encryptedText =
                encryptor.encryptText(alias, value).let {
                    Base64.encodeToString(it, Base64.DEFAULT)
                }
            val iv = Base64.encodeToString(encryptor.iv, Base64.DEFAULT)
            // apply writes asynchronously, so true means the entries were queued, not that they
            // reached disk.
            sharedPreferences.edit().putString(alias, encryptedText).apply()
            sharedPreferences.edit().putString("${alias}_iv", iv).apply()
            true
        } catch (e: Exception) {
            FS.log_v("KEYSTORE_MANAGER", e.localizedMessage)
            false
        }
    }

    override fun getValue(alias: String): String? {
        val decryptor = Decryptor()
        val encryptedText: String? = sharedPreferences.getString(alias, null)
        val iv:String? = sharedPreferences.getString("${alias}_iv", null)

        val encryptedValue = encryptedText?.let {
            Base64.decode(it, Base64.DEFAULT)
        }

        val ivValue = iv?.let {
            Base64.decode(iv, Base64.DEFAULT)
        }
        // If either entry is missing, no decryption is attempted and null is returned.
        return if (encryptedValue != null && ivValue != null) {
            decryptor.decryptData(alias,encryptedValue, ivValue)
        }else{
            null
        }
    }
}
