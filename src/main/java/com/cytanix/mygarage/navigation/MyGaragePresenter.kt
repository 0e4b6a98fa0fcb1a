/*
 * Fetches the customer policy and reports the result to the My Garage view. fetchCustomerPolicy
 * launches on the UI context and shows loading. It switches to the async context for the API call,
 * then returns to the UI context to end loading and choose a screen. Both contexts default to Main
 * and IO but are constructor parameters.
 */
package com.cytanix.mygarage.navigation

import com.garsaria.greenflag.common.helper.Route
import com.garsaria.greenflag.common.navigation.IControllerView
import com.cytanix.gfcustomersdk.api.GFApiClient
import com.cytanix.gfcustomersdk.api.policy.apiclient.getPolicies
import com.cytanix.gfcustomersdk.api.policy.model.getpolicy.GFCustomerPolicy
import com.cytanix.gfcustomersdk.api.result.GFApiResult

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import kotlin.coroutines.CoroutineContext

class MyGaragePresenter(private val iNavigationView: IMyGarageNavigationView,
                        private val iControllerView: IControllerView,
                        private val uiContext: CoroutineContext = Dispatchers.Main,
                        private val asyncContext: CoroutineContext = Dispatchers.IO
): CoroutineScope {

    private var job: Job = Job()

    /**
     * Every coroutine launched here runs on the UI context under the single job field.
     */
    override val coroutineContext: CoroutineContext
        get() = uiContext + job

    fun fetchCustomerPolicy(): Job = launch {
            iNavigationView.onStartLoading("Fetching policies...")
            val customerPolicies = fetchCustomerPolicies()
            onCompletion(customerPolicies)
    }

    private suspend fun onCompletion(customerPolicyResult: GFApiResult<GFCustomerPolicy>) = withContext(uiContext) {

        // Loading ends before the route check, so the indicator is hidden even when the result is
        // then dropped.
        iNavigationView.onEndLoading()

        // The user has moved away from My Garage, so the result is no longer shown
        if (iControllerView.currentRoute != Route.MyGarage()) {
            return@withContext
        }

        when (customerPolicyResult) {
            is GFApiResult.Success -> {
                iNavigationView.showMyGarageScreen(customerPolicyResult.data)
            }
            is GFApiResult.CacheSuccess -> {
                // A cached policy opens the same garage screen as a fresh one.
                iNavigationView.showMyGarageScreen(customerPolicyResult.data)
            }
            is GFApiResult.Error -> {
                iNavigationView.showErrorScreen(customerPolicyResult.error)
            }
        }
    }

    private suspend fun fetchCustomerPolicies(): GFApiResult<GFCustomerPolicy> = withContext(asyncContext) {
        // Runs on asyncContext, so the API call does not run on the UI context.
        GFApiClient.getPolicies(true)
    }
}
