/*
 * Runs a reset-password screen where the user types a verification code and a new password, then
 * confirms them through ResetPasswordPresenter. The field validators set two flags and store the
 * entered values, and every flag change recomputes whether the update button is enabled. The
 * presenter reports back through the IResetPasswordView callbacks for loading, success, update
 * errors, resend-code results and login failure, and the fragment turns these into analytics
 * dialogs or navigation. The view binding exists only between onCreateView and onDestroyView. The
 * shared dialog button items are built in initUXComponent, so a dialog callback that arrives
 * before then reads an uninitialised lateinit property.
 */
package com.cytanix.account.resetaccount

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView

import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs

import com.fullstory.FS
import com.cytanix.account.R
import com.cytanix.account.databinding.ResetPasswordFragmentBinding
import com.cytanix.analyticsviewcomponent.onClick
import com.cytanix.analyticsviewcomponent.dialog.GFAnalyticsDialogButton
import com.cytanix.analyticsviewcomponent.dialog.GFTeam
import com.cytanix.gfcognito.endpoints.confirm_forgot_password.error.GFCConfirmForgotPasswordError
import com.cytanix.gfcognito.error.GFCHTTPError
import com.cytanix.gflocalauthentication.fragment.GFAuthenticationFragment
import com.cytanix.gflocalauthentication.securecredentials.GFSecureLocalCredentials
import com.cytanix.segment.GFAnalyticsPage
import com.cytanix.uikit.codeentryfield.GFFormCodeEntryField
import com.cytanix.uikit.enums.GFButtonStyle
import com.cytanix.uikit.enums.GFItemImage
import com.cytanix.uikit.ext.setHidesKeyboardOnTap
import com.cytanix.uikit.formdoubleinputpasswordfield.GFFormDoubleInputPasswordField
import com.cytanix.uikit.loading.LoadingDialog
import com.cytanix.uikit.uibutton.GFUIButton
import com.cytanix.uikit.uitextview.GFUITextView

/**
 * Implements IResetPasswordView so the presenter created below can call back into this fragment.
 */
class ResetPasswordFragment : GFAuthenticationFragment(), IResetPasswordView {
    override var analyticsPage: GFAnalyticsPage = GFAnalyticsPage.resetPassword
    /**
     * These four items are assigned only in configureAnalyticsDialogButtonItems, and only when an
     * activity is attached; reading one that was never assigned throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mContinueButtonItem: GFAnalyticsDialogButton
    private lateinit var mTryAgainButtonItem: GFAnalyticsDialogButton
    private lateinit var mOkGotItButtonItem: GFAnalyticsDialogButton
    private lateinit var mCallGreenflagDialogButtonItem: GFAnalyticsDialogButton
    private var _binding: ResetPasswordFragmentBinding? = null
    /**
     * Throws NullPointerException when read before onCreateView or after onDestroyView, and every
     * view property below reads through it.
     */
    private val binding get() = _binding!!
    /**
     * Built once when the fragment is constructed, so one presenter serves every view the fragment
     * creates.
     */
    private val mResetPasswordPresenter = ResetPasswordPresenter(this)
    private var mProgressDialog: LoadingDialog? = null
    private val mScrollView: ScrollView
        get() = binding.resetPasswordScrollview
    private val mFormLayout: LinearLayout
        get() = binding.resetPasswordView
    val mGFFormCodeEntryField: GFFormCodeEntryField
        get() = binding.resetCodeEntryTextFields
    private val mGFPasswordFields: GFFormDoubleInputPasswordField
        get() = binding.resetPasswordsFormInputField
    private val mUpdatePasswordButton: GFUIButton
        get() = binding.updatePasswordButton
    /**
     * These hold the last non-null values the validators reported. A null report leaves the older
     * value in place, so the enabled state of the button, not these fields, shows whether the
     * current input is valid.
     */
    private var verificationCode: String? = null
    private var mPasswordText: String? = null
    private val mResendCodeButton: GFUIButton
        get() = binding.resendCodeButton
    /**
     * Stays empty unless newInstance or the navigation arguments supply an email.
     */
    var mEmailAddress: String = ""
    /**
     * Both flags start false, so the update button stays disabled until both validators report
     * valid.
     */
    private var isPasswordFieldValid: Boolean = false
    private var isCodeEntryFieldValid = false
    val mTvEmailLabel: GFUITextView
        get() = binding.tvEmailCodeSentTo

