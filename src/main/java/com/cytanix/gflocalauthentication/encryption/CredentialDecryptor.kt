package com.cytanix.gflocalauthentication.encryption

import android.os.Build
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties

import androidx.annotation.RequiresApi

import java.nio.charset.Charset

import java.security.KeyStore

import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.spec.GCMParameterSpec

/**
 * This class is responsible for decrypting the values that the keystore contains. It requires the alias of the key and
 * the cipher text to perform the decryption operation
 */
class CredentialDecryptor {

    private val keyStore = KeyStore.getInstance(ANDROID_KEY_STORE)

    init {
        // The AndroidKeyStore must be loaded before containsAlias or getEntry can be used; null
        // means there is no input stream and no password.
        keyStore.load(null)
    }

    /**
     * Main method that performs the decryption of an array of bytes. It uses the default provider and returns null
     * if the decryption fails
     */
    fun decryptData(alias: String, encryptedData: ByteArray, encryptionIv: ByteArray): String? {
        return try {
            val cipher = Cipher.getInstance(TRANSFORMATION)
            // The IV must be the exact one produced when this value was encrypted, and the 128-bit
            // tag length must match the one used at encryption.
            val spec = GCMParameterSpec(AUTHENTICATION_TAG_LENGTH, encryptionIv)
            cipher.init(Cipher.DECRYPT_MODE, getSecretKey(alias), spec)
            val plaintext = cipher.doFinal(encryptedData)
            String(plaintext, Charset.forName("UTF-8"))
        } catch (e: Exception) {
            // Any failure yields null rather than an exception: a wrong IV, a wrong key, data that
            // fails the GCM tag check, or a key whose user-authentication window has not been
            // satisfied.
            null
        }
    }

    @RequiresApi(Build.VERSION_CODES.M)
    private fun createSecretKey(alias: String): SecretKey {
        val keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, ANDROID_KEY_STORE)
        val builder = buildKeyGenParameterSpecBuilder(alias)
        keyGenerator.init(builder.build())
        return keyGenerator.generateKey()
    }

    private fun getSecretKey(alias: String): SecretKey {
        // A key created here has never encrypted anything, so the tag check fails and decryptData
        // returns null.
        return if (keyStore.containsAlias(alias)) {
            // Get the key from the AndroidKeyStore
            val secretKeyEntry = keyStore.getEntry(alias, null) as KeyStore.SecretKeyEntry

            secretKeyEntry.secretKey
        } else {
            // Create a key in the AndroidKeyStore and return it
            // Please note this method call requires at least Api 23 (M)
            createSecretKey(alias)
        }
    }

    private fun buildKeyGenParameterSpecBuilder(alias: String): KeyGenParameterSpec.Builder {
        // The key is generated for decryption only, with no encrypt purpose.
        val builder = KeyGenParameterSpec.Builder(alias, KeyProperties.PURPOSE_DECRYPT)
        builder.setBlockModes(KeyProperties.BLOCK_MODE_GCM)
            .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
            .setUserAuthenticationRequired(true)
            .setKeySize(CredentialEncryptor.KEY_SIZE)

        // From API 30, either a strong biometric or the device credential opens the window. Older
        // versions use the deprecated call with the same duration.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            builder.setUserAuthenticationParameters(
                AUTHENTICATION_VALIDITY_DURATION_SECONDS,
                KeyProperties.AUTH_BIOMETRIC_STRONG or KeyProperties.AUTH_DEVICE_CREDENTIAL
            )
        } else {
            @Suppress("DEPRECATION")
            builder.setUserAuthenticationValidityDurationSeconds(AUTHENTICATION_VALIDITY_DURATION_SECONDS)
        }
        return builder
    }

    companion object {
        private const val ANDROID_KEY_STORE = "AndroidKeyStore"
        private const val TRANSFORMATION = "AES/GCM/NoPadding"
        private const val AUTHENTICATION_TAG_LENGTH = 128
        /**
         * After the user authenticates, the key can be used for 300 seconds, which is five
         * minutes.
         */
        const val AUTHENTICATION_VALIDITY_DURATION_SECONDS = 300
    }
}
