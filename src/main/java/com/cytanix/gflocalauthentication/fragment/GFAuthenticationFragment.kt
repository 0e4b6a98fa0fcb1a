/*
 * Abstract base fragment that creates an authentication manager for its host activity in onCreate
 * and uses it to decide whether a local authorization prompt is worth showing: credentials must be
 * stored, and the device needs enrolled biometrics or a secure lock screen.
 */
package com.cytanix.gflocalauthentication.fragment

import android.os.Bundle
import com.cytanix.analyticsviewcomponent.GFAnalyticsFragment
import com.cytanix.gflocalauthentication.manager.GFAuthenticationManager
import com.cytanix.gflocalauthentication.manager.IAuthenticationManager

abstract class GFAuthenticationFragment: GFAnalyticsFragment() {

    open lateinit var mAuthenticationManager: IAuthenticationManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val activity = requireActivity()
        mAuthenticationManager = GFAuthenticationManager(activity)
    }

    /**
     * Call only after onCreate has assigned the manager, since the lateinit property is unset
     * before then.
     */
    fun checkBioPromptNeeded(): Boolean {
        val storedCredentialReady = mAuthenticationManager.mLocalAuthorization.isSecureCredentialsAvailable()
        return storedCredentialReady && (mAuthenticationManager.isBiometricsEnrolled() || mAuthenticationManager.isKeyguardEnabled())
    }


}
