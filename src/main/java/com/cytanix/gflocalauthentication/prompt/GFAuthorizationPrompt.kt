/*
 * Shows an AndroidX BiometricPrompt in biometric or device-credential mode and turns its outcome
 * into a GFAuthorizationResult passed to the completion. The class is itself the prompt's
 * AuthenticationCallback, so each callback maps to one result, delivered on the activity's main
 * executor.
 */
package com.cytanix.gflocalauthentication.prompt

import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import java.util.concurrent.Executor

class GFAuthorizationPrompt(
    val mActivity: FragmentActivity,
    val completion: (GFAuthorizationResult) -> Unit
): BiometricPrompt.AuthenticationCallback() {
    // Callbacks run on the main thread.
    val singleThreadExecuter: Executor = ContextCompat.getMainExecutor(mActivity)

    // Shows the system prompt matching the requested style.
    fun configureUserAuthorizationUXPrompt(promptTitle: String, promptContent: String, negativeButtonLabel: String, promptStyle: GFPromptStyle){
        when(promptStyle){
            GFPromptStyle.PASSCODE -> setupPasscodePrompt(promptTitle, promptContent)
            GFPromptStyle.BIOMETRICS -> setupBiometricsPrompt(promptTitle, promptContent, negativeButtonLabel)
            else -> { }
        }
    }

    private fun setupBiometricsPrompt(promptTitle: String, promptContent: String, negativeButtonText: String) {
        // Prompt appears when user clicks authentication.
        val promptInfo = BiometricPrompt.PromptInfo.Builder()
            .setTitle(promptTitle)
            .setDescription(promptContent)
            .setNegativeButtonText(negativeButtonText)
            .setAllowedAuthenticators(BiometricManager.Authenticators.BIOMETRIC_WEAK)
            .build()
        // A new prompt is built on each call, bound to the activity with this object as its
        // callback, and authenticate shows it at once.
        val mBioPrompt = BiometricPrompt(mActivity, singleThreadExecuter, this)
        mBioPrompt.authenticate(promptInfo)
    }

    private fun setupPasscodePrompt(promptTitle: String, promptContent: String) {
        // Device credential is allowed here, so no negative button text is set; the builder does
        // not accept one in this mode.
        val promptInfo = BiometricPrompt.PromptInfo.Builder()
            .setTitle(promptTitle)
            .setDescription(promptContent)
            .setDeviceCredentialAllowed(true)
            .build()

        val biometricPrompt = BiometricPrompt(mActivity, singleThreadExecuter, this)
        biometricPrompt.authenticate(promptInfo)
    }

    override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
        super.onAuthenticationError(errorCode, errString)
        // Code 10 means the user cancelled the authorisation UI.
        if (errorCode == 10) {
            completion.invoke(GFAuthorizationResult.CANCEL)
        } else {
            // Every other error code maps to BACK_BUTTON, including a tap on the negative button
            // or a system cancellation.
            completion.invoke(GFAuthorizationResult.BACK_BUTTON)
        }
    }

    override fun onAuthenticationFailed() {
        super.onAuthenticationFailed()
        // This runs for each rejected attempt while the prompt stays open, so UNAUTHORIZED can
        // come before a later SUCCESS or error for the same prompt, and the completion may run
        // more than once.
        completion.invoke(GFAuthorizationResult.UNAUTHORIZED)
    }

    override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
        super.onAuthenticationSucceeded(result)
        completion.invoke(GFAuthorizationResult.SUCCESS)
    }

}
