/*
 * Collects an email address, asks a presenter to send a password-reset code to it, and then routes
 * the user to the reset-password or create-account screens. onCreateView inflates the layout,
 * takes the prefilled address from the navigation arguments and wires the views. The email field's
 * validator callback keeps isEmailFieldValid and mEmailAddressText current, and setting
 * isEmailFieldValid enables or disables both buttons. The presenter reports back through the
 * IForgotPasswordView overrides: onLoading and onEndLoading bracket the request, then
 * onCodeSentSuccess or onCodeSentError shows a dialog or the not-found banner. The send request
 * and every navigation action use whatever address mEmailAddressText holds at that moment.
 */
package com.cytanix.account.forgotpassword

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.cytanix.account.R
import com.cytanix.analyticsviewcomponent.GFAnalyticsFragment
import com.cytanix.analyticsviewcomponent.dialog.GFAnalyticsDialogButton
import com.cytanix.analyticsviewcomponent.dialog.GFTeam
import com.cytanix.analyticsviewcomponent.onClick
import com.cytanix.gfcognito.endpoints.forgot_password.error.GFCForgotPasswordError
import com.cytanix.gfcognito.error.GFCHTTPError
import com.cytanix.segment.GFAnalyticsPage
import com.cytanix.uikit.enums.GFButtonStyle
import com.cytanix.uikit.enums.GFFieldFocus
import com.cytanix.uikit.enums.GFItemImage
import com.cytanix.uikit.ext.setHidesKeyboardOnTap
import com.cytanix.uikit.formsingleinputemailfield.GFFormSingleInputEmailField
import com.cytanix.uikit.loading.LoadingDialog
import com.cytanix.uikit.uibutton.GFUIButton
import com.cytanix.uikit.uilinkbanner.GFUILinkBanner

internal class ForgotPasswordFragment : GFAnalyticsFragment(), IForgotPasswordView {

    override var analyticsPage: GFAnalyticsPage = GFAnalyticsPage.forgotPassword

    /**
     * Built when the fragment is constructed, with this fragment as its view, so its results come
     * back through the IForgotPasswordView overrides below.
     */
    private var presenter = ForgotPasswordPresenter(this)

    // MARK: Private properties
    private var mView: View? = null

    // Error popup banner
    private var mEmailNotFoundErrorMessage: GFUILinkBanner? = null

    // Input fields
    var mFormlayout: LinearLayout? = null
    /**
     * Assigned in initUIComponent, so reading it before onCreateView has run throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mEmailInputField: GFFormSingleInputEmailField
    private var mGetYourCodeButton: GFUIButton? = null
    private var mAlreadyGotACodeButton: GFUIButton? = null

    // Loading screen
    private var mProgressDialog: LoadingDialog? = null

    /**
     * Resolved lazily from the fragment's arguments; when the email it carries is null,
     * configureEmailField skips the prefill.
     */
    val args: ForgotPasswordFragmentArgs by navArgs()

    // Arguments
    var mEmailAddressText: String? = null

    /**
     * Every assignment, including the one from the validator callback, re-runs
     * configureCreateAccountButton, so both buttons follow the field's validity immediately.
     */
    var isEmailFieldValid: Boolean = false
        set(value) {
            field = value
            configureCreateAccountButton()
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        mView = inflater.inflate(R.layout.forgot_password_fragment, container, false)
        // Read before initUIComponent so that configureEmailField can see the prefilled address.
        mEmailAddressText = args.email
        initUIComponent()
        return mView
    }

    private fun initUIComponent() {
        // mView was set just above, so every findViewById in this block resolves against the
        // inflated layout.
        mView?.apply {
            mFormlayout = findViewById(R.id.forgot_password_view)
            // A tap on the form background also re-applies the button state through
            // configureCreateAccountButton.
            mFormlayout?.setHidesKeyboardOnTap { configureCreateAccountButton() }
            mEmailInputField = findViewById(R.id.email_form_input_field)
            mEmailNotFoundErrorMessage = findViewById(R.id.email_not_found_error_message)
            mGetYourCodeButton = findViewById(R.id.get_your_code_button)
            mAlreadyGotACodeButton = findViewById(R.id.already_got_a_code_button)
            configureEmailField()
            configureEmailNotFoundBannerLink()
            configureScreenButtons()
        }
    }

