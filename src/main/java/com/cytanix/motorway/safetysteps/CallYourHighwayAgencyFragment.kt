/*
 * Shows the safety step that tells the user to call their highway agency, and offers a button that
 * closes the host activity with a result code. onCreateView inflates the binding and then fills
 * the content text and wires the button. Both of those steps read the binding through mBinding, so
 * they only work after the inflate. Tapping a link in the content text hands the activity and a
 * team to the dialog action helper.
 */
package com.cytanix.motorway.safetysteps

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.cytanix.analyticsviewcomponent.GFAnalyticsFragment
import com.cytanix.analyticsviewcomponent.dialog.GFAnalyticsDialogAction
import com.cytanix.analyticsviewcomponent.dialog.GFAnalyticsDialogButton
import com.cytanix.analyticsviewcomponent.dialog.GFTeam
import com.cytanix.motorway.R
import com.cytanix.motorway.databinding.FragmentCallYourHighwayAgencyBinding
import com.cytanix.segment.GFAnalyticsPage
import com.cytanix.uikit.enums.GFButtonStyle

class CallYourHighwayAgencyFragment : GFAnalyticsFragment() {

    /**
     * Overrides the base fragment's page property with the value for this screen.
     */
    override var analyticsPage: GFAnalyticsPage? = GFAnalyticsPage.SafetyTipCallYourHighwayAgency

    companion object {
        /**
         * Passed to setResult when the rescue button is tapped, so the activity that launched this
         * one gets this number as the result code.
         */
        const val MOTORWAY_SAFETY_TIPS = 10004
    }

    private var mView: View? = null
    private var binding: FragmentCallYourHighwayAgencyBinding? = null
    /**
     * Non-null view of binding that throws IllegalArgumentException if it is read before
     * onCreateView has assigned binding.
     */
    private val mBinding
        get() = if (binding != null) binding!!
        else throw IllegalArgumentException(Unit.toString())

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentCallYourHighwayAgencyBinding.inflate(inflater, container, false)
        // The root is kept in mView so it can be returned after the setup calls below.
        mView = mBinding.root
        // The setup calls must follow the inflate above, or the mBinding getter would throw.
        configureContent()
        setupButtons()
        return mView
    }

    private fun configureContent() {
        // The string resource carries the links that onLinkTapped receives below.
        mBinding.tvContent.addText(requireActivity().getString(R.string.motorway_safety_tip_call_your_highway_content))
        // Links in the content text dial the matching highway agency
        mBinding.tvContent.onLinkTapped = { _, url ->
            when (url) {
                "app://call_highway_scotland/" -> {
                    // The when has no else branch, so any URL other than these four does nothing.
                    // Each match passes the activity and one team to the dialog action helper.
                    GFAnalyticsDialogAction.callGreenFlagTeam(requireActivity(), GFTeam.HIGHWAY_SCOTLAND)
                }
                "app://call_highway_england/" -> {
                    GFAnalyticsDialogAction.callGreenFlagTeam(requireActivity(), GFTeam.HIGHWAY_ENGLAND)
                }
                "app://call_highway_northern_ireland/" -> {
                    GFAnalyticsDialogAction.callGreenFlagTeam(requireActivity(), GFTeam.UK_EMERGENCY)
                }
                "app://call_highway_wales/" -> {
                    GFAnalyticsDialogAction.callGreenFlagTeam(requireActivity(), GFTeam.HIGHWAY_WALES)
                }
            }
        }
    }

    private fun setupButtons() {
        mBinding.arrangeYourRescueButton.setOnClickListener {
            // setResult runs before finish so that the code is delivered to the caller when the
            // activity closes.
            requireActivity().setResult(MOTORWAY_SAFETY_TIPS)
            requireActivity().finish()
        }
    }

    private fun showPopup() {

        val call999 = GFAnalyticsDialogButton()
        call999.buttonStyle = GFButtonStyle.GREEN
        call999.itemTitle = getString(R.string.call_999)
        call999.onItemClick = {
            this.mGFAnalyticsDialog?.closeDialog()
            val intent = Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", "999", null))
            activity?.startActivity(intent)

        }

        val goBack = GFAnalyticsDialogButton()
        goBack.buttonStyle = GFButtonStyle.YELLOW
        goBack.itemTitle = getString(R.string.motorway_go_back_button_label)
        goBack.onItemClick = {
            this.mGFAnalyticsDialog?.closeDialog()
        }
        showAnalyticsDialog(
            GFAnalyticsPage.SafetyTipWaitInASafeLocationInformationPopup,
            R.drawable.ic_call_us,
            getString(R.string.call_the_police_popup_header),
            getString(R.string.call_the_police_popup_when_not_safe_content),
            null,
            listOf(call999, goBack)
        )
    }
}
