/*
 * Shows the failure screen after adding a policy fails, choosing its header and body text from the
 * API error passed in the fragment arguments. newInstance stores the error under one key, and the
 * lazy error property reads it back the first time it is used, during onViewCreated. The view
 * binding exists only between onCreateView and onDestroyView, so the button getters and text
 * updates must run inside that window. Try again pops the back stack, Done hands control to the
 * navigation callback, and Call opens a rescue-team call popup.
 */
package com.garsaria.greenflag.features.mycover.fragments.addpolicy.addpolicyfail.fragment

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.core.os.BundleCompat

import com.garsaria.greenflag.R
import com.garsaria.greenflag.databinding.FragmentAddPolicyFailBinding
import com.garsaria.greenflag.features.mycover.metadata
import com.garsaria.greenflag.features.mycover.view.IMyCoverNavigationView
import com.fullstory.FS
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

// Fragment that is Shown when Adding a Policy failed
class AddPolicyFailFragment(private val iNavigation: IMyCoverNavigationView) : GFAnalyticsFragment() {
    private var _binding: FragmentAddPolicyFailBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, because _binding is null outside
     * that span.
     */
    private val binding get() = _binding!!

    override var analyticsPage : GFAnalyticsPage = GFAnalyticsPage.addPolicyFail

    /**
     * These getters read binding on each access, so they follow the same lifetime rule as binding.
     */
    private val mTryAgainButton: GFUIButton get() = binding.btnTryAgain
    private val mDoneButton: GFUIButton get() = binding.btnDone
    private val mCallButtton: GFUIButton get() = binding.btnCall

    /**
     * Resolved on first access and then cached. requireArguments and requireNotNull throw if the
     * fragment has no arguments or the stored value is missing or not a GFAPIError.
     */
    private val error by lazy {
        requireNotNull(BundleCompat.getParcelable(requireArguments(), ARG_API_ERROR, GFAPIError::class.java))
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentAddPolicyFailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initUXComponent()
    }

    private fun initUXComponent()
    {
        mTryAgainButton.onClick {
            // Returns to whatever sits beneath this fragment on the parent fragment manager's back
            // stack.
            parentFragmentManager.popBackStack()
        }

        mDoneButton.onClick {
            iNavigation.doExecute()
        }

        mCallButtton.onClick {
            // Does nothing when the fragment is not attached to an activity.
            activity?.let {
                val dialog = GFAnalyticsDialog()
                dialog.showGreenFlagCallPopup(it, gfTeam = GFTeam.RESCUE, parentScreenName = GFAnalyticsPage.addPolicyFail, popupScreenName = GFAnalyticsPage.addPolicyFail)
            }
        }

        // Change view according to network or policy error
        when(error)
        {
            // Network error
            is GFNetworkError ->
            {
                // Branches are checked in order, and the first matching type wins.
                binding.tvAddYourPolicyErrorHeader.setText(R.string.add_policy_network_error_header)
                binding.tvAddYourPolicyErrorContent.setText(R.string.add_policy_network_error_content)
            }
            // custom error
            is GFPolicyError ->
            {
                // For policy errors, the text, the Call button visibility and the Try again label
                // come from shared metadata rather than string resources. In the other branches,
                // the Call button and Try again label keep their layout values.
                val addPolicyFailureInfo = metadata.addPolicyFailureInfo

                binding.tvAddYourPolicyErrorHeader.text = addPolicyFailureInfo.title
                binding.tvAddYourPolicyErrorContent.text = addPolicyFailureInfo.message

                mCallButtton.visibility = if (addPolicyFailureInfo.showsCallButton) View.VISIBLE else View.GONE
                mTryAgainButton.text = addPolicyFailureInfo.button1Title
            }
            else ->
            {
                // Any other GFAPIError gets the generic could-not-find-policy header with the
                // server error body.
                binding.tvAddYourPolicyErrorHeader.setText(R.string.add_policy_we_couldnt_find_your_policy_header)
                binding.tvAddYourPolicyErrorContent.setText(R.string.add_policy_server_error_content)
            }
        }
    }

    /**
     * Builds a plain-text send intent with recipient, subject and body and opens it through a
     * chooser. The subject and message are null when no activity is attached.
     */
    private fun sendEmail()
    {
        val subject = activity?.getString(R.string.support_greenflag_email_subject)
        val message = activity?.getString(R.string.support_green_flag_email_message)
        FS.log_i("Send email", "support@company.example : $subject .. $message")

        val recipients = arrayOf("support@company.example")
        val intent = Intent(Intent.ACTION_SEND)
            .setData(Uri.parse("mailto:"))
            .setType("text/plain")
            .putExtra(Intent.EXTRA_EMAIL, recipients)
            .putExtra(Intent.EXTRA_SUBJECT, subject)
            .putExtra(Intent.EXTRA_TEXT, message)

        try
        {
            startActivity(Intent.createChooser(intent, "Send mail..."))
        } catch (ex: ActivityNotFoundException)
        {
            // Reached when no installed app can handle the chooser intent.
            Toast.makeText(activity, "There is no email client installed.", Toast.LENGTH_SHORT)
                .show()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the reference releases the view hierarchy, since the fragment instance can
        // outlive its view.
        _binding = null
    }

    companion object {
        private const val ARG_API_ERROR = "api_error"

        /**
         * The navigation callback goes to the constructor and the error goes into the arguments
         * bundle, which the error property later reads.
         */
        fun newInstance(error: GFAPIError, navigation: IMyCoverNavigationView): AddPolicyFailFragment
        {
            val fragment = AddPolicyFailFragment(navigation)
            val args = Bundle()
            args.putParcelable(ARG_API_ERROR, error)
            fragment.arguments = args
            return fragment
        }
    }
}
