/*
 * Encrypts a UTF-8 string with AES-GCM under a key generated in the Android Keystore for the given
 * alias. It keeps the ciphertext and the cipher's IV in public fields, so a caller can read the IV
 * after encrypting. Each encryptText call generates a new key under the alias before it encrypts.
 */
package com.cytanix.gfcustomersdk.keystore

import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties

import java.nio.charset.Charset

import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey

class GFEncryptor {
    var encryption: ByteArray? = null
    var iv: ByteArray? = null

    fun encryptText(alias: String, textToEncrytp: String): ByteArray {
        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
        cipher.init(Cipher.ENCRYPT_MODE, getSecretKey(alias))
        // The IV is read after init because the provider picks it for this key. Decryption needs
        // the same IV, so callers must save it.
        this.iv = cipher.iv
        this.encryption = cipher.doFinal(textToEncrytp.toByteArray(Charset.forName("UTF-8")))
        // The cast cannot fail here because encryption was assigned on the line above.
        return this.encryption as ByteArray
    }

    private fun getSecretKey(alias: String): SecretKey {
        val keyGen = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES,
            "AndroidKeyStore")
        keyGen.init(KeyGenParameterSpec.
            Builder(alias,
                    KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT).
                    setBlockModes(KeyProperties.BLOCK_MODE_GCM).
                    setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE).
                    build())
        return keyGen.generateKey()
    }
}