    /**
     * Each setter pairs the flag write with a button refresh; assigning the flag directly would
     * leave the button state stale.
     */
    private fun setPasswordFieldValid(value: Boolean) {
        isPasswordFieldValid = value
        configureUpdatePasswordButton()
    }

    private fun setCodeEntryFieldValid(value: Boolean) {
        isCodeEntryFieldValid = value
        configureUpdatePasswordButton()
    }

    /**
     * For example, a valid code with an invalid password gives true && false, so the result is
     * false and the button stays disabled.
     */
    private fun isFormValid(): Boolean {
        return isCodeEntryFieldValid && isPasswordFieldValid
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        _binding = ResetPasswordFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Reading navArgs throws when the fragment has no arguments bundle, as happens when it
        // comes from newInstance. The catch logs the message and keeps the email that newInstance
        // set, and a null email argument also keeps it.
        try {
            val args: ResetPasswordFragmentArgs by navArgs<ResetPasswordFragmentArgs>()
            val email = args.email
            email?.let {
                mEmailAddress = it
            }
        } catch (e: Exception) {
            FS.log_v(FRAGMENT_TAG, e.localizedMessage)
        }
        // Runs after the email is resolved so that the label below shows it.
        initUXComponent()
    }

    private fun initUXComponent() {
        // A tap on the form background hides the keyboard and also re-checks whether the button
        // should be enabled.
        mFormLayout.setHidesKeyboardOnTap {
            configureUpdatePasswordButton()
        }
        mTvEmailLabel.text = mEmailAddress
        mUpdatePasswordButton.onClick {
            // The presenter is called only when both a code and a password have been captured;
            // otherwise the tap does nothing. The flags are not re-checked here, so the button's
            // enabled state is the only gate.
            verificationCode?.let { code ->
                mPasswordText?.let { password ->
                    mResetPasswordPresenter.confirmForgotPassword(
                        email = mEmailAddress,
                        newPassword = password,
                        verificationCode = code
                    )
                }
            }
        }
        mResendCodeButton.onClick {
            // The current email is sent as is, including the empty string when none was supplied.
            mResetPasswordPresenter.sendForgotPasswordCode(mEmailAddress)
        }
        configureCodeEntryField()
        configurePasswordField()
        configureAnalyticsDialogButtonItems()
    }

    private fun configureUpdatePasswordButton() {
        mUpdatePasswordButton.isEnabled = isFormValid()
    }

    private fun configureCodeEntryField() {
        mGFFormCodeEntryField.apply {
            // When the code entry is complete, focus moves on to the first password text field.
            nextFocusField = mGFPasswordFields.mETPasswordTextField
            // The callback updates the validity flag first, which refreshes the button, and then
            // stores the code if one was reported.
            validator.isFieldValid = { isValid, code ->
                setCodeEntryFieldValid(isValid)
                code?.let {
                    verificationCode = it
                }
            }
        }
    }

    private fun configurePasswordField() {
        mGFPasswordFields.apply {
            mParentScrollView = mScrollView
            // Works the same way as the code validator: the flag drives the button, and the
            // password is stored only when it is non-null.
            validator.isPasswordCriteriaValid = { isValid, text ->
                setPasswordFieldValid(isValid)
                text?.let {
                    mPasswordText = it
                }
            }
        }
    }

