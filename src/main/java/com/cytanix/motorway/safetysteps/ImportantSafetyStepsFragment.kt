/*
 * Opening screen of the safety steps: "continue" moves the navigation graph on to the vehicle
 * location tip, and a second button opens the dialer with 999. setupUI must run on the freshly
 * inflated view before it is returned.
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
import com.cytanix.analyticsviewcomponent.onClick
import com.cytanix.motorway.R
import com.cytanix.segment.GFAnalyticsPage
import com.cytanix.uikit.uibutton.GFUIButton

class ImportantSafetyStepsFragment : GFAnalyticsFragment() {

    override var analyticsPage: GFAnalyticsPage? = GFAnalyticsPage.ImportantSafetyChecks

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val view = inflater.inflate(R.layout.fragment_important_safety_steps, container, false)

        setupUI(view)

        return view
    }

    fun setupUI(view: View) {
        view.findViewById<GFUIButton>(R.id.button_continue).setOnClickListener {

            // Uses the raw action id from the navigation graph; the same id backs
            // ImportantSafetyStepsFragmentDirections.
            findNavController().navigate(
                R.id.action_importantSafetyStepsFragment_to_vehicleLocationSafetyTip
            )


        }

        // Wired through the onClick extension from the analytics component, unlike the plain
        // listener above; ACTION_DIAL only prefills 999, and the user still places the call.
        view.findViewById<GFUIButton>(R.id.button_call_999).onClick {
            activity?.startActivity(Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", "999", null)))
        }

    }
}
