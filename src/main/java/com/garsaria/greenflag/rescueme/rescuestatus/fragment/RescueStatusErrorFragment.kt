/*
 * Shows the rescue status error screen and lets the user retry the rescue status request or call
 * the rescue team. On resume, when the page item has the Error style, it observes the view model's
 * data state and wires the two buttons. While a request runs, a loading dialog replaces the error
 * view. A new error rebuilds the page, and a rescue result opens the rescue status screen. A
 * customer policy result opens either booking or the no-policy screen. Each navigation runs only
 * while the current destination is still errorFragment.
 */
package com.garsaria.greenflag.rescueme.rescuestatus.fragment

import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.garsaria.greenflag.common.error.GFErrorFragment
import com.garsaria.greenflag.common.error.GFMessageStyle
import com.garsaria.greenflag.rescueme.R
import com.garsaria.greenflag.rescueme.rescue.rmeloggedin.fragment.MapParent
import com.garsaria.greenflag.rescueme.rescuestatus.buildRescueStatusErrorPageItem
import com.garsaria.greenflag.rescueme.rescuestatus.rescuestatus.RescueStatusViewModel
import com.garsaria.greenflag.rescueme.rescuestatus.rescuestatus.RescueStatusViewModelFactory
import com.garsaria.greenflag.rescueme.rescuestatus.util.RescueStatusStateEvent
import com.garsaria.greenflag.rescueme.rescuestatus.util.RescueStatusViewDataSchema
import com.cytanix.analyticsviewcomponent.dialog.GFAnalyticsDialogAction
import com.cytanix.analyticsviewcomponent.dialog.GFTeam
import com.cytanix.analyticsviewcomponent.onClick
import com.cytanix.gfcustomersdk.api.error.GFAPIError
import com.cytanix.gfcustomersdk.api.policy.model.getpolicy.GFCustomerPolicy
import com.cytanix.gfcustomersdk.api.rescue.model.rescuestatus.GFRescue
import com.cytanix.uikit.loading.LoadingDialog

class RescueStatusErrorFragment : GFErrorFragment() {

    /**
     * Supplies the navigation value that is passed on to the rescue status and no-policy screens.
     */
    private val argument by navArgs<RescueStatusErrorFragmentArgs>()

    /**
     * Holds the loading dialog most recently shown, so that the next state change can dismiss it.
     */
    private var mProgressDialog: LoadingDialog? = null

    private val mViewModel: RescueStatusViewModel by viewModels {
        // The factory is given the error-screen state event, so the view model is set up for this
        // screen.
        RescueStatusViewModelFactory(RescueStatusStateEvent.RescueStatusErrorScreen)
    }

    override fun onResume() {
        super.onResume()
        // If mPageItem is null, or its style is not Error, no observer or button listener is
        // attached.
        mPageItem?.let { item ->
            if (item.messageStyle == GFMessageStyle.Error) {
                subscribeObservers()
                setButtonClickListeners()
            }
        }
    }

    private fun setButtonClickListeners() {
        // Relies on the button order in mButtonsView: child 0 retries and child 1 calls the team;
        // a missing child is skipped.
        mButtonsView.getChildAt(0)?.onClick {
            // try again
            mViewModel.startRescueStatus()
        }

        mButtonsView.getChildAt(1)?.onClick {
            GFAnalyticsDialogAction.callGreenFlagTeam(requireActivity(), GFTeam.RESCUE)
        }
    }

    private fun subscribeObservers() {
        // Observers are tied to the activity's lifecycle, so each resume first removes the earlier
        // ones, or every resume would add one more callback.
        mViewModel.dataState.removeObservers(requireActivity())
        mViewModel.dataState.observe(requireActivity()) { schema ->
            run {
                when (schema) {
                    is RescueStatusViewDataSchema.Loading -> {
                        // Hides the bar and the error view while the spinner shows; showErrorPage
                        // makes them visible again.
                        navigationBar.visibility = View.GONE
                        mErrorView.visibility = View.GONE
                        showLoadingSpinner(loading = true, getString(schema.stringResource))
                    }

                    is RescueStatusViewDataSchema.RescueStatusError -> showErrorPage(schema.apiError)

                    is RescueStatusViewDataSchema.CustomerPolicyError -> showErrorPage(schema.apiError)

                    is RescueStatusViewDataSchema.RescueStatusDataState -> {
                        showLoadingSpinner(false)
                        navigateToRescueStatus(schema.rescue)
                    }

                    is RescueStatusViewDataSchema.CustomerPolicyDataState -> {
                        showLoadingSpinner(false, "")
                        processCustomerPolicy(schema.customerPolicy)
                    }

                    else -> {}
                }
            }
        }
    }

    /**
     * Rebuilds the page for the new error. Listeners are attached again after refreshPageContent,
     * so the buttons of the new page item get them too.
     */
    private fun showErrorPage(apiError: GFAPIError) {
        showLoadingSpinner(false)
        mPageItem = apiError.buildRescueStatusErrorPageItem(
            requireContext(),
            "RESCUE ME"
        )

        refreshPageContent()
        // Listeners are attached again because refreshPageContent can replace the button views.
        setButtonClickListeners()
        navigationBar.visibility = View.VISIBLE
        mErrorView.visibility = View.VISIBLE
    }

    private fun navigateToRescueStatus(rescueStatus: GFRescue) {
        val directions = RescueStatusErrorFragmentDirections.actionErrorFragmentToRescueStatusFragment(
            rescuestatus = rescueStatus,
            navigation = argument.navigation
        )

        findNavController().currentDestination?.run {
            // The action is defined from errorFragment, so navigating after a later state change,
            // from another destination, would fail.
            if (id == R.id.errorFragment) {
                findNavController().navigate(directions)
            }
        }
    }

    private fun showLoadingSpinner(loading: Boolean, message: String = "") {
        // Any current dialog is dismissed first, so calling this with true twice in a row still
        // leaves only one dialog on screen.
        onEndLoading()
        if (loading) onLoading(message)
    }

    private fun onLoading(message: String) {
        // The dialog cannot be cancelled, so the user cannot dismiss it while the request is still
        // running.
        mProgressDialog = LoadingDialog(message).apply { isCancelable = false }
        mProgressDialog?.show(parentFragmentManager, getString(R.string.checking_rescue_status_label))
    }

    private fun onEndLoading() {
        mProgressDialog?.dismiss()
    }

    private fun processCustomerPolicy(customerPolicy: GFCustomerPolicy) {
        // An active policy leads to booking a rescue, and no active policy leads to the no-policy
        // screen.
        if (customerPolicy.hasActivePolicy) gotoBookRescueJourney() else gotoOnboardingScreen()
    }

    private fun gotoOnboardingScreen() {
        val directions = RescueStatusErrorFragmentDirections.actionErrorFragmentToRescueMeNoPolicyFragment(
            navigation = argument.navigation
        )
        findNavController().currentDestination?.let {
            if (it.id == R.id.errorFragment) {
                findNavController().navigate(directions)
            }
        }
    }

    private fun gotoBookRescueJourney() {
        // Unlike the other two actions, this one passes MapParent.RescueMe instead of the incoming
        // navigation argument.
        val directions = RescueStatusErrorFragmentDirections.actionErrorFragmentToBookRescueJourney(MapParent.RescueMe)
        findNavController().currentDestination?.let {
            if (it.id == R.id.errorFragment) {
                findNavController().navigate(directions)
            }
        }
    }
}
