/*
 * Shows the safety step that asks whether the user is waiting in a safe location. Yes moves to the
 * call-your-highway-agency step through the generated directions. No opens a dialog offering to
 * dial 999 or go back. The binding is created in onCreateView, the buttons are wired in
 * onViewCreated, and the binding is cleared in onDestroyView, so it can only be used between those
 * calls.
 */
package com.cytanix.motorway.safetysteps

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import com.cytanix.analyticsviewcomponent.GFAnalyticsFragment
import com.cytanix.analyticsviewcomponent.dialog.GFAnalyticsDialogButton
import com.cytanix.motorway.R
import com.cytanix.motorway.databinding.FragmentWaitInASafeLocationBinding
import com.cytanix.segment.GFAnalyticsPage
import com.cytanix.uikit.enums.GFButtonStyle

class WaitInSafeLocationFragment : GFAnalyticsFragment() {
    override var analyticsPage: GFAnalyticsPage? = GFAnalyticsPage.SafetyTipWaitInASafeLocation

    private var _binding: FragmentWaitInASafeLocationBinding? = null

    /**
     * Throws NullPointerException if read before onCreateView or after onDestroyView.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        _binding = FragmentWaitInASafeLocationBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Runs after onCreateView has returned, so _binding is already set.
        setupButtons()
    }

    private fun setupButtons() {
        binding.buttonYes.setOnClickListener {
            // Uses the action whose destination is the highway agency step.
            findNavController().navigate(
                WaitInSafeLocationFragmentDirections.actionWaitInSafeLocationFragmentToCallYourHighwayAgency()
            )
        }
        binding.buttonNo.setOnClickListener {
            showPopup()
        }
    }

    private fun showPopup() {

        val call999 = GFAnalyticsDialogButton()
        call999.buttonStyle = GFButtonStyle.GREEN
        call999.itemTitle = getString(R.string.call_999)
        // Closes the dialog first. The ?. skips the close when no dialog is held.
        call999.onItemClick = {
            this.mGFAnalyticsDialog?.closeDialog()
            val intent = Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", "999", null))
            activity?.startActivity(intent)

        }

        val goBack = GFAnalyticsDialogButton()
        goBack.buttonStyle = GFButtonStyle.YELLOW
        goBack.itemTitle = getString(R.string.motorway_go_back_button_label)
        // Only closes the dialog and leaves the user on this step.
        goBack.onItemClick = {
            this.mGFAnalyticsDialog?.closeDialog()
        }
        // Reports the popup under its own page value and uses the "when not safe" body text.
        showAnalyticsDialog(
            GFAnalyticsPage.SafetyTipWaitInASafeLocationInformationPopup,
            R.drawable.ic_call_us,
            getString(R.string.call_the_police_popup_header),
            getString(R.string.call_the_police_popup_when_not_safe_content),
            null,
            listOf(call999, goBack)
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view hierarchy is not kept alive while the fragment
        // itself lives on.
        _binding = null
    }
}
