/*
 * Shows the screen for a user with no policy, offering two actions: adding a policy through the
 * navigation controller's route listener, or calling the rescue team through a popup. The
 * controller is read from the navigation arguments in onCreate and used later by the button
 * handler. The view binding exists only from onCreateView until onDestroyView.
 */
package com.garsaria.greenflag.rescueme.rescuestatus.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.navArgs
import com.garsaria.greenflag.common.helper.Route
import com.garsaria.greenflag.common.navigation.GFNavigationController
import com.garsaria.greenflag.rescueme.databinding.FragmentRescueLoggedInNoPolicyBinding
import com.cytanix.analyticsviewcomponent.GFAnalyticsFragment
import com.cytanix.analyticsviewcomponent.dialog.GFAnalyticsDialog
import com.cytanix.analyticsviewcomponent.dialog.GFTeam
import com.cytanix.analyticsviewcomponent.dialog.showGreenFlagCallPopup
import com.cytanix.analyticsviewcomponent.onClick
import com.cytanix.segment.GFAnalyticsPage

internal class RescueMeNoPolicyFragment : GFAnalyticsFragment() {

    private val args: RescueMeNoPolicyFragmentArgs by navArgs()

    private var navigation: GFNavigationController? = null
    private var _binding: FragmentRescueLoggedInNoPolicyBinding? = null
    /**
     * Throws if read while _binding is null, which is before onCreateView and after onDestroyView,
     * so only touch it in that window.
     */
    private val binding get() = _binding!!

    override var analyticsPage: GFAnalyticsPage? = GFAnalyticsPage.rescueMeNoPolicies

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Read once per fragment instance; a missing or null argument makes the args accessor
        // throw here, not later.
        navigation = args.navigation
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentRescueLoggedInNoPolicyBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Both safe calls mean the tap does nothing if the controller or its listener is null.
        binding.addAPolicyBtn.onClick { navigation?.mRouteListener?.invoke(Route.Policies()) }

        binding.rescueLoggedInNoPolicyCallButton.onClick {
            // If the fragment is no longer attached, activity is null and no popup is shown.
            activity?.let { activity ->
                GFAnalyticsDialog().showGreenFlagCallPopup(
                    activity,
                    GFTeam.RESCUE,
                    GFAnalyticsPage.rescueMeNoPolicies,
                    GFAnalyticsPage.rescueMeNoPolicies
                )
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so the reference is dropped to avoid holding the
        // destroyed view hierarchy.
        _binding = null
    }

}
