/*
 * Final step of the motorway safety flow, about free recovery: a "no" answer ends the host
 * activity with a result code, while "yes" and "don't know" open a popup offering to dial the free
 * recovery number. onCreateView inflates the layout and passes it to setupButtons, which wires the
 * three answer buttons before the view is returned. Both answers that open the popup share
 * showPopup, so the dialog is built the same way from either button.
 */
package com.cytanix.motorway.safetysteps

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.cytanix.analyticsviewcomponent.GFAnalyticsFragment
import com.cytanix.analyticsviewcomponent.dialog.GFAnalyticsDialogButton
import com.cytanix.motorway.R
import com.cytanix.segment.GFAnalyticsPage
import com.cytanix.uikit.enums.GFButtonStyle
import com.cytanix.uikit.uibutton.GFUIButton

class FreeRecoverySafetyTip : GFAnalyticsFragment() {

    /**
     * Page reported to analytics for this screen; the popup reports under FreeRecoveryZonePopup
     * instead.
     */
    override var analyticsPage: GFAnalyticsPage? = GFAnalyticsPage.FreeRecoveryZone

    companion object {
        /**
         * Result code handed to the host activity on "no", letting the caller tell this exit apart
         * from RESULT_OK (-1) and RESULT_CANCELED (0).
         */
        const val MOTORWAY_SAFETY_TIPS = 10004
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val view = inflater.inflate(R.layout.fragment_free_recovery_safety_tip, container, false)

        setupButtons(view)

        return view

    }

    private fun setupButtons(view: View) {
        view.findViewById<GFUIButton>(R.id.button_no).setOnClickListener {

            // The result is set before finish so the calling activity receives it; if the fragment
            // has no attached activity, both calls are skipped.
            activity?.setResult(MOTORWAY_SAFETY_TIPS)

            activity?.finish()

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
            itemTitle = getString(R.string.motorway_safety_tip_free_recovery_popup_button)
            // Closes the popup first, then opens the dialer prefilled with the number from string
            // resources; ACTION_DIAL makes the user confirm rather than placing the call.
            onItemClick = {
                mGFAnalyticsDialog?.closeDialog()
                activity?.startActivity(Intent(Intent.ACTION_DIAL,
                    Uri.fromParts(
                        "tel",
                        getString(R.string.highways_england_free_recovery_phone_number),
                        null
                    )
                ))

            }
        }

        val dialogButton2 = GFAnalyticsDialogButton().apply {
            buttonStyle = GFButtonStyle.YELLOW
            itemTitle = getString(R.string.motorway_go_back_button_label)
            onItemClick = {
                mGFAnalyticsDialog?.closeDialog()
            }
        }

        // The green button dials and the yellow button only dismisses; they are passed in list
        // order.
        showAnalyticsDialog(
            analyticsPage = GFAnalyticsPage.FreeRecoveryZonePopup,
            image = R.drawable.ic_free_recovery_truck,
            header = getString(R.string.motorway_safety_tip_free_recovery_popup_title),
            content = getString(R.string.motorway_safety_tip_free_recovery_popup_content),
            buttons = listOf(dialogButton1, dialogButton2)
        )
    }
}
