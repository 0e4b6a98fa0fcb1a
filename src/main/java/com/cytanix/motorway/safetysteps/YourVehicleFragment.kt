/*
 * Shows the first safety step, which asks a yes or no question about the user's vehicle. Yes
 * navigates to the wait-in-a-safe-location step through the generated directions. No opens a
 * dialog with a button that prefills 999 in the dialer and a button that just closes the dialog.
 * The binding exists only from onCreateView to onDestroyView, and buttons are wired in
 * onViewCreated inside that window.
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
import com.cytanix.motorway.databinding.FragmentYourVehicleBinding
import com.cytanix.segment.GFAnalyticsPage
import com.cytanix.uikit.enums.GFButtonStyle

class YourVehicleFragment : GFAnalyticsFragment() {
    override var analyticsPage: GFAnalyticsPage? = GFAnalyticsPage.SafetyTipYourVehicle

    private var _binding: FragmentYourVehicleBinding? = null

    /**
     * Throws NullPointerException if read outside the onCreateView to onDestroyView window.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        _binding = FragmentYourVehicleBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // _binding is already set here because onCreateView has run.
        setupButtons()
    }

    private fun setupButtons() {
        binding.buttonYes.setOnClickListener {
            // Moves to the wait-in-a-safe-location step, the next screen in this sequence.
            findNavController().navigate(
                YourVehicleFragmentDirections.actionYourVehicleToWaitInASafeLocation()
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
        call999.onItemClick = {
            this.mGFAnalyticsDialog?.closeDialog()
            val intent = Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", "999", null))
            activity?.startActivity(intent)

        }

        val goBack = GFAnalyticsDialogButton()
        goBack.buttonStyle = GFButtonStyle.YELLOW
        goBack.itemTitle = getString(R.string.motorway_go_back_button_label)
        // Closes the dialog without navigating.
        goBack.onItemClick = {
            this.mGFAnalyticsDialog?.closeDialog()
        }

        // Unlike the next step's popup, this one reports its own page value and uses the general
        // content string rather than the "when not safe" string.
        showAnalyticsDialog(
            GFAnalyticsPage.SafetyTipYourVehicleInformationPopup,
            R.drawable.ic_call_us,
            getString(R.string.call_the_police_popup_header),
            getString(R.string.call_the_police_popup_content),
            null,
            listOf(call999, goBack)
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding lets the view hierarchy be collected while the fragment instance
        // survives.
        _binding = null
    }
}
