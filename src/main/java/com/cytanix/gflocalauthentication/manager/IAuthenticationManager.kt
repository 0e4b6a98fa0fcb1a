package com.cytanix.gflocalauthentication.manager

import com.cytanix.gflocalauthentication.prompt.GFAuthorizationResult
import com.cytanix.gflocalauthentication.securecredentials.GFLocalAuthorization

// Interface for the Authentication Manager of the phone biometrics and locally secure credentials storage.
interface IAuthenticationManager {

    // Local storage of the secure credentials.
    val mLocalAuthorization: GFLocalAuthorization

    // Check if Biometrics are on in the phone.
    fun isBiometricsEnrolled(): Boolean
    // Check if Passcode is on in the phone.
    fun isKeyguardEnabled(): Boolean

    /**
     * Completion can be called at once with CANCEL, or later on the main thread from the prompt
     * callbacks.
     */
    fun configureAuthenticationPrompt(completion: (GFAuthorizationResult) -> Unit);
}
