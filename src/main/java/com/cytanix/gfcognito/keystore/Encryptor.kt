/*
 * Encrypts UTF-8 text with AES/GCM under a key that is newly generated in the Android key store
 * for the given alias. The cipher picks its own IV, which is kept in iv beside the ciphertext in
 * encryption. Callers must read iv after encryptText returns and store it to decrypt later.
 */
package com.cytanix.gfcognito.keystore

import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import java.nio.charset.Charset
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey

class Encryptor {
    var encryption:ByteArray? = null
    var iv:ByteArray? = null

    fun encryptText(alias: String, textToEncrytp:String): ByteArray {
        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
        cipher.init(Cipher.ENCRYPT_MODE, getSecretKey(alias))
        // Init generates the IV; another call on the same instance overwrites both fields.
        iv = cipher.iv
        return cipher.doFinal(textToEncrytp.toByteArray(Charset.forName("UTF-8"))).also {
            encryption = it
        }
    }

    // Generates a new key under the alias, replacing any existing one
    private fun getSecretKey(alias: String): SecretKey {
        return KeyGenerator.getInstance(
            KeyProperties.KEY_ALGORITHM_AES,
            "AndroidKeyStore"
        ).apply {
            init(
                KeyGenParameterSpec.Builder(
                    alias,
                    KeyProperties.PURPOSE_DECRYPT or KeyProperties.PURPOSE_ENCRYPT
                )
                    .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                    .build()
            )
        }.generateKey()
    }
}
