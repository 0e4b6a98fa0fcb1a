package com.cytanix.account

import android.os.Looper
import androidx.biometric.BiometricPrompt
import androidx.biometric.BiometricViewModel
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import org.robolectric.Shadows.shadowOf

/**
 * Test stand-in for the user at the system's fingerprint / screen-lock prompt, which Robolectric
 * cannot show: answers the prompt the app opened on the activity as a user who passed it.
 */
object DevicePrompt {

    fun succeed(activity: FragmentActivity) {
        shadowOf(Looper.getMainLooper()).idle()
        val model = ViewModelProvider(activity)[BiometricViewModel::class.java]
        val callback = BiometricViewModel::class.java.getDeclaredMethod("getClientCallback")
            .apply { isAccessible = true }.invoke(model) as BiometricPrompt.AuthenticationCallback
        val result = BiometricPrompt.AuthenticationResult::class.java
            .getDeclaredConstructor(BiometricPrompt.CryptoObject::class.java, Int::class.javaPrimitiveType)
            .apply { isAccessible = true }
            .newInstance(null, BiometricPrompt.AUTHENTICATION_RESULT_TYPE_DEVICE_CREDENTIAL)
        callback.onAuthenticationSucceeded(result)
        shadowOf(Looper.getMainLooper()).idle()
    }
}
