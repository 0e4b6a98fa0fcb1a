/*
 * A signed-in user requests a code to change their account email on this screen. The new address
 * is typed into a double-input email field, and the field's validator callback records whether it
 * is valid and what it holds, which enables or disables the get-code button. Pressing the button
 * passes the address to ChangeEmailPresenter. The presenter reports back through the
 * IChangeEmailView overrides: onLoading and onEndLoading around the request, then
 * onCodeSentSuccess or onCodeSentError. On success, saved secure credentials take the new address
 * as username and a dialog leads on to code entry; on failure, an inline banner or an error dialog
 * is shown.
 */
package com.cytanix.account.changeemail

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import android.widget.ScrollView
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.findNavController
import com.garsaria.greenflag.common.helper.Route
import com.cytanix.account.R
import com.cytanix.account.databinding.MoreChangeEmailFragmentBinding
import com.cytanix.analyticsviewcomponent.dialog.GFAnalyticsDialogButton
import com.cytanix.analyticsviewcomponent.dialog.GFTeam
import com.cytanix.analyticsviewcomponent.onClick
import com.cytanix.gfcognito.api_client.GFCAPIClient
import com.cytanix.gfcognito.endpoints.update_user_attribute.error.GFCUpdateUserAttributesError
import com.cytanix.gfcognito.error.GFCHTTPError
import com.cytanix.gflocalauthentication.fragment.GFAuthenticationFragment
import com.cytanix.gflocalauthentication.securecredentials.GFSecureLocalCredentials
import com.cytanix.segment.GFAnalyticsPage
import com.cytanix.segment.SegmentAnalyticsManager
import com.cytanix.uikit.enums.GFButtonStyle
import com.cytanix.uikit.enums.GFItemImage
import com.cytanix.uikit.ext.textValue
import com.cytanix.uikit.ext.setHidesKeyboardOnTap
import com.cytanix.uikit.formdoubleinputemailfield.GFFormDoubleInputEmailField
import com.cytanix.uikit.loading.LoadingDialog
import com.cytanix.uikit.uibutton.GFUIButton
import com.cytanix.uikit.uilinkbanner.GFUILinkBanner
import com.cytanix.uikit.uitextview.GFUITextView

class MoreChangeEmailFragment : GFAuthenticationFragment(), IChangeEmailView {

    /**
     * Holds a value only between onCreateView and onDestroyView; the binding getter below throws
     * outside that window.
     */
    private var _binding: MoreChangeEmailFragmentBinding? = null
    /**
     * Default route to code entry, replaced by the callback given to newInstance. It passes the new
     * address the code was sent to, or the current one when none has been typed yet.
     */
    private var gotoVerifyAccount: (() -> Unit)? = {
        val action = MoreChangeEmailFragmentDirections.actionChangeEmailFragmentToAccountVerificationCodeEntryFragment(
            email = if (::emailAddressText.isInitialized) emailAddressText else email, route = Route.More(), password = ""
        )
        findNavController().navigate(action)
    }
    private val binding get() = _binding!!
    override var analyticsPage: GFAnalyticsPage = GFAnalyticsPage.changeEmail

    private var progressDialog: LoadingDialog? = null
    /**
     * Built at field initialisation with this fragment as its view, so the presenter's results
     * arrive through the overrides further down.
     */
    private val presenter = ChangeEmailPresenter(this)

    companion object {
        // An email set here lasts only when the auth session has none, because onCreate runs after
        // this apply block and overwrites it.
        fun newInstance(email: String, gotoVerifyAccount: () -> Unit) = MoreChangeEmailFragment().apply {
            this.email = email
            this.gotoVerifyAccount = gotoVerifyAccount
        }
    }

    private val scrollView: ScrollView
        get() = binding.changeEmailScrollview
    private val formLayout: LinearLayout
        get() = binding.changeEmailView
    private val tvEmailLabel: GFUITextView
        get() = binding.tvLoggedInEmail
    private val emailAddressFields: GFFormDoubleInputEmailField
        get() = binding.emailAddressesFormInputField
    private val getYourCodeButton: GFUIButton
        get() = binding.getYourCodeButton
    private val alreadyGotACodeButton: GFUIButton
        get() = binding.alreadyGotACodeButton
    private val changeEmailErrorMessage: GFUILinkBanner
        get() = binding.changeEmailErrorMessage
    /**
     * Current address shown in the logged-in label; it stays empty when neither newInstance nor
     * the auth session supplies one.
     */
    private var email: String = ""
    private var isEmailFieldValid = false
    /**
     * Assigned only by the validator callback in configureEmailAddressFields, so it stays unset
     * until the field reports a non-null address.
     */
    private lateinit var emailAddressText: String

