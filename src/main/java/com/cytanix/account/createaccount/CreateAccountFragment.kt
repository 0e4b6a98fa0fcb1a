/*
 * Drives a sign-up screen where the user enters an email and a password. Each field's validator
 * reports back into two validity flags, and the next button is enabled only when both flags are
 * true. Tapping the button hands the captured email and password to a presenter, which calls back
 * through the view interface with loading, success or error. On success a dialog leads to login or
 * to code entry, depending on whether the account is confirmed. Errors show a dialog, or an inline
 * banner linking to login when the username is taken.
 */
package com.cytanix.account.createaccount

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import android.widget.ScrollView
import androidx.annotation.StringRes
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.garsaria.greenflag.common.helper.Route
import com.cytanix.account.R
import com.cytanix.account.databinding.CreateAccountFragmentBinding
import com.cytanix.analyticsviewcomponent.GFAnalyticsFragment
import com.cytanix.analyticsviewcomponent.dialog.GFAnalyticsDialog
import com.cytanix.analyticsviewcomponent.dialog.GFAnalyticsDialogButton
import com.cytanix.analyticsviewcomponent.onClick
import com.cytanix.gfcognito.endpoints.signup.model.GFCSignUpError
import com.cytanix.gfcognito.endpoints.signup.model.GFCSignUpResponse
import com.cytanix.gfcognito.error.GFCHTTPError
import com.cytanix.gfcognito.error.GFCNetworkError
import com.cytanix.segment.GFAnalyticsPage
import com.cytanix.segment.SegmentAnalyticsManager
import com.cytanix.uikit.enums.GFButtonStyle
import com.cytanix.uikit.enums.GFFieldFocus
import com.cytanix.uikit.enums.GFItemImage
import com.cytanix.uikit.ext.closeSoftKeyboard
import com.cytanix.uikit.ext.setHidesKeyboardOnTap
import com.cytanix.uikit.formsingleinputemailfield.GFFormSingleInputEmailField
import com.cytanix.uikit.loading.LoadingDialog
import com.cytanix.uikit.showhidepassswordfield.GFShowHidePasswordWidget
import com.cytanix.uikit.uibutton.GFUIButton
import com.cytanix.uikit.uilinkbanner.GFUILinkBanner

class CreateAccountFragment : GFAnalyticsFragment(), ICreateAccountView {

    // Global Variables
    override var analyticsPage: GFAnalyticsPage = GFAnalyticsPage.registration
    /**
     * The presenter is given this fragment as its view, so its onLoading, onEndLoading, onSuccess
     * and onError callbacks arrive in this class.
     */
    private val mPresenter = CreateAccountPresenter(this)
    private val args: CreateAccountFragmentArgs by navArgs()
    private var mProgressDialog: LoadingDialog? = null
    private var gfAnalyticsdialog: GFAnalyticsDialog? = null
    /**
     * The last password reported by the validator. It is only overwritten with non-null values, so
     * a later null report keeps the previous text.
     */
    private var passwordText : String? = null
    /**
     * Starts from the navigation argument and is then replaced by each non-null email the
     * validator reports.
     */
    private var emailAddress : String? = null

    // Property Variables
    private var _binding: CreateAccountFragmentBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, because _binding is null then.
     * Every view getter below reads through it, so they share that limit.
     */
    private val binding get() = _binding!!

    private val mScrollView : ScrollView get() = binding.createAccountScrollview
    private val mFormLayout: LinearLayout get() = binding.createAccountView
    private val mEmailInputField: GFFormSingleInputEmailField get() = binding.emailFormInputField
    private val mCreatePasswordField: GFShowHidePasswordWidget get() = binding.showHidePasswordFormInputField
    private val mUsernameDetailsErrorMessage: GFUILinkBanner get() = binding.emailDetailsErrorMessage
    private val mCreateAccountNextButton: GFUIButton get() = binding.createAccountNextButton
    private val mLoginButton: GFUIButton get() = binding.createAccountLoginButton


    /**
     * Every assignment, even of an unchanged value, runs configureCreateAccountButton. The button
     * state therefore follows each validator report at once.
     */
    private var isEmailFieldValid: Boolean = false
        set(b) {
            field = b
            configureCreateAccountButton()
        }

    private var isPasswordFieldValid: Boolean = false
        set(b) {
            field = b
            configureCreateAccountButton()
        }

