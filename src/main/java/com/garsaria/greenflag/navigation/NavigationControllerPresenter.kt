/*
 * Loads the customer's policies away from the main thread and hands the result to a view, showing
 * a loading indicator for the rescue route in the meantime. fetchCustomerPolicy launches on the UI
 * context and switches to the async context for the API call. It then comes back to the UI context
 * to hide the loader and deliver the result.
 */
package com.garsaria.greenflag.navigation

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

class NavigationControllerPresenter internal constructor(
    val mView: IControllerView,
    private val uiContext: CoroutineContext = Dispatchers.Main,
    private val asyncContext: CoroutineContext = Dispatchers.IO
) : CoroutineScope {

    /**
     * Parent job of every coroutine this presenter launches, combined with the UI context below.
     */
    private var job: Job = Job()
    override val coroutineContext: CoroutineContext
        get() = uiContext + job

    fun fetchCustomerPolicy() = launch {
        mView.showLoading(Route.Rescue(), "Fetching policies...")
        val result = fetchCustomerPolicies()
        onCompletion(result)
    }

    private fun onCompletion(customerPolicyResult: GFApiResult<GFCustomerPolicy>) {
        mView.hideLoading(Route.Rescue())
        mView.onResult(customerPolicyResult)
    }

    /**
     * withContext suspends the caller until the API call finishes on the async context, then
     * resumes on the UI context.
     */
    private suspend fun fetchCustomerPolicies(): GFApiResult<GFCustomerPolicy> = withContext(asyncContext){
        GFApiClient.getPolicies()
    }
}
