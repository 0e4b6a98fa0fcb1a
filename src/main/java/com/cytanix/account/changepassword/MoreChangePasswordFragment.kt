/*
 * Runs the change-password screen: three password fields are checked as the user types, leaves a
 * field or presses the keyboard's next or done key, and the submit button is enabled only when
 * enableButton's combined check passes. A click hands the current and first new password to
 * ChangePasswordPresenter, which is built with this fragment as its view. Results come back
 * through the view methods onLoading, onEndLoading, onPasswordChangeSuccess and onError, each of
 * which shows a dialog. Every field accessor reads through the binding, so they work only between
 * onCreateView and onDestroyView, and initialize must run before any email comparison.
 */
package com.cytanix.account.changepassword

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.navigation.fragment.findNavController
import com.garsaria.greenflag.validate.isValidPassword
import com.garsaria.greenflag.validate.validatePasswordsMatch
import com.cytanix.account.R
import com.cytanix.account.databinding.FragmentMoreChangePasswordBinding
import com.cytanix.analyticsviewcomponent.dialog.GFAnalyticsDialog
import com.cytanix.analyticsviewcomponent.onClick
import com.cytanix.gfcognito.api_client.GFCAPIClient
import com.cytanix.gfcognito.endpoints.change_password.error.GFCChangePasswordError
import com.cytanix.gfcognito.error.GFCHTTPError
import com.cytanix.gfcognito.error.GFCNetworkError
import com.cytanix.gflocalauthentication.fragment.GFAuthenticationFragment
import com.cytanix.gflocalauthentication.securecredentials.GFSecureLocalCredentials
import com.cytanix.segment.GFAnalyticsPage
import com.cytanix.uikit.enums.GFItemImage
import com.cytanix.uikit.ext.textValue
import com.cytanix.uikit.ext.hideKeyboard
import com.cytanix.uikit.ext.isEmpty
import com.cytanix.uikit.ext.setValid
import com.cytanix.uikit.loading.LoadingDialog

/**
 * Extends GFAuthenticationFragment, which supplies mAuthenticationManager and the analytics hooks,
 * and implements the view side of the change-password flow.
 */
