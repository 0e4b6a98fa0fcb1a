/*
 * Handles navigation for the My Cover tab. It builds each screen of the policy list, policy
 * details and add-policy flow and places it on the activity's FragmentManager. Every fragment and
 * both presenters receive this controller as their IMyCoverNavigationView, so their callbacks
 * (goto…, onStartLoad, onEndLoad, error handlers) come back here. doExecute is the entry point: it
 * checks connectivity, pops to the root, sets the current route and asks the policies presenter to
 * load. Failures replace the root with a TechnicalErrorFragment whose retry calls doExecute again,
 * and autoSubmitPendingPolicy rebuilds a three-screen back stack from a stored pending policy.
 */
package com.garsaria.greenflag.features.mycover

import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import com.garsaria.greenflag.R
import com.garsaria.greenflag.common.helper.Route
import com.garsaria.greenflag.common.ui.TechnicalErrorFragment
import com.garsaria.greenflag.features.mycover.fragments.addpolicy.addpolicyavailabilityquestion.AddPolicyAvailabilityQuestionFragment
import com.garsaria.greenflag.features.mycover.fragments.addpolicy.addpolicybankdetail.fragment.AddPolicyBankDetailFragment
import com.garsaria.greenflag.features.mycover.fragments.addpolicy.addpolicydirectform.AddPolicyDirectCustomerFormFragment
import com.garsaria.greenflag.features.mycover.fragments.addpolicy.addpolicydirectform.AddPolicyIdentifier
import com.garsaria.greenflag.features.mycover.fragments.addpolicy.addpolicyfail.fragment.AddPolicyFailFragment
import com.garsaria.greenflag.features.mycover.fragments.addpolicy.addpolicysuccess.AddPolicySuccessFragment
import com.garsaria.greenflag.features.mycover.fragments.addpolicy.addyourpolicyselectionpage.AddYourPolicySelectionPageFragment
import com.garsaria.greenflag.features.mycover.fragments.addpolicy.policycoverpurchaseselection.PolicyCoverPurchaseSelectionFragment
import com.garsaria.greenflag.features.mycover.fragments.addpolicy.policypurchasefrombankselection.PolicyPurchaseFromBankProvidersFragment
import com.garsaria.greenflag.features.mycover.fragments.mypolicies.policies.MyCoverFragment
import com.garsaria.greenflag.features.mycover.fragments.mypolicies.policies.policydetails.MyCoverPolicyDetailsFragment
import com.garsaria.greenflag.features.mycover.fragments.mypolicies.policies.servicedetails.MyCoverPolicyServiceDetailFragment
import com.garsaria.greenflag.features.mycover.presenter.AddPolicyPresenter
import com.garsaria.greenflag.features.mycover.presenter.MyPoliciesPresenter
import com.garsaria.greenflag.features.mycover.view.IMyCoverNavigationView
import com.garsaria.greenflag.navigation.NavigationControllerActivity
import com.garsaria.greenflag.navigation.configureBottomNavigationMenus
import com.garsaria.greenflag.navigation.showMenuItemBadge
import com.cytanix.gfcustomersdk.api.GFApiClient
import com.cytanix.gfcustomersdk.api.error.GFAPIError
import com.cytanix.gfcustomersdk.api.error.GFNetworkError
import com.cytanix.gfcustomersdk.api.metadata.metadata.model.GFBank
import com.cytanix.gfcustomersdk.api.metadata.metadata.model.GFCoverProvider
import com.cytanix.gfcustomersdk.api.pendingpolicy.model.GFPendingPolicy
import com.cytanix.gfcustomersdk.api.pendingpolicy.model.GFPendingPolicyStorageManager
import com.cytanix.gfcustomersdk.api.policy.model.addpolicy.GFAddPolicyBankCustomerRequest
import com.cytanix.gfcustomersdk.api.policy.model.getpolicy.GFCustomerPolicy
import com.cytanix.gfcustomersdk.api.policy.model.getpolicy.GFPolicy
import com.cytanix.gfcustomersdk.api.policy.model.getpolicy.GFService
import com.cytanix.gfcustomersdk.api.result.GFApiResult
import com.cytanix.gfcustomersdk.util.GFInternetConnection
import com.cytanix.renewals.ui.RenewPolicyFragment
import com.cytanix.segment.GFAnalyticsPage
import com.cytanix.segment.GFAppSection
import com.cytanix.uikit.bottomnavigation.menu.GFMenu
import com.cytanix.uikit.ext.popToRoot
import com.cytanix.uikit.ext.push
import com.cytanix.uikit.ext.removeAllFromBackStack
import com.cytanix.uikit.ext.setBackStack
import com.cytanix.uikit.ext.setRoot

