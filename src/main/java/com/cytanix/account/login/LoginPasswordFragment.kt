/*
 * Collects a password for an email that arrives in navigation arguments and passes both to
 * LoginPresenter, which reports back through the ILoginView and IForgotPasswordView callbacks. The
 * password field's validator fills mPassword and enables the login button. A login tap copies the
 * email into mEmailAddress and calls loginUser. Failures are sorted by error type: some navigate
 * to other screens, wrong credentials show an inline banner, and the rest open analytics dialogs.
 * The forgot-password path opens a popup that can request a reset code; its success or failure
 * callbacks navigate to the reset screen or show dialogs. The presenter is built in onCreate, and
 * every view access depends on the binding, which exists only between onCreateView and
 * onDestroyView.
 */
package com.cytanix.account.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.garsaria.greenflag.common.helper.Route
import com.cytanix.account.R
import com.cytanix.account.databinding.LoginPasswordFragmentBinding
import com.cytanix.account.forgotpassword.IForgotPasswordView
import com.cytanix.analyticsviewcomponent.dialog.GFAnalyticsDialogButton
import com.cytanix.analyticsviewcomponent.dialog.GFTeam
import com.cytanix.analyticsviewcomponent.onClick
import com.cytanix.gfcognito.endpoints.initiate_auth.error.GFCInitiateAuthError
import com.cytanix.gfcognito.error.GFCHTTPError
import com.cytanix.gflocalauthentication.fragment.GFAuthenticationFragment
import com.cytanix.segment.GFAnalyticsPage
import com.cytanix.segment.SegmentAnalyticsManager
import com.cytanix.uikit.enums.GFButtonStyle
import com.cytanix.uikit.enums.GFItemImage
import com.cytanix.uikit.ext.closeSoftKeyboard
import com.cytanix.uikit.ext.setHidesKeyboardOnTap
import com.cytanix.uikit.loading.LoadingDialog