    private fun configureEmailField() {
        mEmailInputField.isLastFieldOfForm = true
        mEmailInputField.validator.apply {
            // The validator reports a validity flag together with the current text. Text
            // overwrites mEmailAddressText only when it is non-null, so a null content keeps the
            // previous address while the validity flag still updates.
            isFieldValid = { valid, content ->
                isEmailFieldValid = valid
                content?.let {
                    mEmailAddressText = it
                }
            }
        }

        // After the callback is set, so the prefilled address's result reaches isEmailFieldValid.
        if (mEmailAddressText != null) {
            // Sets the text inside a focus and unfocus cycle and marks the focus as FOCUS_OUT
            // before calling validateEmail. Validation then treats the prefill like a finished
            // entry and reports through the callback above.
            mEmailInputField.mETEmailTextField.requestFocus()
            mEmailInputField.mETEmailTextField.setText(mEmailAddressText)
            mEmailInputField.mETEmailTextField.clearFocus()
            mEmailInputField.validator.mFieldFocus = GFFieldFocus.FOCUS_OUT
            mEmailInputField.validator.validateEmail()
        }
    }

    private fun configureEmailNotFoundBannerLink() {
        // Tapping the banner's link opens account creation with the current address.
        mEmailNotFoundErrorMessage?.mTvMessage?.onLinkTapped = { _, _ -> gotoCreateAccountScreen() }
    }

    private fun configureScreenButtons() {
        // Hides any earlier not-found banner before a new request. If no address has been captured
        // yet, nothing is sent.
        mGetYourCodeButton?.onClick {
            mEmailNotFoundErrorMessage?.visibility = View.GONE
            mEmailAddressText?.let { emailAddress ->
                presenter.sendForgotPasswordCode(
                    emailAddress = emailAddress
                )
            }
        }
        // Goes straight to reset-password with the current address and sends no request.
        mAlreadyGotACodeButton?.onClick {
            val action =
                ForgotPasswordFragmentDirections.actionForgotPasswordFragmentToResetPasswordFragment(
                    mEmailAddressText
                )
            findNavController().navigate(action)
        }
    }

    private fun configureCreateAccountButton() {
        // Both buttons share one validity rule, so an invalid address also blocks the move to
        // reset-password.
        mGetYourCodeButton?.isEnabled = isFormValid
        mAlreadyGotACodeButton?.isEnabled = isFormValid
    }

    val isFormValid: Boolean
        get() = isEmailFieldValid


    //==LOADING AND POPUP METHODS ==================================================================

    override fun onLoading() {
        // The dialog cannot be cancelled by the user. Each call replaces mProgressDialog, so
        // onEndLoading dismisses only the most recent one.
        mProgressDialog = LoadingDialog(getString(R.string.loadingPublishMsg)).apply {
            isCancelable = false
        }
        mProgressDialog?.show(
            requireFragmentManager(),
            "loading_dialog"
        )
    }

    override fun onEndLoading() {
        // Does nothing if onLoading has never run.
        mProgressDialog?.dismiss()
    }

    override fun onCodeSentSuccess() {
        activity?.apply {
            // Closes the dialog first, then moves to reset-password carrying the same address.
            val continueButton = GFAnalyticsDialogButton(
                itemTitle = getString(R.string.forgot_password_continue_button_label),
                buttonStyle = GFButtonStyle.GREEN
            ) {
                mGFAnalyticsDialog?.closeDialog()
                gotoResetPasswordScreen()
            }
            val title = getString(R.string.forgot_password_get_your_code_success_popup_header)
            val body = getString(R.string.forgot_password_get_your_code_success_popup_content)
            showAnalyticsDialog(
                analyticsPage = GFAnalyticsPage.forgotPasswordPinSentPopup(GFAnalyticsPage.forgotPassword),
                image = GFItemImage.SECURITY_ICON.resource,
                header = title,
                content = body,
                buttons = listOf(continueButton)
            )
        }
    }

