/*
 * Step about the vehicle's location: "yes" navigates on to the smart motorway tip, and "no" opens
 * a popup offering to dial 999 or go back. onCreateView inflates the layout, and setupButtons
 * attaches the two listeners to it. showPopup builds the two dialog buttons and hands them, with
 * the page, image and texts, to showAnalyticsDialog.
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
import com.cytanix.segment.GFAnalyticsPage
import com.cytanix.uikit.enums.GFButtonStyle
import com.cytanix.uikit.uibutton.GFUIButton

class VehicleLocationSafetyTip : GFAnalyticsFragment() {

    /**
     * Analytics page for this screen; the popup reports separately as VehicleLocationPopup.
     */
    override var analyticsPage: GFAnalyticsPage? = GFAnalyticsPage.SafetyTipVehicleLocation

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val view = inflater.inflate(R.layout.fragment_vehicle_location_safety_tip, container, false)

        setupButtons(view)

        return view
    }

    private fun setupButtons(view: View) {
        view.findViewById<GFUIButton>(R.id.button_yes).setOnClickListener {

            // Moving on needs this fragment to be hosted by a NavController whose graph holds this
            // action; findNavController throws if there is none.
            findNavController().navigate(
                R.id.action_vehicleLocationSafetyTip_to_smartMotorwaySafetyTip
            )

        }

        view.findViewById<GFUIButton>(R.id.button_no).setOnClickListener {
            showPopup()
        }

    }

    private fun showPopup() {
        val dialogButton1 = GFAnalyticsDialogButton().apply {
            buttonStyle = GFButtonStyle.GREEN
            itemTitle = getString(R.string.call_999)
            // Green button: closes the popup, then opens the dialer prefilled with 999 without
            // placing the call.
            onItemClick = {
                mGFAnalyticsDialog?.closeDialog()
                activity?.startActivity(Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", "999", null)))
            }
        }

        val dialogButton2 = GFAnalyticsDialogButton().apply {
            buttonStyle = GFButtonStyle.YELLOW
            itemTitle = getString(R.string.motorway_go_back_button_label)
            // Yellow button only dismisses the popup, which leaves the user on this screen to
            // answer again.
            onItemClick = {
                mGFAnalyticsDialog?.closeDialog()
            }
        }

        showAnalyticsDialog(
            analyticsPage = GFAnalyticsPage.VehicleLocationPopup,
            image = R.drawable.ic_call_us,
            header = getString(R.string.motorway_safety_tip_call_999),
            content = getString(R.string.motorway_safety_tip_vehicle_location_popup_content),
            buttons = listOf(dialogButton1, dialogButton2)
        )
    }
}