    override fun onLoading() {
        // Each call creates a new dialog and overwrites mProgressDialog, so onEndLoading dismisses
        // only the most recently stored one.
        mProgressDialog = LoadingDialog(getString(R.string.loadingPublishMsg))
        // Non-cancellable, so the user cannot dismiss it while the request is running.
        mProgressDialog!!.isCancelable = false
        // requireFragmentManager throws IllegalStateException if the fragment is not attached when
        // loading starts.
        mProgressDialog?.show(requireFragmentManager(), "loading_dialog")
    }

    override fun onEndLoading() {
        // Does nothing if onLoading never ran.
        mProgressDialog?.dismiss()
    }

    private fun configureAnalyticsDialogButtonItems() {
        // With no activity attached, none of the four items is assigned, and any later dialog that
        // lists them throws.
        activity?.let { act ->
            mContinueButtonItem =
                GFAnalyticsDialogButton(buttonStyle = GFButtonStyle.GREEN,
                    itemTitle = act.getString(R.string.reset_password_continue_button_label),
                    onItemClick = {
                        mGFAnalyticsDialog?.closeDialog()
                        requireActivity().setResult(20000)
                        requireActivity().finish()
                    })
            // Opens the support-call dialog for GFTeam.APP_SUPPORT without calling closeDialog
            // itself.
            mCallGreenflagDialogButtonItem =
                GFAnalyticsDialogButton(buttonStyle = GFButtonStyle.YELLOW,
                    itemTitle = act.getString(R.string.call_green_flag_button_label),
                    onItemClick = {
                        showGreenFlagCallAnalyticsDialog(GFTeam.APP_SUPPORT)
                    })
            mTryAgainButtonItem =
                GFAnalyticsDialogButton(buttonStyle = GFButtonStyle.GREEN,
                    itemTitle = act.getString(R.string.try_again_button_label),
                    onItemClick = {
                        mGFAnalyticsDialog?.closeDialog()
                    })
            mOkGotItButtonItem =
                GFAnalyticsDialogButton(buttonStyle = GFButtonStyle.GREEN,
                    itemTitle = act.getString(R.string.reset_password_ok_got_it_button_label),
                    onItemClick = {
                        mGFAnalyticsDialog?.closeDialog()
                    })
        }
    }

    /**
     * The stored credentials are updated before the dialog appears. The dialog can be neither
     * cancelled nor dismissed by itself, so its only exit is the Continue item, which finishes the
     * activity.
     */
    override fun passwordUpdatedSuccessfully() {
        activity?.let { act ->
            configureSecureCredentials()
            val title = getString(R.string.reset_password_update_password_success_popup_header)
            val description = getString(R.string.reset_password_update_password_success_popup_content)
            showAnalyticsDialog(
                analyticsPage = GFAnalyticsPage.resetPasswordSuccessPopup,
                image = GFItemImage.SECURITY_ICON.resource,
                header = title,
                content = description,
                buttons = listOf(mContinueButtonItem),
                isCancellable = false,
                isSelfDismissDialog = false
            )
        }
    }

    private fun configureSecureCredentials() {
        // Credentials are rewritten only on a device with biometrics enrolled or a keyguard set,
        // and only when secure credentials are already stored.
        if (mAuthenticationManager.isBiometricsEnrolled() || mAuthenticationManager.isKeyguardEnabled()) {
            mAuthenticationManager.mLocalAuthorization.getSecureCredentials()?.let { credentials ->
                val _password = mPasswordText?.let {
                    GFSecureLocalCredentials(
                        username = credentials.username,
                        password = mPasswordText!!
                    )
                }
                _password?.let {
                    mAuthenticationManager.mLocalAuthorization.updateSecureCredentials(
                        secureCredentials = _password,
                        needBiometricAuthentication = true
                    )
                }
            }
        }
    }

    private fun configureUpdatePasswordNetworkErrorDialog(act: FragmentActivity) {
        val title = act.getString(R.string.network_error_popup_header)
        val description = act.getString(R.string.network_error_popup_content)
        showAnalyticsDialog(
            analyticsPage = GFAnalyticsPage.NetworkErrorPopup(GFAnalyticsPage.resetPassword),
            image = GFItemImage.CIRCLE_EXCLAMATION_RED.resource,
            header = title,
            content = description,
            buttons = listOf(mOkGotItButtonItem, mCallGreenflagDialogButtonItem)
        )
    }

