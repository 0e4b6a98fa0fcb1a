/*
 * Renders the final-steps screen with a view model supplied at construction, sending its success
 * outcome to the "renewalSuccessful" route and its error outcome to the "renewalError" route.
 */
package com.cytanix.renewals.ui

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.cytanix.renewals.ui.finalsteps.FinalStepsScreen
import com.cytanix.renewals.ui.finalsteps.FinalStepsViewModel

 class FinalStepsDestination(
    private val finalStepsViewModel: FinalStepsViewModel,
    private val navController: NavHostController,
) {
    @Composable
    operator fun invoke(entry: NavBackStackEntry) {
        FinalStepsScreen(
            viewModel = finalStepsViewModel,
            onNavigateToRenewalSuccessful = { navController.navigate("renewalSuccessful") },
            onNavigateToRenewalError = { navController.navigate("renewalError") },
        )
    }
}
