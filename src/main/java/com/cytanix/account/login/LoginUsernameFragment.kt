/*
 * This screen takes an email address and checks how that account stands by sending it with a fixed
 * placeholder password through LoginPresenter. The input validator turns the Next button on or off
 * and stores the typed value in mEmailAddress, which every navigation action later reads. Loading
 * and results come back through the ILoginView overrides. onSignInFailure turns each server error
 * into a next screen, an inline banner or a popup. View references work only between onCreateView
 * and onDestroyView, because _binding is set and cleared there.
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
import com.cytanix.account.databinding.LoginUsernameFragmentBinding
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

class LoginUsernameFragment : GFAuthenticationFragment(), ILoginView {

    private var _binding: LoginUsernameFragmentBinding? = null
    /**
     * The !! throws if a view is reached outside the view's lifetime, for example from a callback
     * that runs after onDestroyView has set _binding to null.
     */
    private val binding get() = _binding!!
    private val mFormLayout get() = binding.loginUsernameView
    private val mEmailInputField get() = binding.emailFormInputField
    private val mNextButton get() = binding.nextButton
    private val mCreateAccountButton get() = binding.createaccountButton
    private val mLoginDetailsErrorMessage get() = binding.loginDetailsErrorMessage

    lateinit var mLoginPresenter : LoginPresenter
    private var mEmailAddress : String? = null
    private var mProgressDialog: LoadingDialog? = null
    private val args: LoginUsernameFragmentArgs by navArgs()

    override var analyticsPage : GFAnalyticsPage = GFAnalyticsPage.LoginUsername

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The presenter is built in onCreate, before any view exists, and is passed this fragment
        // as its view together with the base class's mAuthenticationManager.
        mLoginPresenter = LoginPresenter(this, mAuthenticationManager = mAuthenticationManager)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = LoginUsernameFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initUXComponent()
    }

    private fun initUXComponent() {
        mFormLayout.setHidesKeyboardOnTap {}
        configureEmailField()
        configureLoginDetailsErrorBannerLink()
        configureScreenButtons()
    }

    private fun configureEmailField() {
        mEmailInputField.apply {
            isLastFieldOfForm = true
            // Pressing the keyboard's action on this last field hides the keyboard and drops focus
            // instead of moving to another field.
            performEditAction = { v, _, _ ->
                v?.closeSoftKeyboard()
                v?.clearFocus()
            }
            // Next is enabled only while the value is valid, but any non-null value is stored.
            // mEmailAddress can therefore hold text that failed validation while Next is disabled.
            this.validator.isFieldValid = { isValid, value ->
                mNextButton.isEnabled = isValid
                if (value != null) {
                    mEmailAddress = value
                }
            }
            // An address handed in (by Log back in) is shown and validated like a typed one.
            args.email?.let { mETEmailTextField.setText(it) }
        }
    }

    private fun configureLoginDetailsErrorBannerLink() {
        mLoginDetailsErrorMessage.mTvMessage?.apply {
            // Tapping the link in the error banner opens account creation, and the link's
            // replacement text is ignored.
            onLinkTapped = { replacementString, _ ->
                gotoCreateAccountScreen()
            }
        }
    }

    private fun configureScreenButtons() {
        mNextButton.onClick {
            // The banner is hidden before each attempt so an earlier not-found result doesn't stay
            // on screen.
            mLoginDetailsErrorMessage.visibility = View.GONE
            // A dummy password is sent; the returned error tells how the account stands
            mEmailAddress?.let{
                // Nothing is sent until the validator has stored an address.
                mLoginPresenter.loginUser(it, "123")
            }
        }
        mCreateAccountButton.onClick{
            gotoCreateAccountScreen()
        }
    }

    /**
     * This is a property holding a lambda rather than a method. It passes the current
     * mEmailAddress, which may be null, so account creation can start prefilled.
     */
    val gotoCreateAccountScreen = {
        val directions = LoginUsernameFragmentDirections.actionLoginUsernameFragmentToCreateAccountFragment(mEmailAddress)
        findNavController().navigate(directions)
    }

    /**
     * The password screen gets the address and an empty string for its second argument.
     */
    val gotoLoginPasswordScreen = {
        val directions = LoginUsernameFragmentDirections.actionLoginUsernameFragmentToLoginPasswordFragment(mEmailAddress , "")
        findNavController().navigate(directions)
    }

    override fun onLoading() {
        // Each call creates a new dialog and replaces the earlier reference, so onEndLoading
        // dismisses only the latest one. It can't be cancelled, which keeps it up until the
        // request ends.
        mProgressDialog = LoadingDialog( resources.getString(R.string.loadingPublishMsg) )
        mProgressDialog?.isCancelable = false
        mProgressDialog?.show( this.requireFragmentManager(), resources.getString(R.string.loadingPublishMsg))
    }

    override fun onEndLoading() {
        mProgressDialog?.dismiss()
    }

    override fun onSignInSuccess() {

    }

    override fun onSignInFailure(error: GFCHTTPError) {
        // Error UI is shown only while the fragment is attached to an activity. Three buttons are
        // built, and each popup uses two of them.
        activity?.let { activity ->
            val callGreenFlagButton = GFAnalyticsDialogButton(
                itemTitle = activity.getString(R.string.login_call_green_flag_button_label),
                onItemClick = { showGreenFlagCallAnalyticsDialog(team = GFTeam.APP_SUPPORT) },
                buttonStyle = GFButtonStyle.YELLOW
            )
            val tryAgainButton = GFAnalyticsDialogButton(
                itemTitle = activity.getString(R.string.try_again_button_label),
                onItemClick = { mGFAnalyticsDialog?.closeDialog() },
                buttonStyle = GFButtonStyle.GREEN
            )
            val okGotItButton = GFAnalyticsDialogButton(
                itemTitle = activity.getString(R.string.ok_got_it_button_label),
                onItemClick = { mGFAnalyticsDialog?.closeDialog() },
                buttonStyle = GFButtonStyle.GREEN
            )

            // For example, a Server error carrying NotAuthorizedException goes to the password
            // screen, and a Network error shows the network popup with OK and call buttons. Other
            // error types show nothing.
            when (error) {
                is GFCHTTPError.Server -> {
                    when (error.error) {
                        GFCInitiateAuthError.UserNotConfirmedException -> onAccountUnconfirmed()
                        // A locked account uses the same destination as an expired password and
                        // differs only in the message text passed to it.
                        GFCInitiateAuthError.TooManyRequestsException -> onAccountLocked()
                        GFCInitiateAuthError.PasswordResetRequiredException -> onPasswordExpired()
                        GFCInitiateAuthError.UserNotFoundException -> onDetailsError()
                        // The placeholder password being refused is taken to mean the address
                        // exists, so the user moves on to enter their real password.
                        GFCInitiateAuthError.NotAuthorizedException -> gotoLoginPasswordScreen()
                        else -> {
                            // Any other server error falls back to a technical-difficulty popup
                            // offering try again or calling support.
                            showAnalyticsDialog(
                                analyticsPage = GFAnalyticsPage.TechnicalErrorPopup(hostPage = GFAnalyticsPage.login),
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
                        analyticsPage = GFAnalyticsPage.NetworkErrorPopup(hostPage = GFAnalyticsPage.login),
                        image = GFItemImage.CIRCLE_EXCLAMATION_RED.resource,
                        header = activity.getString(R.string.network_error_popup_header),
                        content = activity.getString(R.string.network_error_popup_content),
                        buttons = listOf(okGotItButton, callGreenFlagButton)
                    )
                }
                else -> {}
            }
        }
    }

    private fun onAccountUnconfirmed() {
        mEmailAddress?.let {
            // This navigates with the address, an empty string and Route.LoginUsername, and does
            // nothing when no address is stored.
            val directions = LoginUsernameFragmentDirections.actionLoginUsernameFragmentToWelcomeBackFragment(it, "", Route.LoginUsername())
            findNavController().navigate(directions)
        }
    }

    fun onPasswordExpired() {
        mEmailAddress?.let {
            val emailAddress = it
            // The message is read from resources here and carried to the destination as an
            // argument.
            val contentString = requireContext().getString(R.string.password_expired_info)

            val directions = LoginUsernameFragmentDirections.actionLoginUsernameFragmentToPasswordExpiredFragment(emailAddress, contentString)
            findNavController().navigate(directions)
        }
    }

    private fun onAccountLocked() {
        mEmailAddress?.let{
            val contentString = requireContext().getString(R.string.password_locked_info)

            val directions = LoginUsernameFragmentDirections.actionLoginUsernameFragmentToPasswordExpiredFragment(it, contentString)
            findNavController().navigate(directions)
        }
    }

    private fun onDetailsError() {
        // The address was not recognised, so the inline banner is shown and the incorrect-username
        // page is tracked instead of opening a popup.
        mLoginDetailsErrorMessage.visibility = View.VISIBLE
        SegmentAnalyticsManager.trackPage(GFAnalyticsPage.LoginIncorrectUsername)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding lets the views be released while the fragment instance itself may
        // live on.
        _binding = null
    }
}
