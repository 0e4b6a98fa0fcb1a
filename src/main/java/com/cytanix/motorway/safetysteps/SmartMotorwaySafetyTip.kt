/*
 * Middle step of the safety flow, about smart motorways: "no" moves on to the free recovery tip,
 * while "yes" and "don't know" open a popup offering to call 999 or go back. onCreateView inflates
 * the layout and passes it to setupButtons. Both popup buttons close the dialog through
 * mGFAnalyticsDialog before doing anything else, so the dialer never opens over a visible popup.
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

class SmartMotorwaySafetyTip : GFAnalyticsFragment() {

    /**
     * Analytics page for this screen; the popup reports separately as SmartMotorwayPopup.
     */
    override var analyticsPage: GFAnalyticsPage? = GFAnalyticsPage.SafetyTipSmartMotorway

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val view = inflater.inflate(R.layout.fragment_smart_motorway_safety_tip, container, false)

        setupButtons(view)

        return view

    }

    private fun setupButtons(view: View) {
        view.findViewById<GFUIButton>(R.id.button_no).setOnClickListener {

            // Goes forward to FreeRecoverySafetyTip using the action id that
            // SmartMotorwaySafetyTipDirections also wraps.
            findNavController().navigate(
                R.id.action_smartMotorwaySafetyTip_to_freeRecoverySafetyTip
            )

        }

        view.findViewById<GFUIButton>(R.id.button_yes).setOnClickListener {

            showPopup()

        }

        view.findViewById<GFUIButton>(R.id.button_dont_know).setOnClickListener {
            showPopup()
        }
    }

    private fun showPopup() {
        val dialogButton1 = GFAnalyticsDialogButton().apply {
            buttonStyle = GFButtonStyle.GREEN
            itemTitle = getString(R.string.call_999)
            // Closes the popup before opening the dialer; activity?. skips the dial if the
            // fragment is no longer attached.
            onItemClick = {
                mGFAnalyticsDialog?.closeDialog()
                activity?.startActivity(Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", "999", null)))
            }
        }

        val dialogButton2 = GFAnalyticsDialogButton().apply {
            buttonStyle = GFButtonStyle.YELLOW
            itemTitle = getString(R.string.motorway_go_back_button_label)
            onItemClick = {
                mGFAnalyticsDialog?.closeDialog()
            }
        }

        // Same popup shape as the vehicle location tip; only the analytics page and the content
        // text differ.
        showAnalyticsDialog(
            analyticsPage = GFAnalyticsPage.SmartMotorwayPopup,
            image = R.drawable.ic_call_us,
            header = getString(R.string.motorway_safety_tip_call_999),
            content = getString(R.string.motorway_safety_tip_smart_motorway_popup_content),
            buttons = listOf(dialogButton1, dialogButton2)
        )
    }
}