    /**
     * Server and network errors each get their own dialog; any other error kind shows nothing.
     */
    override fun onUpdatePasswordError(error: GFCHTTPError) {
        activity?.let { act ->
            when (error) {
                is GFCHTTPError.Server -> {
                    configureUpdatePasswordServerErrorDialog(error, act)
                }

                is GFCHTTPError.Network -> {
                    configureUpdatePasswordNetworkErrorDialog(act)
                }

                else -> {
                }
            }
        }
    }

    private fun configureUpdatePasswordServerErrorDialog(
        error: GFCHTTPError.Server,
        act: FragmentActivity
    ) {
        // Each of these is assigned exactly once in every branch of the when below, which Kotlin
        // checks before showAnalyticsDialog can read them.
        val analyticsPage: GFAnalyticsPage
        val imageResource: Int
        val title: String
        val description: String
        var buttons: List<GFAnalyticsDialogButton?>
        // The expired-code, code-mismatch and too-many-attempts errors each show a red exclamation
        // with a single OK item. Any other server error falls to else and shows the
        // technical-difficulty dialog with Try again and call items.
        when (error.error) {
            GFCConfirmForgotPasswordError.ExpiredCodeException -> {
                analyticsPage = GFAnalyticsPage.thisCodeHasExpiredPopup(GFAnalyticsPage.resetPassword)
                imageResource = GFItemImage.CIRCLE_EXCLAMATION_RED.resource
                title =
                    act.getString(R.string.reset_password_send_code_expired_error_popup_header)
                description =
                    act.getString(R.string.reset_password_send_code_expired_error_popup_content)
                buttons = listOf(mOkGotItButtonItem)
            }

            GFCConfirmForgotPasswordError.CodeMismatchException -> {
                analyticsPage = GFAnalyticsPage.invalidCodePopup(GFAnalyticsPage.resetPassword)
                imageResource = GFItemImage.CIRCLE_EXCLAMATION_RED.resource
                title =
                    act.getString(R.string.reset_password_send_code_miss_match_error_popup_header)
                description =
                    act.getString(R.string.reset_password_send_code_miss_match_error_popup_content)
                buttons = listOf(mOkGotItButtonItem)
            }

            GFCConfirmForgotPasswordError.TooManyFailedAttemptsException -> {
                analyticsPage =
                    GFAnalyticsPage.maximumFailedAttemptPopup(GFAnalyticsPage.resetPassword)
                imageResource = GFItemImage.CIRCLE_EXCLAMATION_RED.resource
                title =
                    act.getString(R.string.reset_password_send_code_too_many_failed_attempts_error_popup_header)
                description =
                    act.getString(R.string.reset_password_send_code_too_many_failed_attempts_error_popup_content)
                buttons = listOf(mOkGotItButtonItem)
            }

            else -> {
                analyticsPage = GFAnalyticsPage.TechnicalErrorPopup(GFAnalyticsPage.resetPassword)
                imageResource =
                    GFItemImage.CIRCLE_CROSS_RED_IN_WHITE_BACKGROUND.resource
                title =
                    act.getString(R.string.technical_difficulty_popup_header)
                description =
                    act.getString(R.string.technical_difficulty_popup_content)
                buttons = listOf(
                    mTryAgainButtonItem,
                    mCallGreenflagDialogButtonItem
                )
            }
        }
        showAnalyticsDialog(
            analyticsPage = analyticsPage,
            image = imageResource,
            header = title,
            content = description,
            buttons = buttons
        )
    }

    /**
     * mPasswordText is passed on as is, even when no password was captured and it is null.
     */
    override fun onLoginError(error: GFCHTTPError) {
        // automatic login failed, so the user logs in manually with the entered credentials

        val directions = ResetPasswordFragmentDirections
            .actionResetPasswordFragmentToLoginFragment(
                mEmailAddress,
                mPasswordText
            )
        findNavController().navigate(directions)
    }

