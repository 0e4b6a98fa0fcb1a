/*
 * Callback that ignores the index it is given and opens the rescue team call action from the held
 * activity.
 */
package com.garsaria.greenflag.rescueme.rescuestatus.fragment

import androidx.fragment.app.FragmentActivity
import com.cytanix.analyticsviewcomponent.dialog.GFAnalyticsDialogAction
import com.cytanix.analyticsviewcomponent.dialog.GFTeam

internal class CallGreenFlagRescueTeam(private val act: FragmentActivity) : (Int) -> Unit
{
    override fun invoke(index: Int) = GFAnalyticsDialogAction.callGreenFlagTeam(act, GFTeam.RESCUE)
}