    /**
     * Every change of validity also refreshes the get-code button, so the button never lags behind
     * the field.
     */
    private fun setEmailFieldValid(value: Boolean) {
        isEmailFieldValid = value
        configureCreateAccountButton()
    }

    private fun isFormValid(): Boolean {
        return isEmailFieldValid
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A session email, when present, takes precedence over the one given to newInstance.
        GFCAPIClient.authSession.email?.let { this.email = it }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = MoreChangeEmailFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initUIComponent()
        // Hides any soft keyboard left open from the previous screen, so this screen opens without
        // one.
        val imm = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    private fun initUIComponent() {
        // A tap on the form outside the inputs hides the keyboard and re-evaluates whether the
        // get-code button is enabled.
        formLayout.setHidesKeyboardOnTap {
            configureCreateAccountButton()
        }

        tvEmailLabel.text = email

        getYourCodeButton.onClick(handler = {
            this.let {
                // Clears any earlier alias-exists banner before the new request, so an old error
                // is not left beside a fresh result.
                configureEmailExistErrorMessage(isDisplay = false)
                presenter.getYourCode(emailAddressText)
            }
        })

        // Goes straight to code entry without sending a new code, for users who already received
        // one.
        alreadyGotACodeButton.onClick(handler = {
            gotoVerifyAccount?.invoke()
        })

        configureEmailAddressFields()
    }


    private fun configureEmailAddressFields() {
        emailAddressFields.apply {
            mParentScrollView = this@MoreChangeEmailFragment.scrollView
            // Any edit hides the alias-exists banner, because the address it refers to is being
            // changed.
            performOnTextChange = {
                configureEmailExistErrorMessage(isDisplay = false)
            }

            // The validity flag is updated on every report, but the address is stored only when it
            // is non-null; a later report with a null address keeps the previous value.
            validator.isPasswordCriteriaValid = { isValid, email ->
                setEmailFieldValid(isValid)
                email?.also {
                    emailAddressText = it
                }
            }
        }
    }

    private fun configureCreateAccountButton() {
        // Enabled exactly when the field last reported a valid address, for example false until
        // both inputs pass validation.
        getYourCodeButton.isEnabled = (isFormValid())
    }

    override fun onLoading() {
        // Not cancelable, so the user cannot dismiss it while the request runs; the reference is
        // kept so that onEndLoading and onStop can dismiss it.
        progressDialog = LoadingDialog(getString(R.string.loadingPublishMsg)).also {
            it.isCancelable = false
        }
        progressDialog?.show(requireFragmentManager(), "loading_dialog")
    }

    override fun onEndLoading() {
        progressDialog?.dismiss()
    }

    override fun onCodeSentSuccess() {
        // When the fragment is not attached to an activity, the whole success handling, including
        // the credential update, is skipped.
        activity?.let {
            // Store the new email as the username of the saved secure credentials
            if (mAuthenticationManager.isBiometricsEnrolled() || mAuthenticationManager.isKeyguardEnabled()) {
                val secureCredentials = mAuthenticationManager.mLocalAuthorization.getSecureCredentials()
                if (secureCredentials != null) {
                    // The username comes from the first email input's current text, not from
                    // emailAddressText.
                    val updatedCredentials = GFSecureLocalCredentials(
                        username = emailAddressFields.mETFirstEmailTextField.textValue,
                        password = secureCredentials.password
                    )
                    mAuthenticationManager.mLocalAuthorization.updateSecureCredentials(updatedCredentials, true)
                }
            }

            // The dialog is neither cancellable nor self-dismissing, so this button, which closes
            // it and then runs gotoVerifyAccount, is its only way out.
            val button1 =
                GFAnalyticsDialogButton(itemTitle = it.getString(R.string.change_email_continue_button_label),
                    buttonStyle = GFButtonStyle.GREEN,
                    onItemClick = {
                        mGFAnalyticsDialog?.closeDialog()
                        gotoVerifyAccount?.invoke()
                    })

            showAnalyticsDialog(
                analyticsPage = GFAnalyticsPage.codeSentSuccessPopup(hostPage = GFAnalyticsPage.changeEmail),
                image = GFItemImage.SECURITY_ICON.resource,
                header = getString(R.string.change_email_get_your_code_success_popup_header),
                content = getString(R.string.change_email_get_your_code_success_popup_content),
                buttons = listOf(button1),
                isSelfDismissDialog = false,
                isCancellable = false
            )
        }
    }

    override fun onCodeSentError(error: GFCHTTPError) {
        activity?.let {
            // This support-call button is shared by the network dialog and the generic
            // server-error dialog; the alias-exists case does not use it.
            val button1 = GFAnalyticsDialogButton(itemTitle = it.getString(R.string.change_email_call_green_flag_button_label),
                buttonStyle = GFButtonStyle.YELLOW,
                onItemClick = {
                    showGreenFlagCallAnalyticsDialog(GFTeam.APP_SUPPORT)
                })

            // Server errors are sorted by their error code; network errors get an OK button and
            // the support button; any other error type shows nothing.
            when (error) {
                is GFCHTTPError.Server -> {
                    showErrorsForCreateAccountByError(it, error, button1)
                }

                is GFCHTTPError.Network -> {
                    val button2 =
                        GFAnalyticsDialogButton(
                            itemTitle = it.getString(R.string.change_email_ok_got_it_button_label),
                            buttonStyle = GFButtonStyle.GREEN,
                            onItemClick = {
                                mGFAnalyticsDialog?.closeDialog()
                            })

                    showAnalyticsDialog(
                        analyticsPage = GFAnalyticsPage.NetworkErrorPopup(
                            hostPage = GFAnalyticsPage.changeEmail
                        ),
                        image = GFItemImage.CIRCLE_EXCLAMATION_RED.resource,
                        header = it.getString(R.string.network_error_popup_header),
                        content = it.getString(R.string.network_error_popup_content),
                        buttons = listOf(button2, button1)
                    )
                }

                else -> {}
            }
        }
    }

    private fun showErrorsForCreateAccountByError(
        act: FragmentActivity,
        error: GFCHTTPError.Server,
        button1: GFAnalyticsDialogButton
    ) {
        when (error.error) {
            // An address already in use appears as an inline banner under the form rather than as
            // a dialog.
            GFCUpdateUserAttributesError.AliasExistsException -> {
                val message = act.getString(R.string.change_email_already_exist)
                configureEmailExistErrorMessage(true, message)
            }

            else -> {
                // Any other server error opens a technical-difficulty dialog; its try-again button
                // only closes the dialog, so the user must press the get-code button again.
                showAnalyticsDialog(
                    analyticsPage = GFAnalyticsPage.TechnicalErrorPopup(
                        hostPage = GFAnalyticsPage.changeEmail
                    ),
                    image = GFItemImage.CIRCLE_CROSS_RED_IN_WHITE_BACKGROUND.resource,
                    header = act.getString(R.string.technical_difficulty_popup_header),
                    content = act.getString(R.string.technical_difficulty_popup_content),
                    buttons = listOf(
                        GFAnalyticsDialogButton(itemTitle = act.getString(R.string.change_email_try_again_button_label),
                            buttonStyle = GFButtonStyle.GREEN,
                            onItemClick = {
                                mGFAnalyticsDialog?.closeDialog()
                            }),

                        button1
                    )
                )
            }
        }
    }

    /**
     * Showing the banner also records an analytics page view each time. A given message replaces
     * the banner text even when the banner is being hidden, while a null message keeps the
     * previous text.
     */
    private fun configureEmailExistErrorMessage(isDisplay: Boolean, message: String? = null) {
        changeEmailErrorMessage.let {
            if (isDisplay) {
                it.visibility = View.VISIBLE
                SegmentAnalyticsManager.trackPage(
                    GFAnalyticsPage.usernameExistsPopup(
                        hostPage = GFAnalyticsPage.changeEmail
                    )
                )
            } else {
                it.visibility = View.GONE
            }
            message?.let {
                changeEmailErrorMessage.setBannerText(message)
            }
        }
    }

    override fun onStop() {
        super.onStop()
        // Dismisses any loading dialog still showing when the fragment stops.
        progressDialog?.dismiss()
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the binding so the fragment holds no views after they are destroyed.
        _binding = null
    }
}