    override fun onResendCodeSentSuccess() {
        activity?.let { act ->
            val title =
                getString(R.string.reset_password_get_your_code_success_popup_header)
            val description =
                getString(R.string.reset_password_get_your_code_success_popup_content)
            // Built fresh on every call; unlike the shared Continue item, it only closes the
            // dialog and leaves the activity running.
            val button = GFAnalyticsDialogButton(buttonStyle = GFButtonStyle.GREEN,
                itemTitle = act.getString(R.string.reset_password_continue_button_label),
                onItemClick = {
                    mGFAnalyticsDialog?.closeDialog()
                })
            // This dialog can be neither cancelled nor dismissed by itself, so the Continue item
            // is the only way to close it.
            showAnalyticsDialog(
                analyticsPage = GFAnalyticsPage.forgotPasswordPinSentPopup(GFAnalyticsPage.resetPassword),
                image = GFItemImage.SECURITY_ICON.resource,
                header = title,
                content = description,
                buttons = listOf(button),
                isCancellable = false,
                isSelfDismissDialog = false
            )
        }
    }

    override fun onResendCodeSentError(error: GFCHTTPError) {
        activity?.let { act ->
            val analyticsPage: GFAnalyticsPage
            val imageResource: Int
            val title: String
            val description: String
            var button: GFAnalyticsDialogButton
            // Uses the same mapping as onUpdatePasswordError, except that every server error goes
            // straight to the technical-difficulty dialog without checking the error code.
            when (error is GFCHTTPError.Server) {
                true -> {
                    analyticsPage = GFAnalyticsPage.TechnicalErrorPopup(GFAnalyticsPage.resetPassword)
                    imageResource =
                        GFItemImage.CIRCLE_CROSS_RED_IN_WHITE_BACKGROUND.resource
                    title =
                        act.getString(R.string.technical_difficulty_popup_header)
                    description =
                        act.getString(R.string.technical_difficulty_popup_content)
                    button = mTryAgainButtonItem
                    showAnalyticsDialog(
                        analyticsPage = analyticsPage,
                        image = imageResource,
                        header = title,
                        content = description,
                        buttons = listOf(
                            button,
                            mCallGreenflagDialogButtonItem
                        )
                    )
                }

                false -> {
                    // Network errors show the network dialog with OK and call items; the false
                    // branch below ignores every other error kind.
                    when (error is GFCHTTPError.Network) {
                        true -> {

                            analyticsPage = GFAnalyticsPage.NetworkErrorPopup(GFAnalyticsPage.resetPassword)
                            imageResource = GFItemImage.CIRCLE_EXCLAMATION_RED.resource
                            title =
                                act.getString(R.string.network_error_popup_header)
                            description =
                                act.getString(R.string.network_error_popup_content)
                            val buttonList = listOf(
                                mOkGotItButtonItem,
                                mCallGreenflagDialogButtonItem
                            )
                            showAnalyticsDialog(
                                analyticsPage = analyticsPage,
                                image = imageResource,
                                header = title,
                                content = description,
                                buttons = buttonList
                            )
                        }

                        false -> {
                        }
                    }
                }
            }

        }
    }

    companion object {
        /**
         * Used as the log tag when reading the navigation arguments fails.
         */
        const val FRAGMENT_TAG: String = "ResetPasswordFragment"

        /**
         * The email is written to the field directly, not into an arguments bundle, so in
         * onViewCreated the navArgs read throws, the exception is caught, and this value is kept.
         */
        fun newInstance(email: String?): ResetPasswordFragment {
            val fragment = ResetPasswordFragment()
            email?.let {
                fragment.mEmailAddress = it
            }
            return fragment
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the reference releases the destroyed view hierarchy; until the next
        // onCreateView, every binding-backed property throws.
        _binding = null
    }
}