/**
 * My Cover MyCover navigation item controller
 *
 * @property mActivity navigation activity
 * @property fragmentManager The system's {@link FragmentManager}.
 */
class MyCoverNavigationItemController(val mActivity: NavigationControllerActivity,
                                      val fragmentManager: FragmentManager) : IMyCoverNavigationView {

    //Presenters
    internal val iNavigation: IMyCoverNavigationView = this
    /**
     * Both presenters get iNavigation, which is this same controller, so they report results
     * through the override methods below rather than touching fragments directly.
     */
    private val policyPresenter = MyPoliciesPresenter(mActivity, iNavigation)
    private val addPolicyPresenter = AddPolicyPresenter(mActivity, iNavigation)

    /**
     * Returns right after showing the network error page when offline, so no popping, route change
     * or fetch happens without a connection.
     */
    override fun doExecute() {
        if (!GFInternetConnection.isNetworkAvailable()) {
            onNetworkFailure()
            return
        }
        // Pops to the root before loading, so a refresh always starts from the tab's first screen;
        // gotoCustomerPolicy later replaces that root.
        fragmentManager.popToRoot()
        mActivity.currentRoute = Route.Policies()
        policyPresenter.getPolicies()
    }

    /**
     * Loading is always shown against Route.Policies, whichever screen asked; removeBackStack
     * additionally clears every pushed fragment before the new content arrives.
     */
    override fun onStartLoad(message: String, removeBackStack: Boolean) {
        mActivity.showLoading(Route.Policies(), message)
        if (removeBackStack) {
            fragmentManager.removeAllFromBackStack()
        }
    }

    /**
     * Hides the loader shown by onStartLoad for the same Route.Policies key, so the two calls must
     * pair on that route.
     */
    override fun onEndLoad() {
        mActivity.hideLoading(Route.Policies())
    }

    /**
     * Uses setRoot, not push, so the policy list replaces whatever root was there and becomes the
     * bottom of the tab's stack.
     */
    override fun gotoCustomerPolicy(customerPolicy: GFCustomerPolicy) {
        val fragment = MyCoverFragment.newInstance(customerPolicy, iNavigation)
        fragmentManager.setRoot(fragment)
    }

    /**
     * Every step of the detail and add-policy flow below is pushed on top, so back returns through
     * the screens in the order they were opened.
     */
    override fun gotoPolicyOverview(policy: GFPolicy) {
        val fragment = MyCoverPolicyDetailsFragment.newInstance(policy, iNavigation)
        fragmentManager.push(fragment)
    }

    override fun gotoSelectCoverProviders() {
        val fragment = PolicyCoverPurchaseSelectionFragment.newInstance(iNavigation)
        fragmentManager.push(fragment)
    }

    override fun gotoAddPolicyAvailabilityQuestion(coverProvider: GFCoverProvider) {
        val fragment = AddPolicyAvailabilityQuestionFragment.newInstance(coverProvider, iNavigation)
        fragmentManager.push(fragment)
    }

    override fun gotoAddYourPolicySelectionPageFragment(coverProvider: GFCoverProvider) {
        val fragment = AddYourPolicySelectionPageFragment.newInstance(coverProvider, iNavigation)
        fragmentManager.push(fragment)
    }

    override fun gotoSelectBankPolicyProviders() {
        val fragment = PolicyPurchaseFromBankProvidersFragment.newInstance(iNavigation)
        fragmentManager.push(fragment)
    }

    override fun gotoDirectPolicyProviderForm(coverProvider: GFCoverProvider, identifier: AddPolicyIdentifier) {
        val fragment = AddPolicyDirectCustomerFormFragment.newInstance(identifier, coverProvider, iNavigation)
        fragmentManager.push(fragment)
    }

    override fun gotoDirectPolicyProviderFormWithPendingPolicy(pendingPolicy: GFPendingPolicy) {
        // Chooses the form mode from the stored fields: policyID "A1" with no vehicleNumber gives
        // POLICY_ID, while a vehicle number being present, or both fields null, gives
        // VEHICLE_REGISTRATION.
        val viewType = if (pendingPolicy.policyID != null && pendingPolicy.vehicleNumber == null) AddPolicyIdentifier.POLICY_ID else  AddPolicyIdentifier.VEHICLE_REGISTRATION
        val fragment = AddPolicyDirectCustomerFormFragment.newInstanceForPendingPolicy(viewType, pendingPolicy, iNavigation)
        fragmentManager.push(fragment)
    }

    override fun gotoPolicyAddSuccess() {
        // Menus are reconfigured and the garage badge is shown only when the API client reports a
        // vehicle in the customer's policy; otherwise only the success screen is pushed.
        if(GFApiClient.isVehicleAvailableInCustomerPolicy()) {
            mActivity.configureBottomNavigationMenus(0, 1, 3, 2, GFMenu.MYCOVER)
            mActivity.showMenuItemBadge(GFMenu.MYGARAGE)
        }

        val fragment = AddPolicySuccessFragment.newInstance(iNavigation)
        fragmentManager.push(fragment)
    }

    override fun gotoPolicyFail(error: GFAPIError) {
        val fragment = AddPolicyFailFragment.newInstance(error, iNavigation)
        fragmentManager.push(fragment)
    }

    override fun showAddPolicyTechnicalErrorPopup() {
        // Looks for the first AddPolicyBankDetailFragment currently held by the manager; if none
        // is attached, the safe call means no popup is shown and nothing else happens.
        val fragment = fragmentManager.fragments.find { it is AddPolicyBankDetailFragment } as? AddPolicyBankDetailFragment
        fragment?.showAddPolicyTechnicalErrorPopup()
    }

    override fun showAddPolicyNotFoundErrorPopup() {
        val fragment = fragmentManager.fragments.find { it is AddPolicyBankDetailFragment } as? AddPolicyBankDetailFragment
        fragment?.showAddPolicyNotFoundErrorPopup()
    }

    override fun gotoBankPolicyProviderForm(bank: GFBank) {
        val fragment = AddPolicyBankDetailFragment.newInstance(bank, iNavigation)
        fragmentManager.push(fragment)
    }

    /**
     * The bank form calls back here, and the presenter does the request and later answers through
     * gotoPolicyAddSuccess, gotoPolicyFail or the popup methods above.
     */
    override fun addBankPolicy(request: GFAddPolicyBankCustomerRequest, gfBank: GFBank) {
        addPolicyPresenter.addBankPolicy(request,  gfBank)
    }

    override fun gotoService(service: GFService) {
        val fragment = MyCoverPolicyServiceDetailFragment.newInstance(service)
        fragmentManager.push(fragment)
    }

    /**
     * The technical error page differs from the network one only in its errorMessageLabel.
     */
    override fun gotoTechnicalErrorScreen(){
        val fragment = TechnicalErrorFragment.instance(analyticsPage = GFAnalyticsPage.TechnicalError(GFAppSection.MY_COVER),
                navigationItemTitleLabel = R.string.menu_my_cover,
                navigationErrorTitleLabel =  R.string.my_cover_error_page_header,
                errorMessageLabel =  R.string.my_cover_technical_error_content,
                R.string.try_again,
                showTryAgainButton = true) {
            // Retry calls doExecute, which checks connectivity again, so retrying while offline
            // leads to the network error page instead.
            this.doExecute()
        }

        // Replaces the root with the error page, so the user cannot go back to a stale screen
        // behind it.
        fragmentManager.setRoot(fragment)
    }

    /**
     * Reached from doExecute when offline; its retry also re-runs doExecute, so the page keeps
     * coming back until a connection exists.
     */
    override fun onNetworkFailure() {
        val fragment = TechnicalErrorFragment.instance(analyticsPage = GFAnalyticsPage.TechnicalError(GFAppSection.MY_COVER),
                navigationItemTitleLabel = R.string.menu_my_cover,
                navigationErrorTitleLabel =  R.string.my_cover_error_page_header,
                errorMessageLabel =  R.string.my_cover_network_error_content,
                R.string.try_again,
                showTryAgainButton = true) {
            this.doExecute()
        }
        fragmentManager.setRoot(fragment)
    }

    /**
     * Restores an add-policy form from a pending policy stored under uniqueId, looked up either by
     * policy id or by vehicle registration depending on identifier.
     */
    override fun autoSubmitPendingPolicy(uniqueId: String, identifier: AddPolicyIdentifier) {
        // Popping first clears the current flow before the stack is rebuilt from scratch in the
        // completion.
        fragmentManager.popToRoot()
        // The callback receives the fetch result, and the stored pending policy is looked up only
        // inside it, after the policies request has finished.
        policyPresenter.getPoliciesWithCompletion { result ->
            val pendingPolicy = when (identifier) {
                AddPolicyIdentifier.POLICY_ID -> GFPendingPolicyStorageManager.fetchPendingPolicyWithPolicyId(uniqueId)
                AddPolicyIdentifier.VEHICLE_REGISTRATION -> GFPendingPolicyStorageManager.fetchPendingPolicyWithVehicleRegistration(uniqueId)
            }
            // When no stored pending policy matches, the normal policy load runs through doExecute
            // instead.
            if (pendingPolicy != null) {
                // The bottom screen depends on the fetch: Success gives the policy list built from
                // result.data, and Error gives an error page with the same retry as elsewhere.
                val policyFragment = when (result) {
                    is GFApiResult.Success -> MyCoverFragment.newInstance(result.data, iNavigation)
                    is GFApiResult.Error -> {

                        // A GFNetworkError shows the network message; any other error type shows
                        // the technical message.
                        val contentResId = when(result.error){
                            is GFNetworkError -> R.string.my_cover_network_error_content
                            else -> R.string.my_cover_technical_error_content
                        }

                        TechnicalErrorFragment.instance(analyticsPage = GFAnalyticsPage.TechnicalError(GFAppSection.MY_COVER),
                                navigationItemTitleLabel = R.string.menu_my_cover,
                                navigationErrorTitleLabel =  R.string.my_cover_error_page_header,
                                errorMessageLabel =  contentResId,
                                R.string.try_again,
                                showTryAgainButton = true) {
                            this.doExecute()
                        }
                    }
                    else -> null
                }
                // The selection page sits under the form, so back from the prefilled form lands on
                // the provider's policy selection for that pending policy's cover provider.
                val fragment1 = AddYourPolicySelectionPageFragment.newInstance(pendingPolicy.coverProvider, iNavigation)
                val fragment2 = AddPolicyDirectCustomerFormFragment.newInstanceForPendingPolicy(identifier, pendingPolicy, iNavigation)
                // Order is bottom to top: list or error page, then selection page, then the
                // prefilled form the user sees.
                fragmentManager.setBackStack(listOf(policyFragment as Fragment, fragment1, fragment2))

                // Removed from storage once the screens have been built from it.
                GFPendingPolicyStorageManager.removePendingPolicyFromStorage(pendingPolicy)
            } else {
                // Falls back to an ordinary refresh of the tab from its root.
                doExecute()
            }
        }
    }

    /**
     * Pushes the renewals screen on top of the current stack, with the policy id passed in its
     * arguments Bundle under the key "policyId" rather than through a constructor.
     */
    override fun navigateToRenewals(policyId: String) {
        val fragment = RenewPolicyFragment()
        val bundle = Bundle()
        bundle.putString("policyId", policyId)
        fragment.arguments = bundle
        fragmentManager.push(fragment)
    }
}
