/*
 * Shows the renewal error dialog, where both dismissing and choosing to call run leaveNavGraph on
 * the controller, and calling also starts the membership team call action with the controller's
 * context.
 */
package com.cytanix.renewals.ui

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.cytanix.analyticsviewcomponent.dialog.GFAnalyticsDialogAction
import com.cytanix.analyticsviewcomponent.dialog.GFTeam
import com.cytanix.renewals.ui.renewalerror.RenewalErrorDialog

 class RenewalErrorDestination(private val navController: NavHostController) {
    @Composable
    operator fun invoke(entry: NavBackStackEntry) {
        RenewalErrorDialog(
            onNavigateToCallDialer = {
                navController.leaveNavGraph()
                GFAnalyticsDialogAction.callGreenFlagTeam(navController.context, GFTeam.MEMBERSHIP)
            },
            onNavigateBack = { navController.leaveNavGraph() },
        )
    }
}
