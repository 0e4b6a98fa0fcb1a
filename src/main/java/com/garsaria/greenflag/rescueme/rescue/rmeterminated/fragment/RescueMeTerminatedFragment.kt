/*
 * Shows the closed-rescue confirmation screen through a view binding that exists only between
 * onCreateView and onDestroyView. The go-home button opens a loading dialog that cannot be
 * dismissed. The call button opens the rescue-team call popup, tagged with this screen's analytics
 * page.
 */
package com.garsaria.greenflag.rescueme.rescue.rmeterminated.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.garsaria.greenflag.rescueme.R
import com.garsaria.greenflag.rescueme.databinding.FragmentRescueTerminatedBinding
import com.cytanix.analyticsviewcomponent.GFAnalyticsFragment
import com.cytanix.analyticsviewcomponent.dialog.GFAnalyticsDialog
import com.cytanix.analyticsviewcomponent.dialog.GFTeam
import com.cytanix.analyticsviewcomponent.dialog.showGreenFlagCallPopup
import com.cytanix.analyticsviewcomponent.onClick
import com.cytanix.segment.GFAnalyticsPage
import com.cytanix.uikit.loading.LoadingDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class RescueMeTerminatedFragment: GFAnalyticsFragment() {
    override var analyticsPage: GFAnalyticsPage? = GFAnalyticsPage.closedRescueConfirmation
    private var _binding: FragmentRescueTerminatedBinding? = null
    /**
     * Throws a NullPointerException if read before onCreateView or after onDestroyView, because
     * _binding is null outside that window.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentRescueTerminatedBinding.inflate(inflater, container, false)
        return binding.root

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.rescueTerminatedGoHomeBtn.onClick {
            deleteRescue()
        }

        binding.callGreenFlagBtnId.onClick {
            // activity is null once the fragment is detached, so a tap at that point opens no
            // popup.
            activity?.let {
                GFAnalyticsDialog().showGreenFlagCallPopup(it, GFTeam.RESCUE, GFAnalyticsPage.closedRescueConfirmation, GFAnalyticsPage.closedRescueConfirmation)
            }
        }
    }

    private fun deleteRescue() {
        val loadingString = getString(R.string.rescue_close_loading)
        LoadingDialog(loadingString).also {
            // Back presses and outside taps cannot close the dialog. The same loadingString also
            // serves as its fragment tag.
            it.isCancelable = false
            it.show(parentFragmentManager, loadingString)
        }

        GlobalScope.launch(Dispatchers.Main) {
        }
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so the binding is dropped here to release the old
        // view hierarchy.
        _binding = null
    }

}
