/*
 * Drives the rescue screen's loading flow. It checks the rescue status first, and it fetches the
 * user's policies only when no rescue is found. Each request runs in a main-thread coroutine,
 * shows and then hides the view's loading indicator, and drops its result if the controller's
 * current route is no longer the rescue screen. Errors turn into a network-failure or
 * technical-error callback on the view.
 */
package com.garsaria.greenflag.navigation.presenter

import androidx.fragment.app.FragmentManager
import com.garsaria.greenflag.common.helper.Route
import com.garsaria.greenflag.common.navigation.IControllerView
import com.garsaria.greenflag.rescueme.view.IRescueMeNavigationView
import com.cytanix.gfcustomersdk.api.GFApiClient
import com.cytanix.gfcustomersdk.api.error.GFAPIError
import com.cytanix.gfcustomersdk.api.error.GFNetworkError
import com.cytanix.gfcustomersdk.api.error.GFRescueError
import com.cytanix.gfcustomersdk.api.policy.apiclient.getPolicies
import com.cytanix.gfcustomersdk.api.rescue.apiclient.getRescueStatus
import com.cytanix.gfcustomersdk.api.result.GFApiResult
import com.cytanix.gfcustomersdk.util.GFInternetConnection
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class RescuePresenter(
    val view: IRescueMeNavigationView,
    val iController: IControllerView,
    val fragmentManager: FragmentManager
) {

    fun getRescueStatus() {
        fetchRescueStatus()
    }

    private fun getPolicies() {
        view.onStartLoad(loadingText = "Fetching policies...")

        // Dispatchers.Main keeps the view callbacks on the UI thread. GlobalScope jobs are not
        // tied to the screen's lifetime, so the route check below is what stops stale results from
        // reaching the view.
        GlobalScope.launch(Dispatchers.Main) {
            val result = GFApiClient.getPolicies()

            // Loading ends before the route check, so the indicator is cleared even when the
            // result is thrown away.
            view.onEndLoad()

            // Ignore the result if the user has navigated away from the rescue screen
            if (iController.currentRoute != Route.Rescue()) {
                return@launch
            }
            when (result) {
                is GFApiResult.Success -> {
                    view.onPolicySuccessResult(result.data)
                }
                is GFApiResult.Error -> {
                    handleError(result.error)
                }
            }
        }
    }

    private fun handleError(error: GFAPIError) {
        view.onEndLoad()
        // Only a GFNetworkError reaches onNetworkFailure. Every other error shows a generic
        // technical error with no detail.
        if (error is GFNetworkError) view.onNetworkFailure(error)
        else view.onTechnicalError(null)
    }

    private fun fetchRescueStatus() {
        view.onStartLoad(loadingText = "Checking rescue status...")

        GlobalScope.launch(Dispatchers.Main) {
            val result = GFApiClient.getRescueStatus()

            view.onEndLoad()

            // This is the same stale-result guard as in the policy request.
            if (iController.currentRoute != Route.Rescue()) {
                return@launch
            }
            when (result) {
                is GFApiResult.Success -> {
                    view.updateRescueStatus(result.data)
                }
                is GFApiResult.Error -> {
                    handleRescueStatusError(result.error);
                }
            }
        }
    }

    private fun handleRescueStatusError(error: GFAPIError) {
        // No active rescue: fall back to loading the user's policies
        if (error === GFRescueError.RESCUE_NOT_FOUND) {
            // The === test matches only this exact constant. The rescue handler is cancelled
            // before the policy request starts its own loading cycle.
            view.cancelRescueHandler()
            getPolicies()
        } else {
            view.onTechnicalError(null)
        }
    }

    fun deleteRescue() {
        // When offline, it reports NO_NETWORK to the view and then clears the loading indicator.
        if (!GFInternetConnection.isNetworkAvailable()) {
            view.onNetworkFailure(GFNetworkError.NO_NETWORK)
            view.onEndLoad()
        }
    }
}
