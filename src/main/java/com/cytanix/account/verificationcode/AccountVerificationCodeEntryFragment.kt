/*
 * Runs the code entry screen against AccountVerificationCodeEntryPresenter, which calls back
 * through IAccountVerificationCodeEntryView. onViewCreated reads email, password and route from
 * the navigation arguments, switches the header and analytics page for the change-email route,
 * then wires the code boxes and buttons. The continue button sends the last valid code to
 * confirmSignUp or sendVerifyUserAttributeCode. The resend button picks between two resend calls
 * by the same route test. Presenter callbacks show the loading dialog, success popups that
 * navigate on, or error popups chosen by error type.
 */
package com.cytanix.account.verificationcode

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.garsaria.greenflag.common.helper.Route
import com.fullstory.FS
import com.cytanix.account.R
import com.cytanix.account.databinding.AccountVerificationCodeEntryFragmentBinding
import com.cytanix.analyticsviewcomponent.GFAnalyticsFragment
import com.cytanix.analyticsviewcomponent.dialog.GFAnalyticsDialogButton
import com.cytanix.analyticsviewcomponent.dialog.GFTeam
import com.cytanix.analyticsviewcomponent.onClick
import com.cytanix.gfcognito.error.GFCHTTPError
import com.cytanix.segment.GFAnalyticsPage
import com.cytanix.uikit.enums.GFButtonStyle
import com.cytanix.uikit.enums.GFItemImage
import com.cytanix.uikit.ext.setHidesKeyboardOnTap
import com.cytanix.uikit.loading.LoadingDialog

/**
 * Code entry screen. With the route of the sign-in screens (create account, log in) it confirms a
 * new account with the code emailed at sign-up; with Route.More() it verifies the new email address
 * the user gave on the change-email screen.
 */
class AccountVerificationCodeEntryFragment : GFAnalyticsFragment(), IAccountVerificationCodeEntryView {

    /**
     * Set in onCreateView and cleared in onDestroyView, so the fragment keeps no views after its
     * view is gone.
     */
    private var _binding: AccountVerificationCodeEntryFragmentBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView.
     */
    private val binding get() = _binding!!

    /**
     * Starts as verifyAccount; onViewCreated switches it to verifyEmail for Route.More, and the
     * popups derive their pages from the current value, as in invalidCodePopup(analyticsPage).
     */
    override var analyticsPage: GFAnalyticsPage = GFAnalyticsPage.verifyAccount

    /**
     * Created with the fragment and given this fragment as its view, so its callbacks land in the
     * overrides below.
     */
    private val mPresenter = AccountVerificationCodeEntryPresenter(this)
    private var mProgressDialog: LoadingDialog? = null
    private val args: AccountVerificationCodeEntryFragmentArgs by navArgs()

    /**
     * These defaults stay when reading the arguments fails: empty email and password, and
     * Route.CreateAccount(), which isEmailChange treats as a sign-up confirmation.
     */
    private var mEmail: String = ""
    private var mPassword: String = ""
    private var mRoute: Route = Route.CreateAccount()
    /**
     * The last code the validator handed over; null until then, and continue does nothing while it
     * is null.
     */
    private var verificationCode: String? = null

    /**
     * The change-email flow verifies an attribute of the signed-in user; every other route confirms
     * a sign-up.
     */
    private val isEmailChange: Boolean
        get() = mRoute is Route.More

