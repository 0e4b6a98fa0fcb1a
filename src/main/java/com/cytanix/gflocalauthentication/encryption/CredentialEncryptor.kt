package com.cytanix.gflocalauthentication.encryption

import android.os.Build
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties

import androidx.annotation.RequiresApi

import java.nio.charset.Charset

import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey

/**
 * This class is responsible of encrypting the input values that are inserted into the Android Keystore.
 */
class CredentialEncryptor(val hasStrongBox: Boolean) {

    /**
     * Main method that performs the encryption of a given value. The encryption key, is calculated using the alias that
     * we want to handle and if the key has to be authenticated before of using it
     */
    fun encryptText(alias: String, textToEncrytp: String, needAuthenticate: Boolean): ByteArray {

        val cipher = Cipher.getInstance(TRANSFORMATION)
        // A new key is generated under the alias on every call, replacing any earlier key, so
        // values encrypted before under that alias can no longer be decrypted.
        cipher.init(Cipher.ENCRYPT_MODE, generateKey(alias, needAuthenticate))
        // The cipher chooses the IV during init, so it is read only after that. The caller must
        // store it to decrypt later.
        iv = cipher.iv
        val encryption = cipher.doFinal(textToEncrytp.toByteArray(Charset.forName("UTF-8")))
        // GCM appends the 16-byte tag, so the output is 16 bytes longer than the UTF-8 input. For
        // example, 5 bytes of text give 21 bytes.
        this.encryption = encryption

        return encryption
    }

    /**
     * Both fields hold the results of the latest encryptText call and are null until the first
     * call.
     */
    var iv: ByteArray? = null
    var encryption: ByteArray? = null

    /**
     * Once that generate the key to encrypt from a given alias we have to finally build the key gen params builder
     */
    @RequiresApi(Build.VERSION_CODES.M)
    private fun generateKey(alias: String, needAuthenticate: Boolean): SecretKey {
        val keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, ANDROID_KEY_STORE)
        keyGenerator.init(buildKeyGenParamenterBuilder(alias, needAuthenticate).build())
        return keyGenerator.generateKey()
    }

    /**
     * Final method to generate the builder which contains all the properties that an alias key has to have
     */
    private fun buildKeyGenParamenterBuilder(alias: String, needAuthenticate: Boolean): KeyGenParameterSpec.Builder {
        val builder = KeyGenParameterSpec.Builder(
            alias,
            KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT
        ).setDigests(KeyProperties.DIGEST_SHA256, KeyProperties.DIGEST_SHA512)
            .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
            .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
            .setKeySize(KEY_SIZE)
            .setUserAuthenticationRequired(needAuthenticate)

        // StrongBox backing and the unlocked-device rule are applied only when both the API level
        // and the flag allow it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && hasStrongBox) {
            //Only Api 28+ devices
            builder.setUnlockedDeviceRequired(true).setIsStrongBoxBacked(true)
        }
        // Enrolling a new biometric invalidates the key, and values encrypted with it can then no
        // longer be decrypted.
        builder.setInvalidatedByBiometricEnrollment(true)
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

        /**
         * Key size in bits, shared with CredentialDecryptor.
         */
        const val KEY_SIZE = 256
        const val AUTHENTICATION_VALIDITY_DURATION_SECONDS = 300
    }

}
