package com.cytanix.gflocalauthentication.manager

import android.app.KeyguardManager
import android.content.Context
import android.content.pm.PackageManager
import androidx.biometric.BiometricManager
import androidx.fragment.app.FragmentActivity
import com.cytanix.gflocalauthentication.R
import com.cytanix.gflocalauthentication.encryption.CredentialStorageManager
import com.cytanix.gflocalauthentication.encryption.GFCredentialKeystoreStorageManager
import com.cytanix.gflocalauthentication.prompt.GFAuthorizationPrompt
import com.cytanix.gflocalauthentication.prompt.GFAuthorizationResult
import com.cytanix.gflocalauthentication.prompt.GFPromptStyle
import com.cytanix.gflocalauthentication.securecredentials.GFLocalAuthorization

// Manages authentication, to determine which prompts to show to the user based on phone settings.
// Manages the local storage of secure credentials.
class GFAuthenticationManager(var mActivity: FragmentActivity): IAuthenticationManager  {

    // Strong Box is a more secure storage than the default Android keystore if the hardware allows it.
    val hasStrongBox = mActivity.packageManager.hasSystemFeature(PackageManager.FEATURE_STRONGBOX_KEYSTORE)
    /**
     * The storage manager and the local authorization both use this one private preferences file.
     */
    private val sharedPref = mActivity.getSharedPreferences("credential_store", Context.MODE_PRIVATE)
    // Biometric Manager is the Jetpack library to check for current device biometric prompt settings.
    val mBiometricManager: BiometricManager = BiometricManager.from(mActivity)
    override val mLocalAuthorization: GFLocalAuthorization

    /**
     * Runs after the property initializers above, so sharedPref and hasStrongBox are already set
     * when they are used here.
     */
    init {
        val credentialStorageManager: CredentialStorageManager = GFCredentialKeystoreStorageManager(sharedPref, hasStrongBox)
        mLocalAuthorization = GFLocalAuthorization(sharedPref, credentialStorageManager)
    }

    /**
     * BIOMETRIC_WEAK also accepts stronger biometrics. Any other canAuthenticate status, such as
     * no hardware or nothing enrolled, returns false.
     */
    override fun isBiometricsEnrolled(): Boolean {
        // Check if Biometric Set in the phone.
        val canBio = mBiometricManager.canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_WEAK)
        return canBio ==  BiometricManager.BIOMETRIC_SUCCESS
    }

    override fun isKeyguardEnabled(): Boolean {
        // Check if Passcode is set in the phone.
        val keyguardManager = mActivity.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
        // True when the device is locked with a PIN, pattern or password.
        return  keyguardManager.isDeviceSecure
    }

    // Whether secure credentials are stored in mLocalAuthorization.
    fun isSecureCredentialStored () : Boolean {
        return mLocalAuthorization.isSecureCredentialsAvailable()
    }

    // Configure the available authentication prompts to be used by the user for the current device.
    override fun configureAuthenticationPrompt(completion: (GFAuthorizationResult) -> Unit) {
        // Texts for biometric screen.
        val promptTitle = mActivity.getString(R.string.bioprompt_header)
        val promptContent = mActivity.getString(R.string.bioprompt_content)
        val negativeButtonText = mActivity.getString(R.string.bioprompt_negative_button_label)
        // Create instance of the authorization it needs to create the prompt(s) with the relevant completion.
        val prompt = GFAuthorizationPrompt(mActivity,completion)

        // Priority will be biometrics.
        if (isBiometricsEnrolled() && isSecureCredentialStored()){
            // Biometrics are checked first, so they win when both biometrics and a device lock are
            // available.
            prompt.configureUserAuthorizationUXPrompt(promptTitle, promptContent, negativeButtonText, GFPromptStyle.BIOMETRICS)
        } 
        // Secondary priority will be phone's passcode screen.
        else if (isKeyguardEnabled() && isSecureCredentialStored()){
            // Reached only when biometrics are unavailable but a device lock exists.
            prompt.configureUserAuthorizationUXPrompt(promptTitle, promptContent, negativeButtonText, GFPromptStyle.PASSCODE)
        } 
        // Otherwise no prompt is shown and the result is reported as cancelled.
        else {
            // Without a stored credential or any device lock, completion is called straight away
            // with no UI.
            completion(GFAuthorizationResult.CANCEL)
        }
    }
}
