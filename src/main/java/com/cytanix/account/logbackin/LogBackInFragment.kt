/*
 * Offers a returning user a one-tap sign-in using credentials held in local secure storage. When
 * the view is created, it builds a LoginPresenter, reads the stored credentials, shows the stored
 * username and wires two buttons. The log-back-in button runs the authentication prompt. A
 * successful prompt passes the stored username and password to the presenter, which reports back
 * through the ILoginView callbacks for loading, success and failure. A cancelled prompt, missing
 * credentials or a failed sign-in sends the user to the login screen with whatever is known
 * prefilled.
 */
package com.cytanix.account.logbackin

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import com.cytanix.account.R
import com.cytanix.account.databinding.LogBackInFragmentBinding
import com.cytanix.account.login.ILoginView
import com.cytanix.account.login.LoginPresenter
import com.cytanix.analyticsviewcomponent.onClick
import com.cytanix.gfcognito.error.GFCHTTPError
import com.cytanix.gflocalauthentication.fragment.GFAuthenticationFragment
import com.cytanix.gflocalauthentication.prompt.GFAuthorizationResult
import com.cytanix.gflocalauthentication.securecredentials.GFSecureLocalCredentials
import com.cytanix.segment.GFAnalyticsPage
import com.cytanix.uikit.loading.LoadingDialog

class LogBackInFragment : GFAuthenticationFragment(), ILoginView {
    private var _binding: LogBackInFragmentBinding? = null
    /**
     * Non-null only between onCreateView and onDestroyView; reading it outside that window throws
     * a NullPointerException.
     */
    private val binding get() = _binding!!

    private val tvRecentlyLoggedInEmail get() = binding.tvRecentlyLoggedInEmail
    private val logBackInButton get() = binding.logBackInButton
    private val notYouUseADifferentAccountButton get() = binding.notYouUseADifferentAccountButton

    private var progressDialog: LoadingDialog? = null
    private lateinit var loginPresenter: LoginPresenter
    private var secureCredentials: GFSecureLocalCredentials? = null

    override var analyticsPage: GFAnalyticsPage = GFAnalyticsPage.LogBackIn

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = LogBackInFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The presenter and credentials must be set up before initUXComponent, which reads the
        // credentials and wires clicks that use the presenter.
        loginPresenter = LoginPresenter(this, mAuthenticationManager = mAuthenticationManager)
        secureCredentials = mAuthenticationManager.mLocalAuthorization.getSecureCredentials()
        initUXComponent()
    }

    private fun initUXComponent() {
        // Shows an empty label when no credentials are stored.
        tvRecentlyLoggedInEmail.text = secureCredentials?.username ?: ""
        logBackInButton.onClick { configureSecureAuthentication() }
        notYouUseADifferentAccountButton.onClick { gotoLoginScreen() }
    }

    private fun gotoLoginScreen(
        email: String? = null,
        password: String? = null
    ) {
        val currentDestination = findNavController().currentDestination
        // Acting only while this fragment is the current destination keeps a repeated trigger from
        // navigating with an action the new destination does not define, which would throw.
        if (currentDestination != null && currentDestination.id == R.id.logBackInFragment) {
            val action =
                LogBackInFragmentDirections.actionLogBackInFragmentToLoginFragment(
                    email = email,
                    password = password
                )
            findNavController().navigate(action)
        }
    }

    private fun configureSecureAuthentication() {
        // Prompt results other than SUCCESS and CANCEL leave the user on this screen.
        this.mAuthenticationManager.configureAuthenticationPrompt { authResource ->
            if (authResource == GFAuthorizationResult.SUCCESS) {
                secureCredentials?.let {
                    loginPresenter?.loginUser(
                        it.username, it.password
                    )
                } ?: gotoLoginScreen(secureCredentials?.username)
            }
            if (authResource == GFAuthorizationResult.CANCEL) {
                gotoLoginScreen(secureCredentials?.username)
            }
        }
    }

    /////////////////////////////////////////////
    // loading dialog
    /////////////////////////////////////////////
    override fun onLoading() {
        progressDialog =
            LoadingDialog(getString(R.string.loadingPublishMsg)).apply {
                // Not cancelable, so the dialog stays up until onEndLoading dismisses it.
                isCancelable = false
            }
        progressDialog?.show(
            parentFragmentManager,
            getString(R.string.loadingPublishMsg)
        )
    }

    override fun onEndLoading() {
        progressDialog?.dismiss()
    }

    // user has been signed in: report success to the calling activity and close it
    override fun onSignInSuccess() {
        requireActivity().setResult(20000)
        requireActivity().finish()
    }

    // we received an error message from presenter
    override fun onSignInFailure(error: GFCHTTPError) {
        // The error itself is not inspected; the login screen opens with the stored username and
        // password filled in.
        gotoLoginScreen(
            secureCredentials?.username,
            secureCredentials?.password
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
