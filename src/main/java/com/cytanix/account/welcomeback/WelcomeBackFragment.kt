/*
 * Shows a screen for a returning user whose account still needs verification. It offers three
 * paths: back to login with the email, straight to code entry, or asking the presenter to resend a
 * code. onViewCreated copies email, password and route from the navigation arguments, and every
 * later navigation passes them on. The presenter reports back through IWelcomeBackView: onLoading
 * and onEndLoading drive a loading dialog, and the resend results build popups through showPopup.
 * The view binding is usable only between onCreateView and onDestroyView.
 */
package com.cytanix.account.welcomeback

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.DrawableRes
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs

import com.garsaria.greenflag.common.helper.Route
import com.fullstory.FS
import com.cytanix.account.R
import com.cytanix.account.databinding.FragmentWelcomeBackBinding
import com.cytanix.analyticsviewcomponent.GFAnalyticsFragment
import com.cytanix.analyticsviewcomponent.dialog.GFAnalyticsDialog
import com.cytanix.analyticsviewcomponent.dialog.GFAnalyticsDialogButton
import com.cytanix.analyticsviewcomponent.dialog.GFTeam
import com.cytanix.analyticsviewcomponent.dialog.showGreenFlagCallPopup
import com.cytanix.analyticsviewcomponent.onClick
import com.cytanix.gfcognito.error.GFCHTTPError
import com.cytanix.segment.GFAnalyticsPage
import com.cytanix.uikit.enums.GFButtonStyle
import com.cytanix.uikit.enums.GFItemImage
import com.cytanix.uikit.loading.LoadingDialog

class WelcomeBackFragment: GFAnalyticsFragment(), IWelcomeBackView {

    private var _binding: FragmentWelcomeBackBinding? = null
    /**
     * Non-null view of _binding; reading it before onCreateView or after onDestroyView throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!
    override var analyticsPage: GFAnalyticsPage = GFAnalyticsPage.welcomeBack
    /**
     * Built when the fragment is constructed, with this fragment as its view, so its callbacks
     * land in the overrides below.
     */
    private val mPresenter = WelcomeBackPresenter(this)
    /**
     * Set only in onViewCreated; if reading the arguments fails before this is assigned, any later
     * read throws UninitializedPropertyAccessException.
     */
    lateinit var password: String
    private var mProgressDialog: LoadingDialog? = null
    private var gfAnalyticsDialog: GFAnalyticsDialog? = null
    lateinit var email: String
    /**
     * Stays Route.Rescue() unless args.route is read successfully. It is passed on to the code
     * entry screen.
     */
    private var mRoute: Route = Route.Rescue()

    /**
     * The navArgs delegate reads the fragment's argument bundle lazily, on first access inside
     * onViewCreated.
     */
    val args: WelcomeBackFragmentArgs by navArgs()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentWelcomeBackBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Stores the drawable resource id in the icon view's tag, where code can read it back
        // through getTag.
        binding.ivSecurityIcon.tag = R.drawable.ic_security_icon
       // The arguments are read in order. An exception skips the rest, so a failure on email
       // leaves all three fields at their previous state. The failure is only logged.
       try {
           email = args.email
           password = args.password
           mRoute = args.route
       } catch (e: Exception){
           FS.log_v("WELCOME_BACK", e.localizedMessage)
       }

