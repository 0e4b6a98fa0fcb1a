/*
 * Shows the closed-rescue confirmation screen and wires its two buttons. The go-home button opens
 * a loading dialog that cannot be dismissed, and the call button opens the Green Flag call popup
 * for the rescue team. mView is set here when the view is created, so click handlers only run
 * after that.
 */
package com.garsaria.greenflag.rescue.rmeterminated.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.FragmentActivity

import com.garsaria.greenflag.common.helper.Route
import com.garsaria.greenflag.dialog.LoadingDialog
import com.garsaria.greenflag.rescueme.R
import com.cytanix.analyticsviewcomponent.GFAnalyticsFragment
import com.cytanix.analyticsviewcomponent.dialog.GFAnalyticsDialog
import com.cytanix.analyticsviewcomponent.dialog.GFTeam
import com.cytanix.analyticsviewcomponent.dialog.showGreenFlagCallPopup
import com.cytanix.analyticsviewcomponent.onClick
import com.cytanix.segment.GFAnalyticsPage
import com.cytanix.uikit.uibutton.GFUIButton

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class RescueMeTerminatedFragment(
) : GFAnalyticsFragment() {
    /**
     * This one page value is passed to the call popup as both of its page arguments.
     */
    override var analyticsPage: GFAnalyticsPage = GFAnalyticsPage.closedRescueConfirmation

    /**
     * Reading this before it has been assigned throws an UninitializedPropertyAccessException.
     */
    lateinit var navController: (FragmentActivity, Route) -> Unit
    lateinit var mView: View

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Inflate the layout for this fragment
        mView = inflater.inflate(R.layout.fragment_rescue_terminated, container, false)

        mView.findViewById<GFUIButton>(R.id.rescue_terminated_go_home_btn)
            .onClick {
                deleteRescue()
            }
        mView.findViewById<GFUIButton>(R.id.call_green_flag_btn_id)
            .onClick {
                // activity is null when the fragment is detached, and then no popup is shown.
                activity?.let { activity ->
                    GFAnalyticsDialog(activity).showGreenFlagCallPopup(activity, GFTeam.RESCUE, analyticsPage, analyticsPage)
                }
            }

        return mView
    }

    private fun deleteRescue() {
        val loadingTitle = getString(R.string.rescue_close_loading)
        val fragment = LoadingDialog(loadingTitle)
        // This stops the back key and outside taps from closing the dialog.
        fragment.isCancelable = false
        // The double-bang throws if the fragment is not attached, and the loading title also
        // serves as the dialog's tag.
        fragment.show(fragmentManager!!, loadingTitle)
        GlobalScope.launch(Dispatchers.Main) {
        }
    }
}