class MoreChangePasswordFragment :
    GFAuthenticationFragment(), IChangePasswordView {
    /**
     * Holds the inflated layout only while the view exists; it is set in onCreateView and cleared
     * in onDestroyView.
     */
    private var _binding: FragmentMoreChangePasswordBinding? = null
    /**
     * Throws a NullPointerException if used before onCreateView or after onDestroyView, for
     * example from a listener that fires late.
     */
    private val binding get() = _binding!!
    /**
     * Set by initialize; every same-as-email check reads it, so reading it before onViewCreated
     * throws.
     */
    private lateinit var email: String
    /**
     * Stays null when there is no activity, and changePassword then does nothing.
     */
    private var mPresenter: ChangePasswordPresenter? = null
    /**
     * Holds the latest loading dialog so onEndLoading can dismiss it.
     */
    private var mProgressDialog: LoadingDialog? = null
    /**
     * Given as the delayed task of the success dialog, so the screen leaves the back stack only
     * after a successful change.
     */
    private val gotoMoreMenu: () -> Unit = { findNavController().popBackStack() }
    override var analyticsPage: GFAnalyticsPage = GFAnalyticsPage.changePassword

    /**
     * Like the other view getters below, this reads through binding on each call rather than
     * caching the view.
     */
    private val metCurrentPassword: EditText
        get() = binding.etChangePasswordCurrentUserPassword
    private val metFirstNewPassword: EditText
        get() = binding.etChangePasswordNewFirstPassword
    private val metSecondNewPassword: EditText
        get() = binding.etChangePasswordNewSecondPassword
    private val mTvCurrentPasswordErrorDescription: TextView
        get() = binding.tvChangePasswordCurrentPasswordErrorDescription
    private val mTvFirstNewPasswordErrorDescription: TextView
        get() = binding.tvChangePasswordNewFirstPasswordErrorDescription
    private val mTvSecondNewPasswordErrorDescription: TextView
        get() = binding.tvChangePasswordNewSecondPasswordErrorDescription
    private val chgPasswdButton: Button get() = binding.buttonChangePassword

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToParent is false because the fragment manager attaches the returned root itself.
        _binding = FragmentMoreChangePasswordBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        mPresenter = if (activity != null) ChangePasswordPresenter((this)) else null
        // Uses an empty string when the session has no email, so the lateinit field is always set
        // before the listeners run.
        initialize(GFCAPIClient.authSession.email ?: "")
        // The button starts disabled, so a click is only possible once enableButton has accepted
        // all three fields.
        binding.buttonChangePassword.onClick { changePassword() }
    }

    private fun changePassword() {
        // Only the first new password is sent; the second field counts only through the match
        // check in enableButton.
        mPresenter?.changePassword(
            oldPassword = metCurrentPassword.textValue,
            newPassword = metFirstNewPassword.textValue
        )
    }

    /**
     * Loading handling
     */
    override fun onLoading() {
        // A new dialog is created on each call, and only the latest one is kept in
        // mProgressDialog.
        mProgressDialog = LoadingDialog(getString(R.string.loadingPublishMsg))
        // Not cancelable, so the user cannot close it while the request is pending.
        mProgressDialog?.isCancelable = false
        // requireFragmentManager throws if the fragment is no longer attached at this point.
        mProgressDialog?.show(requireFragmentManager(), "Loading_Dialog")
    }

    override fun onEndLoading() {
        // Does nothing if onLoading never ran, because the field is still null.
        mProgressDialog?.dismiss()
    }

    /**
     * Handling result
     */
    override fun onPasswordChangeSuccess() {
        //change password locally
        if (mAuthenticationManager.isBiometricsEnrolled() || mAuthenticationManager.isKeyguardEnabled()) {
            // Runs only when biometrics or a keyguard is set up and stored credentials exist; it
            // keeps the stored username and swaps in the first new password field's text.
            mAuthenticationManager.mLocalAuthorization.getSecureCredentials()?.let{
                mAuthenticationManager.mLocalAuthorization.updateSecureCredentials(GFSecureLocalCredentials(it.username, metFirstNewPassword.textValue), true)
            }
        }

        //show password change success dialog
        showChangePasswordResultDialog(
            icon = GFItemImage.CIRCLE_SOLID_TICK_GREEN_WHITE_BACKGROUND.resource,
            content = getString(R.string.change_password_success_content),
            parentPage = GFAnalyticsPage.accountMenu,
            page = GFAnalyticsPage.changePasswordSuccess,
            action = gotoMoreMenu
        )
    }


    /**
     * Starts with a technical-error analytics page, which the network branch replaces; any error
     * that is neither Server nor Network shows no dialog.
     */
    override fun onError(error: GFCHTTPError) {
        var errorPage: GFAnalyticsPage = GFAnalyticsPage.TechnicalErrorPopup(GFAnalyticsPage.changePassword)

        if (error is GFCHTTPError.Server) {
            // Example: a Server error carrying NotAuthorizedException or InvalidParameterException
            // shows change_password_details_error_content, and every other server error shows
            // technical_difficulty.
            if (error.error == GFCChangePasswordError.NotAuthorizedException || error.error == GFCChangePasswordError.InvalidParameterException)
                showChangePasswordResultErrorDialog(errorPage, R.string.change_password_details_error_content)
            else
                showChangePasswordResultErrorDialog(errorPage, R.string.technical_difficulty)
        }
        else if (error is GFCHTTPError.Network) {
            errorPage = GFAnalyticsPage.NetworkErrorPopup(GFAnalyticsPage.changePassword)
            // NoNetwork and NetworkTimeout map to network_difficulty; any other network error
            // falls back to technical_difficulty.
            val msg = when (error.error) {
                GFCNetworkError.NoNetwork,
                GFCNetworkError.NetworkTimeout -> R.string.network_difficulty
                else -> R.string.technical_difficulty
            }
            showChangePasswordResultErrorDialog(errorPage, msg)
        }
    }

    /**
     * Error dialogs use the fail icon and the change-password parent page, and pass no action, so
     * the user stays on this screen.
     */
    private fun showChangePasswordResultErrorDialog(page: GFAnalyticsPage, @StringRes messageRes: Int) {
        showChangePasswordResultDialog(
            icon = R.drawable.ic_modal_fail,
            content = getString(messageRes),
            parentPage = GFAnalyticsPage.changePassword,
            page = page
        )
    }

    private fun showChangePasswordResultDialog(@DrawableRes icon: Int,
                                               content: String,
                                               parentPage: GFAnalyticsPage,
                                               page: GFAnalyticsPage,
                                               action: (() -> Unit)? = null) {
        // Shows nothing when the fragment has no activity.
        activity?.let {
            val confirmDialog = GFAnalyticsDialog().apply{
                parentScreenName = parentPage
                analyticsPage(page)
                addIcon(icon)
                addContent(arrayListOf(content))
                // The dialog cannot be cancelled and closes itself; the optional action is queued
                // as a delayed task.
                isCancellable(false)
                isSelfDismissDialog(true)
                action?.let { addDelayTask(it) }
            }
            // Shown with an empty tag in the activity's fragment manager.
            confirmDialog.show(it.supportFragmentManager, "")
        }
    }

    /**
     * Fields init
     */
    private fun initialize(email: String) {
        this.email = email
        metCurrentPassword.setOnFocusChangeListener(currentPasswdFocusChgListener())
        metCurrentPassword.addTextChangedListener(currentPasswdChgListener())
        metFirstNewPassword.setOnFocusChangeListener(newPasswdFocusChgListener())
        metFirstNewPassword.addTextChangedListener(newPasswdChgListener())
        // Next or done moves focus to the repeat field and then validates this one; returning
        // false leaves the IME action to its default handling.
        metFirstNewPassword.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_NEXT || actionId == EditorInfo.IME_ACTION_DONE) {
                metSecondNewPassword.requestFocus()
                validateFirstNewPasswordField()
            }
            return@setOnEditorActionListener false
        }
        metSecondNewPassword.setOnFocusChangeListener(repeatPwdFocusChgListener())
        metSecondNewPassword.addTextChangedListener(repeatPasswdChgListener())
        metSecondNewPassword.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_NEXT || actionId == EditorInfo.IME_ACTION_DONE) {
                // Hides the keyboard before validating, since this is the last field.
                v?.let { it.hideKeyboard() }
                validateSecondNewPasswordField()
            }
            return@setOnEditorActionListener false
        }

        // The button stays disabled until a text watcher calls enableButton with all checks
        // passing.
        chgPasswdButton.isEnabled = false
    }

    /**
     * Current password logic
     */
    private fun currentPasswdFocusChgListener(): (View, Boolean) -> Unit = { _, hasFocus ->
        if (!hasFocus && !metCurrentPassword.textValue.isValidPassword()) {
            // An error is set only when focus leaves with an invalid value; clearing it is left to
            // the text watcher below.
            val err: String = getString(R.string.msg_passwds_invalid)
            showError(mTvCurrentPasswordErrorDescription, metCurrentPassword, err)
        }
    }

    private fun currentPasswdChgListener(): TextWatcher {
        return object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) { }
            override fun afterTextChanged(s: Editable) {
                // While typing, this watcher only clears the error once the value becomes valid
                // and never sets a new one.
                if (metCurrentPassword.textValue.isValidPassword()) {
                    setOk(
                        mTvCurrentPasswordErrorDescription,
                        metCurrentPassword
                    )
                }
                // Runs after every edit, so changing the current password alone can toggle the
                // button.
                enableButton()
            }
        }
    }

    /**
     * First new password logic
     */
    private fun newPasswdFocusChgListener(): (View, Boolean) -> Unit = { _, hasFocus ->
        if (!hasFocus) {
            // The email check runs first, and the format check below can then replace its message
            // in the same TextView.
            if (metFirstNewPassword.text.toString().toLowerCase()
                == email.toLowerCase()
            ) {
                val err = getString(R.string.msg_passwd_same_as_email)
                showError(
                    mTvFirstNewPasswordErrorDescription,
                    metFirstNewPassword,
                    err
                )
            }
            if (!metFirstNewPassword.textValue.isValidPassword()) {
                val err: String = getString(R.string.msg_passwds_invalid)
                showError(
                    mTvFirstNewPasswordErrorDescription,
                    metFirstNewPassword,
                    err
                )
            } else if (metFirstNewPassword.textValue.isValidPassword()
                && metSecondNewPassword.textValue.isValidPassword() &&
                !validatePasswordsMatch(
                    metFirstNewPassword.textValue,
                    metSecondNewPassword.textValue
                )
            ) {
                // A mismatch message goes under the repeat field, while both fields are marked
                // invalid.
                val err: String = getString(R.string.msg_passwds_dont_match)
                showError(
                    mTvSecondNewPasswordErrorDescription,
                    metFirstNewPassword,
                    metSecondNewPassword,
                    err
                )
            }
        }
    }

    private fun newPasswdChgListener(): TextWatcher {
        return object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) { }
            override fun afterTextChanged(s: Editable) {
                // Skips validation for an empty field that has no focus, so an untouched empty
                // field shows no error.
                if (!metFirstNewPassword.isFocused && metFirstNewPassword.isEmpty()) return
                validateFirstNewPasswordField()
            }
        }
    }


    /**
     * Repeat new password logic
     */
    private fun repeatPwdFocusChgListener(): (View, Boolean) -> Unit = { _, hasFocus ->
        if (!hasFocus) {
            // The same focus-loss checks as for the first field, with the repeat field as the
            // primary one.
            if (metSecondNewPassword.text.toString().toLowerCase()
                == email.toLowerCase()
            ) {
                val err = getString(R.string.msg_passwd_same_as_email)
                showError(
                    mTvSecondNewPasswordErrorDescription,
                    metSecondNewPassword,
                    err
                )
            }
            if (!metSecondNewPassword.textValue.isValidPassword()) {
                val err: String = getString(R.string.msg_passwds_invalid)
                showError(
                    mTvSecondNewPasswordErrorDescription,
                    metSecondNewPassword,
                    err
                )
            } else if (metSecondNewPassword.textValue.isValidPassword()
                && metFirstNewPassword.textValue.isValidPassword() &&
                !validatePasswordsMatch(
                    metSecondNewPassword.textValue,
                    metFirstNewPassword.textValue
                )
            ) {
                // As above, the message appears under the repeat field and both fields are marked
                // invalid.
                val err: String = getString(R.string.msg_passwds_dont_match)
                showError(
                    mTvSecondNewPasswordErrorDescription,
                    metSecondNewPassword,
                    metFirstNewPassword,
                    err
                )
            }
        }
    }

    private fun repeatPasswdChgListener(): TextWatcher {
        return object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) { }
            override fun afterTextChanged(s: Editable) {
                // Same guard as the first field's watcher: nothing happens while this field is
                // empty and unfocused.
                if (!metSecondNewPassword.isFocused && metSecondNewPassword.isEmpty()) return
                validateSecondNewPasswordField()
            }
        }
    }


    /**
     * Checks run in order: format first, then same-as-email. The button is re-evaluated after
     * every check.
     */
    private fun validateFirstNewPasswordField() {
        // This order is the reverse of the focus listener, so a value that fails both checks shows
        // the format message here.
        if (!metFirstNewPassword.textValue.isValidPassword()) {
            val err: String = getString(R.string.msg_passwds_invalid)
            showError(
                mTvFirstNewPasswordErrorDescription,
                metFirstNewPassword,
                err
            )
        } else if (metFirstNewPassword.text.toString().toLowerCase()
            == email.toLowerCase()
        ) {
            val err = getString(R.string.msg_passwd_same_as_email)
            showError(
                mTvFirstNewPasswordErrorDescription,
                metFirstNewPassword,
                err
            )
        } else {
            setOk(
                mTvFirstNewPasswordErrorDescription,
                metFirstNewPassword
            )
        }
        enableButton()
    }

    private fun validateSecondNewPasswordField() {
        // There is no same-as-email check here; enableButton still blocks a repeat password that
        // equals the email.
        if (!metSecondNewPassword.textValue.isValidPassword()) {
            val err: String = getString(R.string.msg_passwds_invalid)
            showError(
                mTvSecondNewPasswordErrorDescription,
                metSecondNewPassword,
                err
            )
        } else if (!validatePasswordsMatch(
                metSecondNewPassword.textValue,
                metFirstNewPassword.textValue
            )
        ) {
            val err: String = getString(R.string.msg_passwds_dont_match)
            showError(
                mTvSecondNewPasswordErrorDescription,
                metSecondNewPassword,
                metFirstNewPassword,
                err
            )
        } else {
            // When the passwords match, the first field's message is hidden too, whichever check
            // had set it.
            setOk(
                mTvFirstNewPasswordErrorDescription,
                metFirstNewPassword
            )
            setOk(
                mTvSecondNewPasswordErrorDescription,
                metSecondNewPassword
            )
        }
        enableButton()
    }

    private fun setOk(errView: TextView, thisPasswd: EditText, thatPasswd: EditText) {
        setOk(errView, thisPasswd)
        thatPasswd.setValid(
            valid = true
        )
    }

    /**
     * Hides the message and marks the field valid; showError is its counterpart.
     */
    private fun setOk(errView: TextView, editText: EditText) {
        errView.visibility = View.GONE
        editText.setValid(
            valid = true
        )
    }


    private fun enableButton() {
        // All five conditions must hold: all three fields valid, the new passwords matching, and
        // neither new one equal to the email ignoring case. Example: matching valid new passwords
        // with an invalid current password keep the button disabled.
        val isEnable = (metCurrentPassword.textValue.isValidPassword()
                && metFirstNewPassword.textValue.isValidPassword()
                && metSecondNewPassword.textValue.isValidPassword()
                && validatePasswordsMatch(
            metFirstNewPassword.textValue,
            metSecondNewPassword.textValue
        ) &&
                !(email.toLowerCase() == metFirstNewPassword
                    .textValue.toLowerCase()) &&
                !(email.toLowerCase() == metSecondNewPassword
                    .textValue.toLowerCase()))
        chgPasswdButton.isEnabled = isEnable
    }

    /**
     * utils functions
     */
    private fun showError(errView: TextView, thisPasswd: EditText, thatPasswd: EditText, errMsg: String) {
        showError(errView, thisPasswd, errMsg)
        // The other field is only marked invalid; its own message view is left as it was.
        thatPasswd.setValid(false)
    }

    private fun showError(errView: TextView, editText: EditText, errMsg: String) {
        setErrMsg(errView, errMsg)
        // Marks the field invalid after its message is set.
        editText.setValid(false)
    }

    private fun setErrMsg(errView: TextView, errMsg: String) {
        // The message view is made visible before its text is replaced, so it shows the latest
        // error.
        errView.visibility = View.VISIBLE
        errView.text = errMsg
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view references once the view is destroyed, while the fragment itself may
        // live on.
        _binding = null
    }
}
