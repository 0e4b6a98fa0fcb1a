/*
 * Runs the account deletion screen. Tapping the button opens a confirmation dialog, and confirming
 * creates the authentication manager and asks the presenter to delete the account. The presenter
 * then calls back through IDeleteAccountView: onLoading shows a loading dialog and onEndLoading
 * hides it. After that, onAccountDeleted clears stored credentials and logs out, or onError opens
 * a network or server error popup. mProgressDialog and mAuthenticationManager carry state between
 * these callbacks, and every popup goes through showAnalyticsDialog and is closed through
 * mGFAnalyticsDialog.
 */
package com.cytanix.account.deleteaccount

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.cytanix.account.R
import com.cytanix.analyticsviewcomponent.GFAnalyticsFragment
import com.cytanix.analyticsviewcomponent.dialog.GFAnalyticsDialogButton
import com.cytanix.analyticsviewcomponent.onClick
import com.cytanix.gfcognito.api_client.GFCAPIClient
import com.cytanix.gfcognito.error.GFCHTTPError
import com.cytanix.gflocalauthentication.manager.GFAuthenticationManager
import com.cytanix.segment.GFAnalyticsPage
import com.cytanix.uikit.enums.GFButtonStyle
import com.cytanix.uikit.enums.GFItemImage
import com.cytanix.uikit.loading.LoadingDialog
import com.cytanix.uikit.uibutton.GFUIButton

class DeleteAccountFragment : GFAnalyticsFragment(), IDeleteAccountView {
    /**
     * The presenter keeps this fragment as its view, so its callbacks act on this instance.
     */
    private val presenter = DeleteAccountPresenter(this)

    var onDeleteAccountTapped: (() -> Unit)? = null

    private var mProgressDialog: LoadingDialog? = null

    /**
     * Set only when the user confirms deletion; onAccountDeleted builds a new manager if it is
     * still null.
     */
    private var mAuthenticationManager: GFAuthenticationManager? = null

    /**
     * Page reported for this screen; the network error popup nests it, as
     * NetworkErrorPopup(DeleteAccount).
     */
    override var analyticsPage: GFAnalyticsPage = GFAnalyticsPage.DeleteAccount

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view =
            inflater.inflate(R.layout.fragment_delete_account, container, false)

        val button = view.findViewById<GFUIButton>(R.id.button_delete_account)
        // The button only opens the confirmation dialog; no request is sent until the user
        // confirms.
        button.onClick { deleteAccountTapped() }

        return view
    }

    private fun deleteAccountTapped() {
        // Two buttons: the first closes the dialog, creates the authentication manager and starts
        // deletion, while the yellow one only closes the dialog.
        showAnalyticsDialog(
            analyticsPage = GFAnalyticsPage.DeleteAccountConfirmationPopup,
            image = GFItemImage.CIRCLE_EXCLAMATION_RED.resource,
            header = getString(R.string.delete_account_popup_title),
            content = getString(R.string.delete_account_popup_message),
            buttons = listOf(
                GFAnalyticsDialogButton(
                    itemTitle = getString(R.string.delete_account_popup_confirm_button),
                    onItemClick = {
                        mGFAnalyticsDialog?.closeDialog()

                        mAuthenticationManager = GFAuthenticationManager(requireActivity())
                        presenter.deleteAccount()
                    }
                ),
                GFAnalyticsDialogButton(
                    itemTitle = getString(R.string.go_back_button_label),
                    buttonStyle = GFButtonStyle.YELLOW,
                    onItemClick = {
                        mGFAnalyticsDialog?.closeDialog()
                    }
                )
            )
        )
    }

    /**
     * A GFCHTTPError.Network goes to the network popup and every other error to the server error
     * popup, the same choice onError makes.
     */
    fun showErrorPopUp(error: GFCHTTPError) {
        when (error) {
            is GFCHTTPError.Network -> showNetworkErrorPopup()
            else -> showServerErrorPopup()
        }
    }

    private fun showNetworkErrorPopup() {
        showAnalyticsDialog(
            analyticsPage = GFAnalyticsPage.NetworkErrorPopup(GFAnalyticsPage.DeleteAccount),
            image = GFItemImage.CIRCLE_EXCLAMATION_RED.resource,
            header = getString(R.string.network_error_popup_header),
            content = getString(R.string.network_error_popup_content),
            buttons = listOf(
                GFAnalyticsDialogButton(
                    itemTitle = getString(R.string.ok_got_it_button_label),
                    onItemClick = { mGFAnalyticsDialog?.closeDialog() }
                )
            )
        )
    }

    private fun showServerErrorPopup() {
        // The try again button only closes the popup; it does not send the request again.
        showAnalyticsDialog(
            analyticsPage = GFAnalyticsPage.DeleteAccountServerError,
            image = GFItemImage.CIRCLE_EXCLAMATION_RED.resource,
            header = getString(R.string.delete_account_server_error_title),
            content = getString(R.string.delete_account_server_error_message),
            buttons = listOf(
                GFAnalyticsDialogButton(
                    itemTitle = getString(R.string.try_again_button_label),
                    onItemClick = { mGFAnalyticsDialog?.closeDialog() }
                )
            )
        )
    }

    /**
     * Called by the presenter before the request starts; isCancelable false keeps the user from
     * dismissing the dialog while the call runs.
     */
    override fun onLoading() {
        val publishMsg = getString(R.string.loadingPublishMsg)
        mProgressDialog = LoadingDialog(publishMsg)
        mProgressDialog?.isCancelable = false
        mProgressDialog?.show(requireFragmentManager(), "loading_dialog")
    }

    override fun onEndLoading() {
        // Does nothing if onLoading never created a dialog, or once this screen is gone.
        if (isAdded) mProgressDialog?.dismiss()
    }

    override fun onAccountDeleted() {
        // The deleted account's stored sign-in goes, then the session logs out. No popup is shown.
        (mAuthenticationManager ?: GFAuthenticationManager(requireActivity()))
            .mLocalAuthorization.removeSecureCredentials()
        GFCAPIClient.authSession.logout()
    }

    /**
     * The presenter's error callback: a Network error opens the network popup, and any other
     * subtype opens the server error popup.
     */
    override fun onError(error: GFCHTTPError) = when (error) {
        is GFCHTTPError.Network -> showNetworkErrorPopup()
        else -> showServerErrorPopup()
    }
}