class LoginPasswordFragment : GFAuthenticationFragment(), ILoginView,
    IForgotPasswordView {

    /**
     * Non-null only between onCreateView and onDestroyView; it is cleared there so the fragment
     * keeps no hold on a destroyed view hierarchy.
     */
    private var _binding: LoginPasswordFragmentBinding? = null

    /**
     * Throws NullPointerException if used outside that window, so the view getters below and every
     * click handler assume the view is alive.
     */
    private val binding get() = _binding!!

    /**
     * These getters read through binding on each access instead of caching views, so they always
     * point at the current view hierarchy.
     */
    private val mScrollView get() = binding.loginPasswordScrollview
    private val mFormLayout get() = binding.loginPasswordView
    private val mPasswordInputField get() = binding.passwordFormInputField
    private val mLoginDetailsErrorMessage get() = binding.passwordDetailsErrorMessage
    private val mLoginButton get() = binding.logInButton
    private val mForgotPasswordButton get() = binding.forgotPasswordButton

    /**
     * Built with this fragment as both of its view callbacks, plus mAuthenticationManager.
     */
    lateinit var mLoginPresenter: LoginPresenter
    /**
     * The email actually sent to the presenter; it is copied from the nullable email before each
     * login or reset-code request and read again by the navigation helpers.
     */
    private lateinit var mEmailAddress: String
    private lateinit var mPassword: String
    private var mProgressDialog: LoadingDialog? = null
    /**
     * Both stay null until onViewCreated copies them from the navigation arguments.
     */
    private var email: String? = null
    private var password: String? = null

    private val args: LoginPasswordFragmentArgs by navArgs()

    override var analyticsPage: GFAnalyticsPage = GFAnalyticsPage.LoginPassword

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Created in onCreate, which runs once per fragment instance, so the same presenter
        // outlives any recreation of the view.
        mLoginPresenter = LoginPresenter(this, this, mAuthenticationManager)

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // attachToParent is false because the fragment manager adds the returned root view itself.
        _binding = LoginPasswordFragmentBinding.inflate(inflater, container, false)

        return binding.root

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        initUXComponent()

        // The handlers installed above read email only when tapped, so assigning it after they are
        // set up is enough.
        email = args.email
        password = args.password

    }

    private fun initUXComponent() {

        mFormLayout.setHidesKeyboardOnTap {

        }

        configurePasswordDetailErrorBannerLink()
        configureScreenButtons()
        configureShowHidePasswordField()

    }

    private fun configureShowHidePasswordField() {
        mPasswordInputField.apply {
            mParentScrollView = mScrollView
            // The keyboard action only closes the keyboard and drops focus; it does not submit, so
            // the user still has to tap the login button.
            performEditAction = { v, _, _ ->
                v?.closeSoftKeyboard()
                v?.clearFocus()
            }
            // Each validation result sets the login button's enabled state, and any non-null value
            // overwrites mPassword. When the text becomes invalid, the button disables but
            // mPassword keeps the last value.
            validator.isFieldValid = { valid, value ->
                mLoginButton.isEnabled = valid
                value?.let {
                    mPassword = it
                }
            }
        }
    }

    private fun configurePasswordDetailErrorBannerLink() {

        // Tapping the link inside the error banner offers to send a reset code.
        mLoginDetailsErrorMessage.mTvMessage
            .onLinkTapped = { _, _ ->

                if (email != null) {
                    // With no email in the arguments, tapping the link does nothing.
                    mEmailAddress = email!!
                    showRequestResetCodePopup()
                }

            }

    }

    private fun configureScreenButtons() {
        mLoginButton.onClick {

            // The keyboard is closed and any earlier error banner is hidden before each attempt.
            // onDetailsError shows the banner again only if this attempt fails with bad
            // credentials.
            requireView().closeSoftKeyboard()

            // If email is null, mEmailAddress keeps whatever value it already holds.
            if (email != null) {
                mEmailAddress = email!!
            }

            mLoginDetailsErrorMessage.visibility = View.GONE
            mLoginPresenter.loginUser(mEmailAddress, mPassword)

        }

        mForgotPasswordButton.onClick {

            // As with the banner link, the popup opens only when an email was passed in.
            if (email != null) {
                mEmailAddress = email!!
                showRequestResetCodePopup()
            }

        }
    }

    override fun onSignInSuccess() {
        // Hands this result code to the host activity, then closes it, leaving the login flow
        // entirely.
        activity?.setResult(20000)
        activity?.finish()
    }

    /**
     * All three buttons are built up front, but each branch uses only some. Unknown server errors
     * get try-again plus call, network errors get got-it plus call, and a detached fragment (null
     * activity) shows nothing.
     */
    override fun onSignInFailure(error: GFCHTTPError) {

        activity?.let { activity ->

            val callGreenFlagButton = GFAnalyticsDialogButton(
                itemTitle = activity.getString(R.string.login_call_green_flag_button_label),
                buttonStyle = GFButtonStyle.YELLOW,
                onItemClick = {
                    showGreenFlagCallAnalyticsDialog(GFTeam.APP_SUPPORT)
                }
            )
            val tryAgainButton = GFAnalyticsDialogButton(
                itemTitle = activity.getString(R.string.try_again_button_label),
                buttonStyle = GFButtonStyle.GREEN,
                onItemClick = {
                    mGFAnalyticsDialog?.closeDialog()
                }
            )
            val gotItButton = GFAnalyticsDialogButton(
                itemTitle = activity.getString(R.string.ok_got_it_button_label),
                buttonStyle = GFButtonStyle.GREEN,
                onItemClick = {
                    mGFAnalyticsDialog?.closeDialog()
                }
            )

            when (error) {
                is GFCHTTPError.Server -> {
                    // Unconfirmed accounts go to the welcome-back screen. Too many requests and
                    // password-reset-required both go to the password-expired screen, differing
                    // only in message. Unknown user and not authorized both show the same inline
                    // banner.
                    when (error.error) {
                        GFCInitiateAuthError.UserNotConfirmedException -> {
                            onAccountUnconfirmed()
                        }
                        GFCInitiateAuthError.TooManyRequestsException -> {
                            onAccountLocked()
                        }
                        GFCInitiateAuthError.PasswordResetRequiredException -> {
                            onPasswordExpired()
                        }
                        GFCInitiateAuthError.UserNotFoundException -> {
                            onDetailsError()
                        }
                        GFCInitiateAuthError.NotAuthorizedException -> {
                            onDetailsError()
                        }
                        else -> {
                            showAnalyticsDialog(
                                analyticsPage = GFAnalyticsPage.TechnicalErrorPopup(
                                    GFAnalyticsPage.login
                                ),
                                image = GFItemImage.CIRCLE_CROSS_RED_IN_WHITE_BACKGROUND.resource,
                                header = activity.getString(R.string.technical_difficulty_popup_header),
                                content = activity.getString(R.string.technical_difficulty_popup_content),
                                buttons = listOf(tryAgainButton, callGreenFlagButton)
                            )
                        }
                    }
                }
                is GFCHTTPError.Network -> {
                    showAnalyticsDialog(
                        analyticsPage = GFAnalyticsPage.NetworkErrorPopup(GFAnalyticsPage.login),
                        image = GFItemImage.CIRCLE_EXCLAMATION_RED.resource,
                        header = activity.getString(R.string.network_error_popup_header),
                        content = activity.getString(R.string.network_error_popup_content),
                        buttons = listOf(gotItButton, callGreenFlagButton)
                    )
                }
                else -> {}
            }

        }

    }

    private fun onAccountUnconfirmed() {

        // Carries the email and the typed password forward, together with a Route.LoginPassword
        // value.
        val directions = LoginPasswordFragmentDirections
            .actionLoginPasswordFragmentToWelcomeBackFragment(
                email = mEmailAddress,
                password = mPassword,
                route = Route.LoginPassword()
            )
        findNavController().navigate(directions)

    }

    /**
     * Shares its destination with onAccountLocked; only the message string differs.
     */
    fun onPasswordExpired() {

        val message = requireContext().getString(R.string.password_expired_info)

        val directions = LoginPasswordFragmentDirections
            .actionLoginPasswordFragmentToPasswordExpiredFragment(email = mEmailAddress, message = message)
        findNavController().navigate(directions)

    }

    private fun onAccountLocked() {

        // Reuses the password-expired destination with the locked-account message.
        val message = requireContext().getString(R.string.password_locked_info)

        val directions = LoginPasswordFragmentDirections
            .actionLoginPasswordFragmentToPasswordExpiredFragment(email = mEmailAddress, message = message)
        findNavController().navigate(directions)

    }

    /**
     * The popup cannot be cancelled, so the user must choose a button. The primary button closes
     * the dialog and asks the presenter to send a code to mEmailAddress, with the result arriving
     * in onCodeSentSuccess or onCodeSentError. The secondary button skips sending and goes
     * straight to the reset screen.
     */
    private fun showRequestResetCodePopup() {

        activity?.let { activity ->

            val primaryButton = GFAnalyticsDialogButton(
                itemTitle = activity.getString(R.string.forgot_password_get_your_code_success_popup_primary_cta),
                buttonStyle = GFButtonStyle.GREEN,
                onItemClick = {
                    mGFAnalyticsDialog?.closeDialog()
                    mLoginPresenter.sendForgotPasswordCode(mEmailAddress)
                }
            )
            val secondaryButton = GFAnalyticsDialogButton(
                itemTitle = activity.getString(R.string.forgot_password_get_your_code_success_popup_secondary_cta),
                buttonStyle = GFButtonStyle.YELLOW,
                onItemClick = {
                    mGFAnalyticsDialog?.closeDialog()
                    gotoResetPassword()
                }
            )

            showAnalyticsDialog(
                analyticsPage = GFAnalyticsPage.ForgotPasswordSixDigitCodePopup,
                image = GFItemImage.SECURITY_ICON.resource,
                header = getString(R.string.forgot_password_get_your_code_success_popup_header),
                content = getString(R.string.forgot_password_get_your_code_success_popup_content),
                buttons = listOf(primaryButton, secondaryButton),
                isCancellable = false
            )

        }

    }

    /**
     * Handles reset-code request failures. Network errors get the network dialog tagged with
     * forgotPassword, and server errors and any other type fall back to the technical-issues
     * dialog.
     */
    private fun handleCodeError(error: GFCHTTPError) {

        activity?.let { activity ->

            val callGreenFlagButton = GFAnalyticsDialogButton(
                itemTitle = activity.getString(R.string.forgot_password_call_green_flag_button_label),
                buttonStyle = GFButtonStyle.YELLOW,
                onItemClick = {
                    showGreenFlagCallAnalyticsDialog(GFTeam.APP_SUPPORT)
                }
            )
            val tryAgainButton = GFAnalyticsDialogButton(
                itemTitle = activity.getString(R.string.forgot_password_try_again_button_label),
                buttonStyle = GFButtonStyle.GREEN,
                onItemClick = {
                    mGFAnalyticsDialog?.closeDialog()
                }
            )
            val gotItButton = GFAnalyticsDialogButton(
                itemTitle = activity.getString(R.string.ok_got_it_button_label),
                buttonStyle = GFButtonStyle.GREEN,
                onItemClick = {
                    mGFAnalyticsDialog?.closeDialog()
                }
            )

            when (error) {
                is GFCHTTPError.Server -> {
                    showTechnicalIssuesError(listOf(tryAgainButton, callGreenFlagButton))
                }
                is GFCHTTPError.Network -> {

                    showAnalyticsDialog(
                        analyticsPage = GFAnalyticsPage.NetworkErrorPopup(GFAnalyticsPage.forgotPassword),
                        image = GFItemImage.CIRCLE_EXCLAMATION_RED.resource,
                        header = activity.getString(R.string.network_error_popup_header),
                        content = activity.getString(R.string.network_error_popup_content),
                        buttons = listOf(gotItButton, callGreenFlagButton)
                    )

                }
                else -> {
                    showTechnicalIssuesError(listOf(tryAgainButton, callGreenFlagButton))
                }
            }

        }

    }

    /**
     * Reached only from inside handleCodeError's activity check, so requireActivity finds an
     * attached activity. It is tagged with forgotPassword, so it fits only the reset-code flow.
     */
    private fun showTechnicalIssuesError(buttons: List<GFAnalyticsDialogButton>) {

        showAnalyticsDialog(
            analyticsPage = GFAnalyticsPage.TechnicalErrorPopup(GFAnalyticsPage.forgotPassword),
            image = GFItemImage.CIRCLE_CROSS_RED_IN_WHITE_BACKGROUND.resource,
            header = requireActivity().getString(R.string.technical_difficulty_popup_header),
            content = requireActivity().getString(R.string.technical_difficulty_popup_content),
            buttons = buttons
        )

    }

    private fun onDetailsError() {
        // Wrong credentials show an inline banner rather than a dialog, and each occurrence
        // records an analytics page view.
        mLoginDetailsErrorMessage.visibility = View.VISIBLE
        SegmentAnalyticsManager.trackPage(GFAnalyticsPage.LoginIncorrectPassword)
    }

    override fun onLoading() {
        // Non-cancellable, and its reference is kept so onEndLoading can dismiss it. The same
        // string is used both as the message and as the fragment tag.
        mProgressDialog = LoadingDialog(getString(R.string.loadingPublishMsg))
            .apply { setCancelable(false) }.also {
                it.show(requireFragmentManager(), getString(R.string.loadingPublishMsg))
            }
    }

    override fun onEndLoading() {
        // Does nothing if onLoading never created a dialog.
        mProgressDialog?.dismiss()
    }

    override fun onCodeSentSuccess() {
        // A successful code request leads to the same screen as the popup's secondary button.
        gotoResetPassword()
    }

    override fun onCodeSentError(error: GFCHTTPError) {
        handleCodeError(error)
    }

    private fun gotoResetPassword() {

        // Passes the nullable argument email rather than mEmailAddress. Every route here comes
        // through the popup, which opens only when email is non-null.
        val directions = LoginPasswordFragmentDirections
            .actionLoginPasswordFragmentToResetPasswordFragment(email = email)
        findNavController().navigate(directions)

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so that later view access throws instead of touching a dead view.
        _binding = null
    }

}
