/*
 * Adds a bank-customer policy through the SDK client and turns the outcome into navigation on the
 * supplied view. addBankPolicy shows a loader, awaits the request in a main-dispatcher coroutine,
 * hides the loader, and acts only if the activity's current route still equals a fresh
 * Route.Policies(). Errors then go through handleAddPolicyError to a popup or a failure screen.
 */
package com.garsaria.greenflag.features.mycover.presenter

import com.garsaria.greenflag.common.helper.Route
import com.garsaria.greenflag.features.mycover.view.IMyCoverNavigationView
import com.garsaria.greenflag.navigation.NavigationControllerActivity
import com.cytanix.gfcustomersdk.api.GFApiClient
import com.cytanix.gfcustomersdk.api.error.GFCommonError
import com.cytanix.gfcustomersdk.api.error.GFNetworkError
import com.cytanix.gfcustomersdk.api.error.GFPolicyError
import com.cytanix.gfcustomersdk.api.metadata.metadata.model.GFBank
import com.cytanix.gfcustomersdk.api.policy.apiclient.addPolicy
import com.cytanix.gfcustomersdk.api.policy.model.addpolicy.GFAddPolicyBankCustomerRequest
import com.cytanix.gfcustomersdk.api.result.GFApiResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class AddPolicyPresenter(val mActivity: NavigationControllerActivity, val navigationView: IMyCoverNavigationView
) {


    fun addBankPolicy(request: GFAddPolicyBankCustomerRequest, bank: GFBank)
    {
        navigationView.onStartLoad("Adding your policy...", false)
        GlobalScope.launch (Dispatchers.Main){
            val policyResult = GFApiClient.addPolicy(request)

            // Ending the load before the route check means the loader is dismissed even when the
            // result is then dropped.
            navigationView.onEndLoad()

            // Drop the result if the user has left the policies screen
            if (mActivity.currentRoute != Route.Policies()) {
                return@launch
            }

            when(policyResult)
            {
                is GFApiResult.Success -> {
                    navigationView.gotoPolicyAddSuccess()
                }

                is GFApiResult.Error -> {
                    handleAddPolicyError(policyResult)
                }

                else -> {}

            }
        }
    }



  /**
   * Branches are tried in order: a GFNetworkError of any kind is reported as NO_NETWORK, server
   * and invalid-form errors share the technical popup, not-found gets its own popup, and every
   * other error reaches the failure screen unchanged.
   */
  private  fun handleAddPolicyError(result: GFApiResult.Error) {
        when(result.error)
        {
            is GFNetworkError -> navigationView.gotoPolicyFail(GFNetworkError.NO_NETWORK)
            GFCommonError.SERVER_ERROR, GFPolicyError.INVALID_FORM -> {
                navigationView.showAddPolicyTechnicalErrorPopup()
            }
            GFPolicyError.NOT_FOUND -> {
               navigationView.showAddPolicyNotFoundErrorPopup()

            }
            else -> {
                navigationView.gotoPolicyFail(result.error)
            }
        }
    }
}