    /**
     * Both fields must pass. For example, a valid email with an invalid password gives false and
     * keeps the next button disabled.
     */
    private fun isFormValid(): Boolean = isEmailFieldValid && isPasswordFieldValid

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = CreateAccountFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Read before initUXComponent so that configureEmailField can pre-fill the field with it.
        emailAddress = args.email
        initUXComponent()
        // Hides any keyboard left open by the focus request made while pre-filling the email.
        val inputMethodManager = activity?.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
    }

    private fun initUXComponent() {
        // Set form layout to hide software keyboard on tapping on non function areas outside the scrollview
        mFormLayout.setHidesKeyboardOnTap {
           // Tapping outside the inputs also re-evaluates the button, in addition to hiding the
           // keyboard.
           configureCreateAccountButton()
        }

        configureDetailsErrorBannerLink()
        configureScreenButtons()
        configureEmailField()
        configureShowHidePasswordField()
    }

    private fun configureEmailField() {
        mEmailInputField.apply {

            // set is-email-field-valid
            validator.isFieldValid = { isValid, username ->
                isEmailFieldValid = isValid
                if (username != null) {
                    emailAddress = username
                }
            }

            // pre-fill and validate an email address passed in to this screen
            if (emailAddress != null) {
                // The field is focused, filled and unfocused in that order, so the text goes in as
                // if the user had typed it and left the field.
                mETEmailTextField.requestFocus()
                mETEmailTextField.setText(emailAddress)
                mETEmailTextField.clearFocus()

                // perform a one-off validation as if the field had lost focus
                validator.mFieldFocus = GFFieldFocus.FOCUS_OUT
                validator.validateEmail()
            }

            // set next focus field
            nextFocusField = mCreatePasswordField.mETShowHidePasswordTextField
        }
    }

    private fun configureShowHidePasswordField()
    {
        mCreatePasswordField.apply {

            // provide the parent scroll view to the password widget
            mParentScrollView = mScrollView

            //Method represents the action performed during an IME (on screen) action.
            performEditAction = { view, actionId, event ->
                view?.closeSoftKeyboard()
                view?.clearFocus()
                // re-evaluate the create account button
                configureCreateAccountButton()
            }

            // Mirrors the email callback. It updates the password flag, which refreshes the
            // button, and keeps the latest non-null password.
            validator.isFieldValid = { isValid, password ->
                isPasswordFieldValid = isValid
                if (password != null) {
                    passwordText = password
                }
            }
        }
    }

    private fun configureScreenButtons() {
        mCreateAccountNextButton.onClick {
            // Any earlier email-taken banner is hidden on each attempt, so only a fresh
            // UsernameExistsException shows it again.
            mUsernameDetailsErrorMessage.visibility = View.GONE

            // The request is sent only when both captured values are non-null. Otherwise the tap
            // does nothing.
            emailAddress?.let { username ->
                passwordText?.let { password ->
                    mPresenter.createAccount(username, password)
                }
            }
        }

        mLoginButton.onClick {
            gotoLoginController()
        }
    }

    private fun configureDetailsErrorBannerLink() {
        mUsernameDetailsErrorMessage.apply {
            // The banner's link leads to the same login navigation as the login button.
            mTvMessage?.onLinkTapped = { _, _ ->
                gotoLoginController()
            }
        }
    }

    private fun configureCreateAccountButton() {
        mCreateAccountNextButton.isEnabled = isFormValid()
    }


    override fun onLoading() {

        // show loading UI
        mProgressDialog = LoadingDialog(getString(R.string.createAccPublishMsg))
        // The loading dialog cannot be dismissed by the user and stays up until onEndLoading
        // dismisses it.
        mProgressDialog?.isCancelable = false
        mProgressDialog?.show(requireFragmentManager(), getString(R.string.createAccPublishMsg))
    }

    override fun onEndLoading() {
       mProgressDialog?.dismiss()
    }

    override fun onSuccess(response: GFCSignUpResponse) {

        // A confirmed account gets a self-dismissing dialog whose delay task navigates to login.
        // An unconfirmed account gets a dialog with a continue button that closes it and goes to
        // code entry.
        if (response.UserConfirmed) {
            showCreateAccountResultDialog(GFAnalyticsPage.registrationSuccessPopup,
                    GFItemImage.CIRCLE_SOLID_TICK_GREEN_WHITE_BACKGROUND.resource,
                    getString(R.string.create_account_new_registration_success_content), gotoLoginController)
        } else {
            val button = GFAnalyticsDialogButton(
                getString(R.string.create_account_continue_button_label),
                null, null, GFButtonStyle.GREEN) {
                gfAnalyticsdialog?.closeDialog()
                gotoAccountConfirmation()
            }
            showCreateAccountResultDialog(GFAnalyticsPage.registrationUnconfirmedSuccessPopup,
                    R.drawable.ic_security_icon,
                    getString(R.string.create_account_time_to_verify_your_account_popup_header),
                    getString(R.string.create_account_time_to_verify_your_account_popup_content),
                listOf(button))
        }
    }

    val gotoLoginUsernameScreen: () -> Unit = {
        findNavController().navigate(R.id.action_createAccountFragment_to_loginUsernameFragment)
    }

    /**
     * Passes the current email and password, either of which may be null, as navigation arguments
     * to the login screen.
     */
    private var gotoLoginController: () -> Unit = {
        val action = CreateAccountFragmentDirections.actionCreateAccountFragmentToLoginUsernameFragment(emailAddress, passwordText)
        findNavController().navigate(action)
    }

    private fun gotoAccountConfirmation() {
        // Navigation happens only when both values are non-null. Otherwise the continue button
        // just closes the dialog and the screen stays put.
        val action : NavDirections? = if (emailAddress != null && passwordText != null) {
            CreateAccountFragmentDirections.actionCreateAccountFragmentToAccountVerificationCodeEntryFragment(emailAddress!!,
                    passwordText!!,
                    Route.CreateAccount())
        } else {
            null
        }
        action?.let { 
            findNavController().navigate(it)
        }
    }

    /**
     * Starts from a technical-error message and page. A network error switches to the network page
     * and uses the network message only for NoNetwork or NetworkTimeout. For server errors, an
     * invalid parameter gets its own message and a taken username returns early with the banner
     * instead of a dialog. Any other error type keeps the defaults.
     */
    override fun onError(error: GFCHTTPError) {

        // default technical error setup
        @StringRes var errorMessage: Int = R.string.technical_difficulty
        var analyticsPage: GFAnalyticsPage = GFAnalyticsPage.TechnicalErrorPopup(GFAnalyticsPage.registration)

        when (error) {
            is GFCHTTPError.Network -> {
                errorMessage = R.string.technical_difficulty
                analyticsPage = GFAnalyticsPage.NetworkErrorPopup(GFAnalyticsPage.registration)
                when (error.error) {
                    GFCNetworkError.NoNetwork, GFCNetworkError.NetworkTimeout -> {
                        errorMessage = R.string.network_difficulty
                    }
                    else -> {
                        errorMessage = R.string.technical_difficulty
                    }
                }
            }

            is GFCHTTPError.Server -> {
                when (error.error) {
                    GFCSignUpError.InvalidParameterException -> {
                        errorMessage = R.string.create_account_error_creating_new_account_content
                    }

                    GFCSignUpError.UsernameExistsException -> {

                        // show the banner instead of the error dialog
                        showEmailTakenLinkBanner()
                        return
                    }

                    else -> {
                        errorMessage = R.string.technical_difficulty
                    }
                }
            }
            else -> {}
        }

        showCreateAccountResultDialog(analyticsPage, GFItemImage.CIRCLE_SOLID_EXCLAMATION_RED.resource, getString(errorMessage))
    }

    /**
     * Variant with a header and buttons. It does not dismiss itself, so one of the buttons has to
     * close it, as the continue button does.
     */
    private fun showCreateAccountResultDialog(analyticsPage : GFAnalyticsPage,
                                              icon: Int,
                                              header: String,
                                              content: String,
                                              buttons: List<GFAnalyticsDialogButton>) {
        val fm = requireFragmentManager()
        // Each call replaces the stored dialog, so closeDialog in the continue button acts on the
        // most recently shown one.
        gfAnalyticsdialog = GFAnalyticsDialog()
        gfAnalyticsdialog?.apply {
            parentScreenName = GFAnalyticsPage.registration
            analyticsPage(analyticsPage)
            addIcon(icon)
            addHeader(header)
            addContent(arrayListOf(content))
            addButtons(buttons, 1)
            isCancellable(false)
            isSelfDismissDialog(false)
        }

        gfAnalyticsdialog?.show(fm, "")
    }

    /**
     * Variant without a header or buttons. It dismisses itself and, if a task is supplied,
     * registers it as the delayed action, as the confirmed-success path does with login
     * navigation.
     */
    private fun showCreateAccountResultDialog(analyticsPage : GFAnalyticsPage,
                                              icon: Int,
                                              content: String,
                                              delayTask: (() -> Unit)? = null) {
        val fm = requireFragmentManager()
        gfAnalyticsdialog = GFAnalyticsDialog()
        gfAnalyticsdialog?.apply {
            parentScreenName = GFAnalyticsPage.registration
            analyticsPage(analyticsPage)
            addIcon(icon)
            addContent(arrayListOf(content))
            isCancellable(false)
            isSelfDismissDialog(true)
            delayTask?.let {
                addDelayTask(it)
            }
        }

        gfAnalyticsdialog?.show(fm, "")
    }


    /**
     * No dialog is shown here, so the page is tracked directly to record the invalid-credential
     * state.
     */
    private fun showEmailTakenLinkBanner() {
        mUsernameDetailsErrorMessage.visibility = View.VISIBLE
        SegmentAnalyticsManager.trackPage(GFAnalyticsPage.invalidCredential)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the binding once the view is gone. The view getters must not be used after this
        // point.
        _binding = null
    }
}
