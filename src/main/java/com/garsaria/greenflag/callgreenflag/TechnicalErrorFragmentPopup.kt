/*
 * Handles a view event by showing a call popup for the rescue team, with the fragment's activity
 * as context and the fragment's page passed for both page arguments.
 */
package com.garsaria.greenflag.callgreenflag

import android.view.View
import com.garsaria.greenflag.common.ui.TechnicalErrorFragment

import com.cytanix.analyticsviewcomponent.dialog.GFAnalyticsDialog
import com.cytanix.analyticsviewcomponent.dialog.GFTeam
import com.cytanix.analyticsviewcomponent.dialog.showGreenFlagCallPopup

import kotlinx.coroutines.CoroutineScope

class TechnicalErrorFragmentPopup(
    private val fragment: TechnicalErrorFragment,
) : suspend (CoroutineScope, View) -> Unit {

    override suspend fun invoke(scope: CoroutineScope, view: View) {
        // If the fragment is not attached to an activity, nothing is shown.
        val context = fragment.activity ?: return
        GFAnalyticsDialog().showGreenFlagCallPopup(
            context,
            GFTeam.RESCUE,
            fragment.page,
            fragment.page,
        )
    }
}
