/*
 * Loads the customer's policies through the SDK client behind a loader whose text comes from the
 * loginPublishMsg string resource. getPolicies navigates by itself, but only while the activity is
 * still on the policies route. getPoliciesWithCompletion hands the raw result to a callback
 * without that check. Both await the call in a main-dispatcher coroutine and end the load before
 * acting on the result.
 */
package com.garsaria.greenflag.features.mycover.presenter

import com.garsaria.greenflag.R
import com.garsaria.greenflag.common.helper.Route
import com.garsaria.greenflag.features.mycover.view.IMyCoverNavigationView
import com.garsaria.greenflag.navigation.NavigationControllerActivity
import com.cytanix.gfcustomersdk.api.GFApiClient
import com.cytanix.gfcustomersdk.api.error.GFCommonError
import com.cytanix.gfcustomersdk.api.error.GFNetworkError
import com.cytanix.gfcustomersdk.api.error.GFPolicyError
import com.cytanix.gfcustomersdk.api.policy.apiclient.getPolicies
import com.cytanix.gfcustomersdk.api.policy.model.getpolicy.GFCustomerPolicy
import com.cytanix.gfcustomersdk.api.result.GFApiResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class MyPoliciesPresenter(val mActivity: NavigationControllerActivity, val navigationView: IMyCoverNavigationView
) {

    fun getPolicies(){
        val loginPublishMsg = mActivity.getString(R.string.loginPublishMsg)

        navigationView.onStartLoad(loginPublishMsg)
        GlobalScope.launch (Dispatchers.Main){
            val customerPolicyResult = GFApiClient.getPolicies()
            navigationView.onEndLoad()
            // Drop the result if the user has left the policies screen
            if (mActivity.currentRoute != Route.Policies()) {
                return@launch
            }
            when(customerPolicyResult)
            {
                is GFApiResult.Success -> {
                    navigationView.gotoCustomerPolicy(customerPolicyResult.data)
                }
                is GFApiResult.Error -> {
                    // Only network, policy and common errors lead anywhere; as a statement with no
                    // else branch, any other error kind ends the coroutine with the loader hidden
                    // and no navigation.
                    when (customerPolicyResult.error)
                    {
                        is GFNetworkError -> navigationView.onNetworkFailure()

                        is GFPolicyError, is GFCommonError -> navigationView.gotoTechnicalErrorScreen()

                    }
                }
                else -> {}
            }
        }
    }

    fun getPoliciesWithCompletion(completion: (result: GFApiResult<GFCustomerPolicy>) -> Unit){
        val loginPublishMsg = mActivity.getString(R.string.loginPublishMsg)

        navigationView.onStartLoad(loginPublishMsg)
        GlobalScope.launch (Dispatchers.Main){
            val customerPolicyResult = GFApiClient.getPolicies()
            navigationView.onEndLoad()
            // The callback runs on the main dispatcher after the loader is hidden, even if the
            // user has left the policies screen, so any route check is left to the caller.
            completion(customerPolicyResult)
        }
    }
}
