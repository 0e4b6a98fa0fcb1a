package com.cytanix.account

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.navigation.Navigation
import androidx.navigation.fragment.NavHostFragment
import com.garsaria.greenflag.common.base.activity.GreenflagBaseActivity
import com.garsaria.greenflag.common.forceupdate.ForceUpdateManager
import com.fullstory.FS
import com.cytanix.gflocalauthentication.manager.GFAuthenticationManager
import com.cytanix.gflocalauthentication.manager.IAuthenticationManager

class AccountBaseActivity : GreenflagBaseActivity(mActivityMonitorList = listOf(ForceUpdateManager())) {
    
    // The authentication manager, used to check for stored credentials and available biometrics / keyguard.
    lateinit var mAuthenticationManager: IAuthenticationManager
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        FS.log_v("ACCOUNT", "CREATED")

        // Boilerplate stuff
        setContentView(R.layout.activity_account_base)

        // Initialise the authentication manager
        mAuthenticationManager = GFAuthenticationManager(this)

        // Must run after mAuthenticationManager is assigned, because checkBioPromptNeeded reads
        // the lateinit property and would throw if it were unset.
        configureNavigation()
    }

    /**
     * Configures the app navigation and directs the user to the predetermined start fragment.
     */
    fun configureNavigation() {
        // Retrieve the navController
        val navHostFragment = supportFragmentManager.findFragmentById(R.id.nav_host) as NavHostFragment
        // Inflate graph
        val graph = navHostFragment.navController.navInflater.inflate(R.navigation.account_nav_graph)
        // If a user has secure credentials stored and has either biometrics or a keyguard then move
        // user to LogBackInFragment
        if (this.checkBioPromptNeeded()) {
            // User has stored credentials and biometric / keyguard access
            graph.setStartDestination(R.id.logBackInFragment)
        } else {
            // User does not have stored credentials or biometric / keyguard access.
            // User can sign up (activation code) or can sign in (email / pwd)
            graph.setStartDestination(R.id.onboardingFragment)
        }
        // The activity's intent extras become the arguments of whichever start destination was
        // chosen.
        navHostFragment.navController.setGraph(graph, intent.extras)
    }

    /**
     * Checks whether the user has a stored keychain and has an active form of biometrics
     */
    fun checkBioPromptNeeded() : Boolean {
        // Both parts are required: stored credentials with neither biometrics nor a keyguard still
        // route to onboarding.
        return mAuthenticationManager.mLocalAuthorization.isSecureCredentialsAvailable() &&
                (mAuthenticationManager.isBiometricsEnrolled() || mAuthenticationManager.isKeyguardEnabled())
    }


    override fun onBackPressed() {
        val currentDestination = Navigation.findNavController(this, R.id.nav_host).currentDestination

        // Back is ignored on either start destination, so the user cannot back out of the login
        // flow from there.
        if (currentDestination?.id != R.id.onboardingFragment && currentDestination?.id != R.id.logBackInFragment)
            super.onBackPressed()
    }

    companion object {
        /**
         * The caller's onActivityResult has to match request code 20000 to receive this flow's
         * result.
         */
        fun startActivityForResult(activity: FragmentActivity) {
            val intent = Intent(activity, AccountBaseActivity::class.java)
            // Request code for the login / registration flow
            activity.startActivityForResult(intent, 20000)
        }
    }

}