    override fun onCodeSentError(error: GFCHTTPError) {
        activity?.apply {
            // All three buttons are built up front, and each branch below picks the pair it shows.
            val greenFlagButton = GFAnalyticsDialogButton(
                itemTitle = getString(R.string.forgot_password_call_green_flag_button_label),
                buttonStyle = GFButtonStyle.YELLOW
            ) {
                showGreenFlagCallAnalyticsDialog(
                    team = GFTeam.APP_SUPPORT
                )
            }
            val tryAgainButton = GFAnalyticsDialogButton(
                itemTitle = getString(R.string.forgot_password_try_again_button_label),
                buttonStyle = GFButtonStyle.GREEN
            ) {
                mGFAnalyticsDialog?.closeDialog()
            }
            val gotItButton = GFAnalyticsDialogButton(
                itemTitle = getString(R.string.ok_got_it_button_label),
                buttonStyle = GFButtonStyle.GREEN
            ) {
                mGFAnalyticsDialog?.closeDialog()
            }
            val pageName: GFAnalyticsPage
            val imageResId: Int
            val title: String
            val body: String
            val buttons: List<GFAnalyticsDialogButton>

            // A Server error shows the technical-difficulty dialog with the try-again and
            // call-support buttons. A Network error shows the network dialog with the got-it and
            // call-support buttons. Any other error type shows nothing.
            when (error) {
                is GFCHTTPError.Server -> {
                    pageName = GFAnalyticsPage.TechnicalErrorPopup(GFAnalyticsPage.forgotPassword)
                    imageResId = GFItemImage.CIRCLE_CROSS_RED_IN_WHITE_BACKGROUND.resource
                    title = getString(R.string.technical_difficulty_popup_header)
                    body = getString(R.string.technical_difficulty_popup_content)
                    buttons = listOf(
                        tryAgainButton,
                        greenFlagButton
                    )
                    // For an unknown address, a Server error carrying UserNotFoundException still
                    // assigns the dialog values above, but it only reveals the inline banner that
                    // links to account creation.
                    if (error.error == GFCForgotPasswordError.UserNotFoundException) {
                        mEmailNotFoundErrorMessage?.visibility = View.VISIBLE
                    } else {
                        showAnalyticsDialog(pageName, imageResId, title, body, buttons = buttons)
                    }
                }
                is GFCHTTPError.Network -> {
                    pageName = GFAnalyticsPage.NetworkErrorPopup(GFAnalyticsPage.forgotPassword)
                    imageResId = GFItemImage.CIRCLE_EXCLAMATION_RED.resource
                    title = getString(R.string.network_error_popup_header)
                    body = getString(R.string.network_error_popup_content)
                    buttons = listOf(gotItButton, greenFlagButton)
                    showAnalyticsDialog(pageName, imageResId, title, body, buttons = buttons)
                }
                else -> {}
            }
        }
    }

    //== Functions to go to other screens ==========================================================

    private var gotoCreateAccountScreen = {
        val action =
            ForgotPasswordFragmentDirections.actionForgotPasswordFragmentToCreateAccountFragment(
                mEmailAddressText
            )
        findNavController().navigate(action)
    }

    /**
     * Invoked from the success dialog's continue button. It reads mEmailAddressText at call time,
     * so it carries whatever address was last validated.
     */
    private val gotoResetPasswordScreen = {
        val action =
            ForgotPasswordFragmentDirections.actionForgotPasswordFragmentToResetPasswordFragment(
                mEmailAddressText
            )
        findNavController().navigate(action)
    }
}
