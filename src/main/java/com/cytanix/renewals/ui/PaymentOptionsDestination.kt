/*
 * Shows the payment options screen and routes its two choices: monthly payments and the
 * "finalSteps" route.
 */
package com.cytanix.renewals.ui

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.cytanix.renewals.ui.paymentoptions.PaymentOptionsScreen

 class PaymentOptionsDestination(private val navController: NavHostController) {
    @Composable
    operator fun invoke(entry: NavBackStackEntry) {
        PaymentOptionsScreen(
            onNavigateToMonthlyPayments = navController.paymentOptionsAction(),
            onNavigateToFinalSteps = { navController.navigate("finalSteps") },
        )
    }
}
