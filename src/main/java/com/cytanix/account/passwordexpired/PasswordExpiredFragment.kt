/*
 * Shows why a password has expired and lets the user request a reset code for the email given in
 * the navigation arguments. The button passes that email to a PasswordExpiredPresenter, which is
 * built with this fragment as its IPasswordExpiredView. The presenter's callbacks then show a
 * loading dialog, a success popup that leads on to the reset-password screen, or an error popup. A
 * single GFAnalyticsDialog, created in onViewCreated, is reused for every popup, so callbacks must
 * not arrive before onViewCreated has run.
 */
package com.cytanix.account.passwordexpired

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.cytanix.account.R
import com.cytanix.account.databinding.FragmentPasswordExpiredBinding
import com.cytanix.analyticsviewcomponent.GFAnalyticsFragment
import com.cytanix.analyticsviewcomponent.dialog.GFAnalyticsDialog
import com.cytanix.analyticsviewcomponent.onClick
import com.cytanix.gfcognito.endpoints.forgot_password.error.GFCForgotPasswordError
import com.cytanix.gfcognito.error.GFCHTTPError
import com.cytanix.gfcognito.error.GFCNetworkError
import com.cytanix.segment.GFAnalyticsPage
import com.cytanix.uikit.loading.LoadingDialog

class PasswordExpiredFragment : GFAnalyticsFragment(), IPasswordExpiredView {
    private var _binding: FragmentPasswordExpiredBinding? = null
    private val binding get() = _binding!!
    private val args: PasswordExpiredFragmentArgs by navArgs()
    /**
     * Nullable, so onEndLoading does nothing if loading never started. Only the latest dialog is
     * kept, so a second onloading call replaces the reference.
     */
    private var mProgressDialog: LoadingDialog? = null
    /**
     * Set from args.email in initUIComponent. Reading it before that throws.
     */
    private lateinit var mEmail: String
    private lateinit var dialog: GFAnalyticsDialog
    private lateinit var mPresenter: PasswordExpiredPresenter
    override var analyticsPage: GFAnalyticsPage = GFAnalyticsPage.passwordExpired

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentPasswordExpiredBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        dialog = GFAnalyticsDialog()
        // Created in onViewCreated after the binding exists, so a new presenter is made each time
        // the view is recreated.
        mPresenter = PasswordExpiredPresenter(this)
        initUIComponent()
    }

    private fun initUIComponent() {
        mEmail = args.email
        updateErrorMessage()
        binding.passwordExpiredUpdatePasswordButton.onClick {
            mPresenter.forgotPassword(mEmail)
        }
    }

    private fun updateErrorMessage() {
        binding.passwordExpiredInfoTxt.setText(args.message)
    }


    override fun onloading() {
        // Not cancelable, so the user cannot close it with back. It stays until onEndLoading
        // dismisses it.
        mProgressDialog = LoadingDialog(getString(R.string.loadingPublishMsg))
            .apply {
                setCancelable(false)
            }
        mProgressDialog?.show(parentFragmentManager, "loading_dialog")
    }

    override fun onEndLoading() {
        mProgressDialog?.dismiss()
    }

    override fun onSuccess() {
        // Navigation to reset password is added as the dialog's delay task, so the screen changes
        // only when the popup ends, and it carries the same email.
        showPopup(
            content = getString(R.string.forgot_password_5_digit_code_success_sent_content),
            icon = R.drawable.ic_modal_success,
            page = GFAnalyticsPage.changeEmailSuccess,
            onDialogDismissEvent = {
                dialog.dismiss()
                val action = PasswordExpiredFragmentDirections.actionPasswordExpiredFragmentToResetPasswordFragment(args.email)
                findNavController().navigate(action)
            }
        )
    }

    override fun onError(error: GFCHTTPError) {
        // A Server error holding UserNotFoundException shows the email-not-found text. A Network
        // error that is NoNetwork or NetworkTimeout shows the network text. Every other case shows
        // the technical-difficulty text.
        val message = when (error) {
            is GFCHTTPError.Server -> {
                if (error.error == GFCForgotPasswordError.UserNotFoundException) {
                    getString(R.string.forgot_password_email_not_found_content)
                } else {
                    getString(R.string.technical_difficulty)
                }
            }
            is GFCHTTPError.Network -> {
                // This inner when is an expression with no else branch, so it must cover every
                // GFCNetworkError value. Adding a new value will fail to compile until it is
                // handled here.
                when (error.error) {
                    GFCNetworkError.NoNetwork,
                    GFCNetworkError.NetworkTimeout -> getString(R.string.network_difficulty)
                    GFCNetworkError.Unknown -> getString(R.string.technical_difficulty)
                }
            }
            else -> getString(R.string.technical_difficulty)
        }
        // No dismiss task is passed, so the user stays on this screen and can press the button
        // again.
        showPopup(
            content = message,
            icon = R.drawable.ic_error_icon,
            page = GFAnalyticsPage.forgotPasswordPinSentPopup(GFAnalyticsPage.passwordExpired)
        )
    }

    private fun showPopup(
        content: String,
        icon: Int,
        page: GFAnalyticsPage,
        onDialogDismissEvent: (() -> Unit)? = null
    ) {
        // Each setting is applied again on every call, because success and error popups share this
        // one dialog instance.
        dialog.parentScreenName = GFAnalyticsPage.passwordExpired
        dialog.analyticsPage(page)
        dialog.addIcon(icon)
        dialog.addContent(listOf(content))
        dialog.isCancellable(false)
        dialog.isSelfDismissDialog(true)
        // A delay task is added only when the caller supplies a callback.
        onDialogDismissEvent?.also { dialog.addDelayTask(it) }
        dialog.show(parentFragmentManager, "PasswordExpiredPopupMessage")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
