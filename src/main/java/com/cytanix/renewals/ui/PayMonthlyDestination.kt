/*
 * Shows the pay-monthly dialog with two exits: going back pops the dialog, and the call option
 * pops it and then starts the membership team call action with the controller's context.
 */
package com.cytanix.renewals.ui

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.cytanix.analyticsviewcomponent.dialog.GFAnalyticsDialogAction
import com.cytanix.analyticsviewcomponent.dialog.GFTeam
import com.cytanix.renewals.ui.paymonthly.RenewalPayMonthlyDialog

internal class PayMonthlyDestination(private val navController: NavHostController) {
    @Composable
    operator fun invoke(entry: NavBackStackEntry) {
        RenewalPayMonthlyDialog(
            onNavigateBack = { navController.popBackStack() },
            onNavigateToCallDialer = {
                navController.popBackStack()
                GFAnalyticsDialogAction.callGreenFlagTeam(navController.context, GFTeam.MEMBERSHIP)
            },
        )
    }
}