        setupButtons()
    }

    private fun setupButtons(){
        binding.buttonBackToLogin.onClick {
            // The login destination receives only the email, so that screen can start with it.
            val directions = WelcomeBackFragmentDirections.actionWelcomeBackFragmentToLoginFragment3(email)
            findNavController().navigate(directions)
        }

        binding.buttonAlreadyHaveACode.onClick {
            // Goes to code entry without requesting a new code, carrying the same three values the
            // resend success popup uses.
            val directions = WelcomeBackFragmentDirections.actionWelcomeBackFragmentToAccountVerificationCodeEntryFragment(email, password, mRoute)
            findNavController().navigate(directions)
        }
        binding.buttonGetYourCode.onClick {
            // No navigation happens here. The outcome arrives later through onResendCodeSuccess or
            // onResendCodeError.
            mPresenter.resendConfirmationCode(email)
        }
    }

    override fun onStop() {
        // Dismisses any loading dialog before the fragment stops, so it does not stay on screen
        // after the fragment leaves view.
        onEndLoading()
        super.onStop()
    }

    override fun onEndLoading() {
        mProgressDialog?.dismiss()
    }

    override fun onLoading() {
        val msg = getString(R.string.loadingPublishMsg)
        // Each call creates a fresh dialog and replaces the stored reference. onEndLoading
        // dismisses only the dialog held here.
        mProgressDialog = LoadingDialog(msg)
        // Not cancelable, so the user cannot close it by tapping outside or pressing back while
        // the request runs.
        mProgressDialog?.isCancelable = false
        mProgressDialog?.show(requireFragmentManager(), "loading_dialog")
    }

    override fun onResendCodeSuccess() {
        val popupHeader = getString(R.string.account_verification_resend_code_success_popup_header)
        val popupContent = getString(R.string.account_verification_resend_code_success_popup_content)
        val buttonText = getString(R.string.account_verification_continue_button_label)

        // The only button closes the popup first, then opens code entry with the current email,
        // password and route.
        val dialogButtons = listOf(
            GFAnalyticsDialogButton(itemTitle = buttonText, buttonStyle = GFButtonStyle.GREEN) {
                gfAnalyticsDialog?.closeDialog()
                val directions = WelcomeBackFragmentDirections.actionWelcomeBackFragmentToAccountVerificationCodeEntryFragment(email, password, mRoute)
                findNavController().navigate(directions)
            }
        )

        showPopup(
            header = popupHeader,
            content = popupContent,
            icon = GFItemImage.SECURITY_ICON.resource,
            buttons = dialogButtons,
            popupAnalyticsPageName = GFAnalyticsPage.codeSentSuccessPopup(
                hostPage = GFAnalyticsPage.welcomeBack
            )
        )
    }

    override fun onResendCodeError(error: GFCHTTPError) {
        val activity = requireActivity()

        val callGreenflagButton = GFAnalyticsDialogButton(
            activity.getString(R.string.account_verification_call_green_flag_button_label),
            buttonStyle = GFButtonStyle.YELLOW
        ) { callGreenFlagDialog(gfTeam = GFTeam.APP_SUPPORT) }

        // A network failure gets an acknowledge button and a network popup. Every other error gets
        // a try-again button and a technical popup. Both popups add the shared call button second.
        if (error is GFCHTTPError.Network){

            val okGotItButton = GFAnalyticsDialogButton(
                activity.getString(R.string.account_verification_ok_got_it_button_label),
                buttonStyle = GFButtonStyle.GREEN
            ) {gfAnalyticsDialog?.closeDialog()}

            val popupHeader = activity.getString(R.string.network_error_popup_header)
            val popupContent = activity.getString(R.string.network_error_popup_content)

            showPopup(
                header = popupHeader,
                content = popupContent,
                icon = GFItemImage.CIRCLE_EXCLAMATION_RED.resource,
                buttons = listOf(okGotItButton, callGreenflagButton),
                GFAnalyticsPage.NetworkErrorPopup(GFAnalyticsPage.welcomeBack)
            )

        } else {

            val tryAgainButton = GFAnalyticsDialogButton(
                activity.getString(R.string.account_verification_try_again_button_label),
                buttonStyle = GFButtonStyle.GREEN
            ) {gfAnalyticsDialog?.closeDialog()}

            val popupHeader = activity.getString(R.string.technical_difficulty_popup_header)
            val popupContent = activity.getString(R.string.technical_difficulty_popup_content)

            showPopup(
                header = popupHeader,
                content = popupContent,
                icon = GFItemImage.CIRCLE_CROSS_RED_IN_WHITE_BACKGROUND.resource,
                buttons = listOf(tryAgainButton, callGreenflagButton),
                popupAnalyticsPageName = GFAnalyticsPage.TechnicalErrorPopup(GFAnalyticsPage.welcomeBack)
            )
        }
    }

    /**
     * Stores the dialog in gfAnalyticsDialog so button callbacks can close it. Because it is
     * neither cancelable nor self-dismissing, each button must call closeDialog itself.
     */
    private fun showPopup(
        header: String,
        content: String,
        @DrawableRes icon: Int,
        buttons: List<GFAnalyticsDialogButton>,
        popupAnalyticsPageName: GFAnalyticsPage
    ) {

        val dialog = GFAnalyticsDialog()

        dialog.apply {
            // The dialog records this fragment's page as its parent for analytics, while
            // popupAnalyticsPageName names the popup itself.
            parentScreenName = this@WelcomeBackFragment.analyticsPage

            analyticsPage(popupAnalyticsPageName)
            addIcon(icon)
            addHeader(header)
            addContent(listOf(content))
            // With one button per row, the buttons stack vertically in list order.
            addButtons(buttons, numberOfButtonInARow = 1)
            isCancellable(false)
            isSelfDismissDialog(false)
        }

        // Replaces any earlier reference, so closeDialog in the callbacks acts on the most recent
        // popup only.
        gfAnalyticsDialog = dialog
        gfAnalyticsDialog?.show(requireFragmentManager(), "")
    }

    /**
     * Opens a separate dialog. Its analytics category is the enum constant's name, so
     * GFTeam.APP_SUPPORT gives the category "APP_SUPPORT".
     */
    private fun callGreenFlagDialog(gfTeam: GFTeam) {
        val activity = requireActivity()
        GFAnalyticsDialog().showGreenFlagCallPopup(
            mActivity = activity,
            gfTeam,
            parentScreenName = GFAnalyticsPage.welcomeBack,
            popupScreenName = GFAnalyticsPage.CallGreenFlagAlertPage(
                hostPage = GFAnalyticsPage.welcomeBack,
                category = gfTeam.name
            )
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared after super so the fragment holds no view references once its view is destroyed,
        // and binding cannot be used until onCreateView runs again.
        _binding = null
    }
}
