/*
 * Shows the renewal success dialog with the same exits as the error dialog: going back runs
 * leaveNavGraph, and calling runs leaveNavGraph and then starts the membership team call action.
 */
package com.cytanix.renewals.ui

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.cytanix.analyticsviewcomponent.dialog.GFAnalyticsDialogAction
import com.cytanix.analyticsviewcomponent.dialog.GFTeam
import com.cytanix.renewals.ui.renewalsuccessful.RenewalSuccessfulDialog

 class RenewalSuccessfulDestination(private val navController: NavHostController) {
    @Composable
    operator fun invoke(entry: NavBackStackEntry) {
        // Both exits go through leaveNavGraph rather than popBackStack, so neither returns to the
        // final-steps entry that navigated here.
        RenewalSuccessfulDialog(
            onNavigateBack = { navController.leaveNavGraph() },
            onNavigateToCallDialer = {
                navController.leaveNavGraph()
                GFAnalyticsDialogAction.callGreenFlagTeam(navController.context, GFTeam.MEMBERSHIP)
            },
        )
    }
}
