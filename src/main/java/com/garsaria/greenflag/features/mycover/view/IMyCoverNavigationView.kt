/*
 * Declares the calls a cover and policy presenter makes on its view: show or end loading, report a
 * network failure, move between policy, provider, bank, service and renewal screens, and show
 * add-policy error popups. It is only an interface, so it holds no state and fixes no call order.
 */
package com.garsaria.greenflag.features.mycover.view

import com.garsaria.greenflag.features.mycover.fragments.addpolicy.addpolicydirectform.AddPolicyIdentifier
import com.cytanix.gfcustomersdk.api.error.GFAPIError
import com.cytanix.gfcustomersdk.api.metadata.metadata.model.GFBank
import com.cytanix.gfcustomersdk.api.metadata.metadata.model.GFCoverProvider
import com.cytanix.gfcustomersdk.api.pendingpolicy.model.GFPendingPolicy
import com.cytanix.gfcustomersdk.api.policy.model.addpolicy.GFAddPolicyBankCustomerRequest
import com.cytanix.gfcustomersdk.api.policy.model.getpolicy.GFCustomerPolicy
import com.cytanix.gfcustomersdk.api.policy.model.getpolicy.GFPolicy
import com.cytanix.gfcustomersdk.api.policy.model.getpolicy.GFService

interface IMyCoverNavigationView {

    fun doExecute()
    /**
     * Callers that omit toRemoveBackStack pass true.
     */
    fun onStartLoad(message: String, toRemoveBackStack: Boolean = true)
    fun onEndLoad()
    fun onNetworkFailure()

    //custom navigation
    fun gotoPolicyOverview(policy: GFPolicy)
    fun gotoCustomerPolicy(customerPolicy: GFCustomerPolicy)
    fun gotoPolicyFail(error: GFAPIError)
    fun gotoPolicyAddSuccess()
    fun gotoSelectCoverProviders()
    fun gotoSelectBankPolicyProviders()
    /**
     * The identifier string is passed on together with an AddPolicyIdentifier that says how it is
     * used.
     */
    fun autoSubmitPendingPolicy(identifier: String, usage: AddPolicyIdentifier)
    fun gotoDirectPolicyProviderFormWithPendingPolicy(pendingPolicy: GFPendingPolicy)
    fun gotoDirectPolicyProviderForm(coverProvider: GFCoverProvider, identifier: AddPolicyIdentifier)
    fun gotoAddYourPolicySelectionPageFragment(coverProvider: GFCoverProvider)
    fun gotoAddPolicyAvailabilityQuestion(coverProvider: GFCoverProvider)
    fun showAddPolicyTechnicalErrorPopup()
    fun showAddPolicyNotFoundErrorPopup()
    fun navigateToRenewals(policyId: String)
    fun gotoService(service: GFService)
    fun gotoBankPolicyProviderForm(bank: GFBank)
    fun gotoTechnicalErrorScreen()
    /**
     * The bank is passed alongside the request it was built for.
     */
    fun addBankPolicy(request: GFAddPolicyBankCustomerRequest, bank: GFBank)
}
