/*
 * Decides where the Rescue tab goes first. Each new view observes the view model's dataState and
 * then calls startRescueStatus. Every result closes the loading dialog and moves on: to the rescue
 * status with the rescue found, to the book-a-rescue map or the no-policy page by hasActivePolicy,
 * or to the error page for either API error. All moves go through navigate, which acts only while
 * this fragment is the current destination. args.navigation is passed to every destination except
 * the map.
 */
package com.garsaria.greenflag.rescueme.rescuestatus.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.NavArgsLazy
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import com.garsaria.greenflag.rescueme.R
import com.garsaria.greenflag.rescueme.rescue.rmeloggedin.fragment.MapParent
import com.garsaria.greenflag.rescueme.rescuestatus.buildRescueStatusErrorPageItem
import com.garsaria.greenflag.rescueme.rescuestatus.rescuestatus.RescueStatusViewModel
import com.garsaria.greenflag.rescueme.rescuestatus.util.RescueStatusViewDataSchema
import com.cytanix.analyticsviewcomponent.GFAnalyticsFragment
import com.cytanix.gfcustomersdk.api.error.GFAPIError
import com.cytanix.gfcustomersdk.api.policy.model.getpolicy.GFCustomerPolicy
import com.cytanix.segment.GFAnalyticsPage
import com.cytanix.uikit.loading.LoadingDialog

/**
 * Start of the Rescue tab: fetches the rescue in progress and routes to its status, or (no rescue)
 * by the customer's policies to the book-a-rescue map or the no-policy page, or to the error page.
 */
class RescueFeatureLoadingFragment : GFAnalyticsFragment() {

    /**
     * args.navigation is the only argument this screen reads.
     */
    private val args: RescueFeatureLoadingFragmentArgs by NavArgsLazy(
        RescueFeatureLoadingFragmentArgs::class,
        FragmentArgumentsProvider(this)
    )

    /**
     * Resolved once on first use, with no locking.
     */
    private val owner: Lazy<ViewModelStoreOwner> =
        lazy(LazyThreadSafetyMode.NONE, ViewModelStoreOwnerProvider(ViewModelOwnerFragmentProvider(this)))

    /**
     * Kept in that owner's store, so if the owner outlives this view, LiveData replays the latest
     * dataState value to the next view's observer before startRescueStatus brings a fresh one.
     */
    private val mViewModel: RescueStatusViewModel by createViewModelLazy(
        RescueStatusViewModel::class,
        ViewModelStoreProvider(owner),
        ViewModelCreationExtrasProvider(null, owner),
        RescueFeatureViewModelFactoryProvider
    )

    private var mProgressDialog: LoadingDialog? = null

    override var analyticsPage: GFAnalyticsPage? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.rescue_feature_loading_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Each state other than Loading closes the dialog before navigating; any state not listed
        // is ignored.
        mViewModel.dataState.observe(viewLifecycleOwner) { schema ->
            when (schema) {
                is RescueStatusViewDataSchema.Loading -> showLoadingSpinner(true, getString(schema.stringResource))
                is RescueStatusViewDataSchema.RescueStatusDataState -> {
                    showLoadingSpinner(false)
                    navigate(
                        RescueFeatureLoadingFragmentDirections.actionRescueFeatureLoadingFragmentToRescueStatusFragment(
                            schema.rescue, args.navigation
                        )
                    )
                }
                is RescueStatusViewDataSchema.CustomerPolicyDataState -> {
                    showLoadingSpinner(false)
                    processCustomerPolicy(schema.customerPolicy)
                }
                is RescueStatusViewDataSchema.RescueStatusError -> {
                    showLoadingSpinner(false)
                    showErrorScreen(schema.apiError)
                }
                is RescueStatusViewDataSchema.CustomerPolicyError -> {
                    showLoadingSpinner(false)
                    showErrorScreen(schema.apiError)
                }
                else -> {}
            }
        }
        // A new view (first show, or back from another tab) asks for the status again.
        mViewModel.startRescueStatus()
    }

    private fun processCustomerPolicy(customerPolicy: GFCustomerPolicy) {
        // Example: a customer with no active policy goes to the no-policy page with navigation
        // passed on, and an active one opens the map as MapParent.RescueMe.
        if (customerPolicy.hasActivePolicy) {
            navigate(RescueFeatureLoadingFragmentDirections.actionRescueFeatureLoadingFragmentToBookRescueJourney(MapParent.RescueMe))
        } else {
            navigate(RescueFeatureLoadingFragmentDirections.actionRescueFeatureLoadingFragmentToRescueMeNoPolicyFragment(args.navigation))
        }
    }

    private fun showErrorScreen(apiError: GFAPIError) {
        // The error page item is built from the API error, with the rescue title as its heading.
        val errorItem = apiError.buildRescueStatusErrorPageItem(requireContext(), getString(R.string.rescue_me_title))
        navigate(RescueFeatureLoadingFragmentDirections.actionRescueFeatureLoadingFragmentToErrorFragment(errorItem, args.navigation))
    }

    /**
     * Without the destination check, a second result, or one arriving after the user moved on,
     * would call navigate with an action the current destination lacks, which throws
     * IllegalArgumentException.
     */
    private fun navigate(directions: NavDirections) {
        // A result that arrives after the loader has left the screen is dropped.
        if (findNavController().currentDestination?.id == R.id.RescueFeatureLoadingFragment) {
            findNavController().navigate(directions)
        }
    }

    private fun showLoadingSpinner(loading: Boolean, message: String = "") {
        // dismissAllowingStateLoss lets the dialog close even after the state is saved, as when
        // onDestroyView calls this.
        mProgressDialog?.dismissAllowingStateLoss()
        mProgressDialog = null
        if (loading) {
            mProgressDialog = LoadingDialog(message).apply { isCancelable = false }
            // The tag is the checking-status string, whatever the message.
            mProgressDialog?.show(parentFragmentManager, getString(R.string.checking_rescue_status_label))
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Closes a dialog still showing when the view goes, since the observer that would close it
        // stops with the view.
        showLoadingSpinner(false)
    }
}
