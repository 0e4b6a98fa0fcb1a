/*
 * Decrypts AES/GCM ciphertext with a secret key looked up by alias in the Android key store, and
 * returns UTF-8 text or null if any step throws. The key store is loaded once at construction.
 * Each decryptData call builds a fresh cipher from the caller's IV, then fetches the key under the
 * alias or generates one if the alias is absent, then runs the final step, which also checks the
 * GCM tag.
 */
package com.cytanix.gfcognito.keystore

import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import java.nio.charset.Charset
import java.security.KeyStore
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.spec.GCMParameterSpec

class Decryptor() {
    private var keyStore: KeyStore? = null

    companion object {
        private const val ANDROID_KEY_STORE = "AndroidKeyStore"
        private const val TRANSFORMATION = "AES/GCM/NoPadding"
        /**
         * This is the GCM tag length in bits; it must match the tag the ciphertext was produced
         * with, or doFinal fails and null is returned.
         */
        private const val TAG_LENGTH = 128
    }

    init {
        initKeyStore()
    }

    private fun initKeyStore() {
        keyStore = KeyStore.getInstance(ANDROID_KEY_STORE).also {
            // The key store must be loaded, here with null parameters, before it can be queried.
            it.load(null)
        }
    }

    fun decryptData(alias:String, encryptedData: ByteArray, encryptionIv: ByteArray):String?  {
        return try {
            val cipher = Cipher.getInstance(TRANSFORMATION)
            val spec = GCMParameterSpec(TAG_LENGTH, encryptionIv)
            cipher.init(
                Cipher.DECRYPT_MODE,
                getSecretKey(alias),
                spec
            )

            val decryptedData: ByteArray = cipher.doFinal(encryptedData)
            String(decryptedData, Charset.forName("UTF-8"))
        }catch (e:Exception){
            // Any failure, such as a wrong key, a wrong IV or data failing the tag check, comes
            // back as null rather than an exception.
            null
        }

    }

    private fun getSecretKey(alias: String): SecretKey {
        // A null key store also takes the else branch, because null == true is false.
        return if (keyStore?.containsAlias(alias) == true){
            keyStore
                ?.getEntry(alias, null)
                .let{
                    (it as KeyStore.SecretKeyEntry).secretKey
                }
        }else{
            createSecretKey(alias)
        }
    }

    // Fallback when the alias is missing from the key store; the key is usable for decryption only
    private fun createSecretKey(alias: String): SecretKey {
        return KeyGenerator.getInstance(
            KeyProperties.KEY_ALGORITHM_AES,
            ANDROID_KEY_STORE
        ).apply {
            init(
                KeyGenParameterSpec.Builder(
                    alias,
                    KeyProperties.PURPOSE_DECRYPT
                )
                    .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                    .build()
            )
        }.generateKey()
    }
}
