/*
 * Defines the route names and builds the renewal navigation graph, which starts at
 * check-your-details. Some destinations take policyId as an argument whose default is the policyId
 * passed in, so navigating by a bare route still gives them the id. Screens move on through
 * navController.navigate, and dialogs close with popBackStack. leaveNavGraph closes the whole
 * flow, together with the fragment that hosts it.
 */
package com.cytanix.renewals.ui

import android.content.Context
import android.content.ContextWrapper
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.dialog
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import com.cytanix.analyticsviewcomponent.dialog.GFAnalyticsDialogAction
import com.cytanix.analyticsviewcomponent.dialog.GFTeam
import com.cytanix.renewals.ui.checkyourdetails.CheckYourDetailsScreen
import com.cytanix.renewals.ui.checkyourdetails.CheckYourDetailsViewModel
import com.cytanix.renewals.ui.finalsteps.FinalStepsViewModel
import com.cytanix.renewals.ui.updateyourpolicy.UpdateYourPolicyDialog

/**
 * Routes have no placeholders; navigate uses these exact names, and arguments come only from
 * defaults.
 */
internal const val ROUTE_CHECK_YOUR_DETAILS = "checkYourDetails"
internal const val ROUTE_UPDATE_YOUR_POLICY = "updateYourPolicy"
internal const val ROUTE_PAYMENT_OPTIONS = "paymentOptions"
internal const val ROUTE_PAY_MONTHLY = "payMonthly"
internal const val ROUTE_FINAL_STEPS = "finalSteps"
internal const val ROUTE_RENEWAL_SUCCESSFUL = "renewalSuccessful"
internal const val ROUTE_RENEWAL_ERROR = "renewalError"

/**
 * The renewal flow for one policy. Every destination carries the policy id as its "policyId"
 * argument, so each view model reads it from its SavedStateHandle.
 */
@Composable
fun RenewalsNavHost(
    policyId: String,
    navController: NavHostController = rememberNavController(),
) {
    // Because of the default, navigate("paymentOptions") gives that entry policyId equal to this
    // function's policyId without putting it in the route.
    val policyIdArgument = listOf(navArgument("policyId") {
        type = NavType.StringType
        defaultValue = policyId
    })

    NavHost(navController = navController, startDestination = ROUTE_CHECK_YOUR_DETAILS) {
        composable(ROUTE_CHECK_YOUR_DETAILS, arguments = policyIdArgument) {
            // Inside a composable destination the view model belongs to that back-stack entry, so
            // it is cleared when the entry is popped.
            val viewModel: CheckYourDetailsViewModel =
                viewModel(factory = CheckYourDetailsViewModel.Factory)
            // Each new value of detailLines recomposes the screen.
            val detailLines by viewModel.detailLines.collectAsState()
            CheckYourDetailsScreen(
                detailLines = detailLines,
                onNavigateToUpdateYourPolicy = { navController.navigate(ROUTE_UPDATE_YOUR_POLICY) },
                onNavigateToPaymentOptions = { navController.navigate(ROUTE_PAYMENT_OPTIONS) },
            )
        }
        // Shown over check-your-details; the dialog is popped before the dialer opens, so Back
        // from the call returns to that screen.
        dialog(ROUTE_UPDATE_YOUR_POLICY) {
            UpdateYourPolicyDialog(
                onNavigateToCallDialer = {
                    navController.popBackStack()
                    GFAnalyticsDialogAction.callGreenFlagTeam(navController.context, GFTeam.MEMBERSHIP)
                },
                onNavigateBack = { navController.popBackStack() },
            )
        }
        // PaymentOptionsDestination returns a composable that takes the entry, and it is called
        // here with that entry.
        composable(ROUTE_PAYMENT_OPTIONS, arguments = policyIdArgument) { entry ->
            PaymentOptionsDestination(navController)(entry)
        }
        dialog(ROUTE_PAY_MONTHLY) { entry ->
            PayMonthlyDestination(navController)(entry)
        }
        // The view model is created here, scoped to this entry, and handed to the destination.
        composable(ROUTE_FINAL_STEPS, arguments = policyIdArgument) { entry ->
            val viewModel: FinalStepsViewModel = viewModel(factory = FinalStepsViewModel.Factory)
            FinalStepsDestination(viewModel, navController)(entry)
        }
        // The one dialog that also gets the policyId argument.
        dialog(ROUTE_RENEWAL_SUCCESSFUL, arguments = policyIdArgument) { entry ->
            RenewalSuccessfulDestination(navController)(entry)
        }
        dialog(ROUTE_RENEWAL_ERROR) { entry ->
            RenewalErrorDestination(navController)(entry)
        }
    }
}

/**
 * The action of "Switch to monthly payment": opens the pay-monthly dialog.
 */
fun NavHostController.paymentOptionsAction(): () -> Unit = {
    navigate(ROUTE_PAY_MONTHLY)
}

/**
 * Leaves the whole renewal flow: empties this graph's back stack and pops the fragment that hosts
 * it, which returns to the screen the flow was opened from.
 */
fun NavHostController.leaveNavGraph() {
    // With inclusive set to true, every entry of this graph is removed, not only the ones above
    // it.
    popBackStack(graph.id, inclusive = true)
    // navController.context may be wrapped. If no FragmentActivity or RenewPolicyFragment is
    // found, the chain stops and no fragment is popped.
    context.findFragmentActivity()
        ?.supportFragmentManager
        ?.findRenewPolicyFragment()
        ?.parentFragmentManager
        ?.popBackStack()
}

/**
 * Follows ContextWrapper.baseContext until a FragmentActivity is reached; any other context gives
 * null.
 */
private tailrec fun Context.findFragmentActivity(): FragmentActivity? = when (this) {
    is FragmentActivity -> this
    is ContextWrapper -> baseContext.findFragmentActivity()
    else -> null
}

/**
 * Depth-first search over fragments in list order, including their child managers. The first match
 * is returned.
 */
private fun FragmentManager.findRenewPolicyFragment(): RenewPolicyFragment? =
    fragments.firstNotNullOfOrNull {
        // The fragment's parentFragmentManager then pops its own last back-stack transaction.
        it as? RenewPolicyFragment ?: it.childFragmentManager.findRenewPolicyFragment()
    }
