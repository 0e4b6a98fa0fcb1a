/*
 * Shows why adding a policy failed and offers three ways on. Try again pops the parent back stack,
 * done clears the whole back stack and then calls doExecute on the navigation object, and call
 * opens a call popup for the rescue team. The header, the body and the button set-up are chosen
 * from the error's type when the view is built. newInstance sets error and iNavigation directly on
 * the fragment. Both must be set before onCreateView runs, because reading an unset lateinit
 * property throws.
 */
package com.garsaria.greenflag.features.mycover.adddirectpolicyfail.fragment

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import com.garsaria.greenflag.R
import com.garsaria.greenflag.features.mycover.view.IMyCoverNavigationView
import com.garsaria.greenflag.library.removeAllFromBackStack
import com.cytanix.analyticsviewcomponent.GFAnalyticsFragment
import com.cytanix.analyticsviewcomponent.dialog.GFAnalyticsDialog
import com.cytanix.analyticsviewcomponent.dialog.GFTeam
import com.cytanix.analyticsviewcomponent.dialog.showGreenFlagCallPopup
import com.cytanix.analyticsviewcomponent.onClick
import com.cytanix.gfcustomersdk.api.error.GFAPIError
import com.cytanix.gfcustomersdk.api.error.GFNetworkError
import com.cytanix.gfcustomersdk.api.error.GFPolicyError
import com.cytanix.segment.GFAnalyticsPage
import com.cytanix.uikit.uibutton.GFUIButton
import com.cytanix.uikit.uitextview.GFUITextView

import org.jetbrains.anko.setTextResource

class AddPolicyFailFragment : GFAnalyticsFragment() {
    override var analyticsPage: GFAnalyticsPage = GFAnalyticsPage.addPolicyFail
    /**
     * Decides the text shown: a network error, a policy error and any other error each get their
     * own wording.
     */
    lateinit var error: GFAPIError
    /**
     * Read only by the done button, through doExecute.
     */
    lateinit var iNavigation: IMyCoverNavigationView
    lateinit var mView: View
    lateinit var mTryAgainButton: GFUIButton
    lateinit var mDoneButton: GFUIButton
    lateinit var mCallButtton: GFUIButton
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // mView must be assigned before initUXComponent, which looks up every control through it.
        mView = inflater.inflate(R.layout.fragment_add_policy_fail, container, false)
        initUXComponent()
        return mView
    }

    private fun initUXComponent() {
        mTryAgainButton = mView.findViewById(R.id.btn_try_again)
        // Pops one entry off the parent fragment manager's back stack, taking the user back to the
        // previous screen to try again.
        mTryAgainButton.onClick { parentFragmentManager.popBackStack() }

        mDoneButton = mView.findViewById(R.id.btn_done)
        // The back stack is cleared first, and only then does doExecute hand control to the
        // navigation object.
        mDoneButton.onClick { parentFragmentManager.removeAllFromBackStack(); iNavigation.doExecute() }

        mCallButtton = mView.findViewById(R.id.btn_call)
        mCallButtton.onClick {
            // activity is null once the fragment is detached, and then the tap does nothing.
            activity?.let { activity ->
                GFAnalyticsDialog(activity).showGreenFlagCallPopup(
                    activity = activity,
                    team = GFTeam.RESCUE,
                    page = GFAnalyticsPage.addPolicyFail,
                    event = GFAnalyticsPage.addPolicyFail
                )
            }
        }

        // Only the policy branch takes text from metadata and can hide the call button or rename
        // try again. The other two branches use fixed string resources and leave both buttons as
        // the layout defines them.
        when (error) {
            is GFNetworkError -> {
                mView.findViewById<GFUITextView>(R.id.tv_add_your_policy_error_header).setTextResource(
                    R.string.add_policy_network_error_header
                )
                mView.findViewById<GFUITextView>(R.id.tv_add_your_policy_error_content).setTextResource(
                    R.string.add_policy_network_error_content
                )
            }
            is GFPolicyError -> {
                // addPolicyFailureInfo supplies title, message, showsCallButton and button1Title.
                // For example, showsCallButton false sets the call button to GONE, so it takes no
                // space in the layout.
                val data = metadata.addPolicyFailureInfo
                mView.findViewById<GFUITextView>(R.id.tv_add_your_policy_error_header).text =
                    data.title
                mView.findViewById<GFUITextView>(R.id.tv_add_your_policy_error_content).text =
                    data.message
                mCallButtton.visibility = if (data.showsCallButton) View.VISIBLE else View.GONE
                mTryAgainButton.text = data.button1Title
            }
            else -> {
                // Any other GFAPIError lands here and gets the could-not-find-your-policy header
                // with the server-error body.
                mView.findViewById<GFUITextView>(R.id.tv_add_your_policy_error_header).setTextResource(
                    R.string.add_policy_we_couldnt_find_your_policy_header
                )
                mView.findViewById<GFUITextView>(R.id.tv_add_your_policy_error_content).setTextResource(
                    R.string.add_policy_server_error_content
                )
            }
        }
    }

    private fun sendEmail() {
        val subject = activity?.getString(R.string.support_greenflag_email_subject)
        val message = activity?.getString(R.string.support_green_flag_email_message)
        Log.i("Send email", "support@helpdesk.example : $subject .. $message")
        val recipients = arrayOf("support@helpdesk.example")
        val intent = Intent(Intent.ACTION_SEND).apply {
            data = Uri.parse("mailto:")
            type = "text/plain"
            putExtra(Intent.EXTRA_EMAIL, recipients)
            putExtra(Intent.EXTRA_SUBJECT, subject)
            putExtra(Intent.EXTRA_TEXT, message)
        }

        try {
            startActivity(Intent.createChooser(intent, "Send mail..."))

        } catch (ex: ActivityNotFoundException) {
            Toast.makeText(activity, "There is no email client installed.", Toast.LENGTH_SHORT).show()
        }
    }

    companion object {
        /**
         * Sets both lateinit fields, so a fragment made here can build its view; one made any
         * other way has neither field set.
         */
        fun newInstance(
            error: GFAPIError,
            navigation: IMyCoverNavigationView
        ): AddPolicyFailFragment {
            val fragment = AddPolicyFailFragment()
            fragment.error = error
            fragment.iNavigation = navigation
            return fragment
        }
    }
}
