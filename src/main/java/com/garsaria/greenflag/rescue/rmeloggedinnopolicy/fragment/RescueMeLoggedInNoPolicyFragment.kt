/*
 * Shows the screen for a logged-in user who has no policy. It offers two buttons: one adds a
 * policy and the other calls the rescue team. The add button sends the user to Route.POLICIES
 * through the navigation stored in the companion object by newInstance. The call button opens the
 * rescue-team call popup on the host activity.
 */
package com.garsaria.greenflag.rescue.rmeloggedinnopolicy.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.garsaria.greenflag.common.helper.Route
import com.garsaria.greenflag.rescueme.R
import com.garsaria.greenflag.rescueme.view.IRescueMeNavigationView
import com.cytanix.analyticsviewcomponent.GFAnalyticsFragment
import com.cytanix.analyticsviewcomponent.dialog.GFAnalyticsDialog
import com.cytanix.analyticsviewcomponent.dialog.GFTeam
import com.cytanix.analyticsviewcomponent.dialog.showGreenFlagCallPopup
import com.cytanix.analyticsviewcomponent.onClick
import com.cytanix.segment.GFAnalyticsPage
import com.cytanix.uikit.uibutton.GFUIButton

class RescueMeLoggedInNoPolicyFragment : GFAnalyticsFragment() {

    companion object {
        /**
         * The navigation is held in the companion object, so every instance shares it and the last
         * newInstance call wins. The add policy button does nothing if newInstance was never called.
         */
        lateinit var iNavigation: IRescueMeNavigationView
        /**
         * Gives null instead of throwing when newInstance has not set the navigation, so the click
         * handler can skip it.
         */
        private fun navigationOrNull(): IRescueMeNavigationView? =
            if (::iNavigation.isInitialized) iNavigation else null
        /**
         * Stores the navigation before the fragment is built, so a later newInstance call also
         * changes where earlier instances navigate.
         */
        fun newInstance(navigation: IRescueMeNavigationView): Fragment {
            iNavigation = navigation
            return RescueMeLoggedInNoPolicyFragment()
        }
    }

    override var analyticsPage: GFAnalyticsPage? = GFAnalyticsPage.rescueMeNoPolicies

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        val view: View = inflater.inflate(R.layout.fragment_rescue_logged_in_no_policy, container, false)


        val addPolicy: GFUIButton = view.findViewById(R.id.add_a_policy_btn)
        addPolicy.onClick {
            navigationOrNull()?.goToScreen(Route.POLICIES)
        }

        val rescue: GFUIButton = view.findViewById(R.id.rescue_logged_in_no_policy_call_button)
        rescue.onClick {
            // activity is null once the fragment is detached, and then the click does nothing.
            val activity = activity
            activity?.let {
                val mGFAnalyticsDialog = GFAnalyticsDialog(it)
                // The no-policies page is passed as both analytics pages, so the popup reports
                // under the same page as this fragment.
                mGFAnalyticsDialog.showGreenFlagCallPopup(
                    it, GFTeam.RESCUE,
                    GFAnalyticsPage.rescueMeNoPolicies,
                    GFAnalyticsPage.rescueMeNoPolicies)
            }
        }

        return view
    }

}