    companion object {
        const val FRAGMENT_TAG = "AccountVerificationCodeEntryFragment"

        /**
         * Puts the values in the arguments, so the screen reads them the same way whether it is
         * pushed directly or reached through the navigation graph.
         */
        fun newInstance(email: String?, password: String?, route: Route): Fragment {
            val fragment = AccountVerificationCodeEntryFragment()
            // A null email or password becomes an empty string, because the arguments class
            // rejects null values for both and fromBundle would throw.
            fragment.arguments = AccountVerificationCodeEntryFragmentArgs(
                email ?: "", password ?: "", route
            ).toBundle()
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = AccountVerificationCodeEntryFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // args is parsed once, on first access, so either all three fields are set or none; a
        // failure such as a missing required key (IllegalArgumentException) is only logged, and
        // the screen runs with the defaults.
        try {
            mEmail = args.email
            mPassword = args.password
            mRoute = args.route
        } catch (e: Exception) {
            FS.log_v(FRAGMENT_TAG, e.localizedMessage)
        }
        // Route.More swaps the header views and the analytics page before the controls are wired.
        if (isEmailChange) {
            analyticsPage = GFAnalyticsPage.verifyEmail
            binding.viewHeader.visibility = View.GONE
            binding.viewHeaderCodeEntry.visibility = View.VISIBLE
        }
        initUXComponent()
    }

    private fun initUXComponent() {
        binding.accountVerificationView.setHidesKeyboardOnTap {}
        binding.tvEmailCodeSentTo.text = mEmail
        // Disabled until the validator first reports a valid code.
        binding.continueButton.isEnabled = false
        // Validity drives the button, while verificationCode keeps the last non-null code, so it
        // can hold an older code while the field is invalid; the disabled button keeps that code
        // from being sent.
        binding.codeEntryTextFields.validator.isFieldValid = { isValid, code ->
            binding.continueButton.isEnabled = isValid
            code?.let { verificationCode = it }
        }
        binding.continueButton.onClick {
            // The attribute check takes only the code; a sign-up confirmation also sends mEmail.
            verificationCode?.let { code ->
                if (isEmailChange) {
                    mPresenter.sendVerifyUserAttributeCode(code)
                } else {
                    mPresenter.confirmSignUp(mEmail, code)
                }
            }
        }
        binding.resendCodeButton.onClick {
            // Same route test as continue; both resend calls receive mEmail, which is empty if the
            // arguments could not be read.
            if (isEmailChange) {
                mPresenter.resendUpdatedUserAttributeConfirmationCode(mEmail)
            } else {
                mPresenter.resendConfirmationCode(mEmail)
            }
        }
    }

    override fun onLoading() {
        mProgressDialog = LoadingDialog(getString(R.string.loadingPublishMsg))
        // Not cancelable, so it stays until the request ends.
        mProgressDialog?.isCancelable = false
        mProgressDialog?.show(parentFragmentManager, "loading_dialog")
    }

    override fun onEndLoading() {
        // Does nothing when no dialog has been created; onStop calls it too.
        mProgressDialog?.dismiss()
    }

    /**
     * The account is confirmed: a self-closing popup, then back to the log-in step the user came
     * from (the e-mail step when no password was typed, else the password step with the e-mail).
     */
    override fun onAccountVerified() {
        // Which log-in step follows depends only on the route: Route.LoginUsername() gives the
        // e-mail step with no arguments, and any other route, CreateAccount included, gives the
        // password step with mEmail and mPassword, even when mPassword is empty.
        showAnalyticsDialog(
            analyticsPage = GFAnalyticsPage.accountVerifiedPopup,
            image = R.drawable.ic_modal_success,
            header = null,
            content = getString(R.string.account_verification_account_verified_content),
            delayTask = {
                val directions = if (mRoute is Route.LoginUsername) {
                    AccountVerificationCodeEntryFragmentDirections
                        .actionAccountVerificationCodeEntryFragmentToLoginUsernameFragment()
                } else {
                    AccountVerificationCodeEntryFragmentDirections
                        .actionAccountVerificationCodeEntryFragmentToLoginPasswordFragment(mEmail, mPassword)
                }
                findNavController().navigate(directions)
            },
            isCancellable = false,
            isSelfDismissDialog = true
        )
    }

    /**
     * The new e-mail address is verified: a self-closing popup, then back to My account.
     */
    override fun onAttributeVerified() {
        // popBackStack with inclusive true removes the change-email screen as well as everything
        // above it, leaving the screen that was below it on top.
        showAnalyticsDialog(
            analyticsPage = GFAnalyticsPage.emailVerifiedPopup,
            image = R.drawable.ic_modal_success,
            header = null,
            content = getString(R.string.account_verification_email_verified_content),
            delayTask = {
                findNavController().popBackStack(R.id.moreChangeEmailFragment, true)
            },
            isCancellable = false,
            isSelfDismissDialog = true
        )
    }

    /**
     * A wrong, expired or over-tried code has its own popup; other server errors get the technical
     * popup and network errors the network popup.
     */
    override fun onSendCodeError(error: GFCHTTPError) {
        // Shared by the three code popups; it only closes the dialog.
        val okGotItButton = GFAnalyticsDialogButton(
            itemTitle = getString(R.string.account_verification_ok_got_it_button_label),
            buttonStyle = GFButtonStyle.GREEN,
            onItemClick = { mGFAnalyticsDialog?.closeDialog() }
        )
        if (error is GFCHTTPError.Server) {
            // The inner error is matched by its enum constant name. Example: a constant named
            // ExpiredCodeException gives the expired popup, while a non-enum value gives null,
            // falls to else and, as a Server error, gets the technical popup.
            when ((error.error as? Enum<*>)?.name) {
                "CodeMismatchException" -> showCodeErrorPopup(
                    GFAnalyticsPage.invalidCodePopup(analyticsPage),
                    R.string.reset_password_send_code_miss_match_error_popup_header,
                    R.string.reset_password_send_code_miss_match_error_popup_content,
                    okGotItButton
                )
                "ExpiredCodeException" -> showCodeErrorPopup(
                    GFAnalyticsPage.thisCodeHasExpiredPopup(analyticsPage),
                    R.string.reset_password_send_code_expired_error_popup_header,
                    R.string.reset_password_send_code_expired_error_popup_content,
                    okGotItButton
                )
                "TooManyFailedAttemptsException" -> showCodeErrorPopup(
                    GFAnalyticsPage.maximumFailedAttemptPopup(analyticsPage),
                    R.string.reset_password_send_code_too_many_failed_attempts_error_popup_header,
                    R.string.reset_password_send_code_too_many_failed_attempts_error_popup_content,
                    okGotItButton
                )
                else -> showErrorPopup(error)
            }
        } else {
            // Network errors get the network popup here; any other non-Server type gets the
            // technical popup.
            showErrorPopup(error)
        }
    }

    /**
     * A new code is on its way: after the popup the screen starts again with empty code boxes.
     */
    override fun onResendCodeSuccess() {
        // Continue navigates from this screen to itself with the same email, password and route,
        // so a new fragment starts with the continue button disabled and a null verificationCode.
        val continueButton = GFAnalyticsDialogButton(
            itemTitle = getString(R.string.account_verification_continue_button_label),
            buttonStyle = GFButtonStyle.GREEN,
            onItemClick = {
                mGFAnalyticsDialog?.closeDialog()
                findNavController().navigate(
                    AccountVerificationCodeEntryFragmentDirections.actionAccountVerificationSelfSelf(
                        mEmail, mPassword, mRoute
                    )
                )
            }
        )
        showAnalyticsDialog(
            analyticsPage = GFAnalyticsPage.codeSentSuccessPopup(analyticsPage),
            image = GFItemImage.SECURITY_ICON.resource,
            header = getString(R.string.account_verification_resend_code_success_popup_header),
            content = getString(R.string.account_verification_resend_code_success_popup_content),
            buttons = listOf(continueButton),
            isCancellable = false
        )
    }

    override fun onResendCodeError(error: GFCHTTPError) {
        // Resend failures skip the code-specific names and always get the network or technical
        // popup.
        showErrorPopup(error)
    }

    private fun showCodeErrorPopup(
        page: GFAnalyticsPage,
        header: Int,
        content: Int,
        button: GFAnalyticsDialogButton
    ) {
        // All three code errors share the red exclamation image; header and content are string
        // resource ids.
        showAnalyticsDialog(
            analyticsPage = page,
            image = GFItemImage.CIRCLE_EXCLAMATION_RED.resource,
            header = getString(header),
            content = getString(content),
            buttons = listOf(button)
        )
    }

    /**
     * Network errors get "OK, got it"; anything else the technical popup with "Try again". Both
     * offer a call to the app support team.
     */
    private fun showErrorPopup(error: GFCHTTPError) {
        // Offered by both popups below, next to their own closing button.
        val callButton = GFAnalyticsDialogButton(
            itemTitle = getString(R.string.account_verification_call_green_flag_button_label),
            buttonStyle = GFButtonStyle.YELLOW,
            onItemClick = { showGreenFlagCallAnalyticsDialog(GFTeam.APP_SUPPORT) }
        )
        if (error is GFCHTTPError.Network) {
            val okGotItButton = GFAnalyticsDialogButton(
                itemTitle = getString(R.string.account_verification_ok_got_it_button_label),
                buttonStyle = GFButtonStyle.GREEN,
                onItemClick = { mGFAnalyticsDialog?.closeDialog() }
            )
            showAnalyticsDialog(
                analyticsPage = GFAnalyticsPage.NetworkErrorPopup(analyticsPage),
                image = GFItemImage.CIRCLE_EXCLAMATION_RED.resource,
                header = getString(R.string.network_error_popup_header),
                content = getString(R.string.network_error_popup_content),
                buttons = listOf(okGotItButton, callButton)
            )
        } else {
            val tryAgainButton = GFAnalyticsDialogButton(
                itemTitle = getString(R.string.account_verification_try_again_button_label),
                buttonStyle = GFButtonStyle.GREEN,
                onItemClick = { mGFAnalyticsDialog?.closeDialog() }
            )
            showAnalyticsDialog(
                analyticsPage = GFAnalyticsPage.TechnicalErrorPopup(analyticsPage),
                image = GFItemImage.CIRCLE_CROSS_RED_IN_WHITE_BACKGROUND.resource,
                header = getString(R.string.technical_difficulty_popup_header),
                content = getString(R.string.technical_difficulty_popup_content),
                buttons = listOf(tryAgainButton, callButton)
            )
        }
    }

    override fun onStop() {
        // Dismisses the loading dialog before the fragment stops, so a request still running when
        // the screen leaves view does not keep the dialog up.
        onEndLoading()
        super.onStop()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared after super.onDestroyView(); binding throws if read from here until the next
        // onCreateView.
        _binding = null
    }
}
