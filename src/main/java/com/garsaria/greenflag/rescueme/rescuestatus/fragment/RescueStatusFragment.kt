/*
 * Shows the live status of a rescue as a list of cards and keeps it current through repeated
 * status requests, push broadcasts and pull-to-refresh. The fragment takes the rescue and a
 * navigation controller from its navigation arguments and hands the rescue to the view model. It
 * then renders each state the view model emits on dataState: a loading dialog, a new card list, a
 * policy result that leads to another screen, or an error page. The list adapter calls back into
 * inject to build each card. Status requests are cancelled in onStop and resumed in onStart, and
 * the refresh receiver is registered only between those two calls.
 */
package com.garsaria.greenflag.rescueme.rescuestatus.fragment

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.garsaria.greenflag.common.navigation.GFNavigationController
import com.garsaria.greenflag.notifications.BroadcastActions
import com.garsaria.greenflag.rescueme.R
import com.garsaria.greenflag.rescueme.databinding.RescueStatusFragmentLayoutBinding
import com.garsaria.greenflag.rescueme.rescue.rmeloggedin.fragment.MapParent
import com.garsaria.greenflag.rescueme.rescuestatus.buildRescueStatusErrorPageItem
import com.garsaria.greenflag.rescueme.rescuestatus.rescuestatus.RescueStatusViewModel
import com.garsaria.greenflag.rescueme.rescuestatus.rescuestatus.RescueStatusViewModelFactory
import com.garsaria.greenflag.rescueme.rescuestatus.util.RescueStatusStateEvent
import com.garsaria.greenflag.rescueme.rescuestatus.util.RescueStatusViewDataSchema
import com.garsaria.greenflag.rescueme.rescuestatus.viewholder.PhoneFixViewHolder
import com.garsaria.greenflag.rescueme.rescuestatus.viewholder.RescueStatusViewHolder
import com.garsaria.greenflag.rescueme.rescuestatus.viewholder.TechnicianArrivedViewHolder
import com.garsaria.greenflag.rescueme.rescuestatus.viewholder.TrackTechnicianViewHolder
import com.cytanix.analyticsviewcomponent.GFAnalyticsFragment
import com.cytanix.gfcustomersdk.api.error.GFAPIError
import com.cytanix.gfcustomersdk.api.policy.model.getpolicy.GFCustomerPolicy
import com.cytanix.gfcustomersdk.api.rescue.model.rescuestatus.GFRescue
import com.cytanix.gfnotification.GFPushCategory
import com.cytanix.segment.GFAnalyticsPage
import com.cytanix.uikit.loading.LoadingDialog
import com.cytanix.uikit.recyclerview.GFRecyclerView
import com.cytanix.uikit.recyclerview.base.GFBaseViewHolder
import com.cytanix.uikit.recyclerview.base.GFRecyclerViewBaseAdapter
import com.cytanix.uikit.recyclerview.base.ViewholderInjector
import com.cytanix.uikit.recyclerview.collection.GFItemViewHolder
import com.cytanix.uikit.recyclerview.collection.GFViewHolderType

/**
 * Also serves as the list adapter's view holder factory, through the ViewholderInjector it
 * implements.
 */
class RescueStatusFragment : GFAnalyticsFragment(), ViewholderInjector {
    private var mRescueStatusRecyclerView: GFRecyclerView? = null

    /**
     * Created once per fragment instance, so it outlives any one view; initUIComponent reattaches
     * its list and injector each time a view is built.
     */
    private val mAdapter = GFRecyclerViewBaseAdapter()

    private val mViewholderInjector: ViewholderInjector = this

    /**
     * Holds only the view holder made by the latest inject call; each call overwrites it.
     */
    private var mBaseViewholder: GFBaseViewHolder? = null

    private var _binding: RescueStatusFragmentLayoutBinding? = null

    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * NullPointerException.
     */
    private val binding: RescueStatusFragmentLayoutBinding
        get() = _binding!!

    private val args: RescueStatusFragmentArgs by navArgs()

    /**
     * The factory receives the RescueStatusScreen state event; viewModels keeps the same instance
     * for as long as the fragment lives.
     */
    private val mViewModel: RescueStatusViewModel by viewModels {
        RescueStatusViewModelFactory(RescueStatusStateEvent.RescueStatusScreen)
    }

    /**
     * A non-null list is pushed into the adapter, and the adapter is set on the list view again so
     * the new cards are drawn; a null list is stored but leaves the adapter's old list in place.
     */
    private var mRescueStatusCollection: MutableList<GFItemViewHolder>? = null
        set(value) {
            field = value
            value?.let { itItemViewHolder ->
                mAdapter.mCollection = itItemViewHolder
                // With no view yet, only the adapter is updated; initUIComponent attaches it once
                // the view exists.
                mRescueStatusRecyclerView?.mRecyclerAdapter = mAdapter
            }
        }

    /**
     * Stays null until onCreate. While it is null, the error, tracking and onboarding navigations
     * do nothing.
     */
    private var navigation: GFNavigationController? = null

    private var mProgressDialog: LoadingDialog? = null

    override var analyticsPage: GFAnalyticsPage = GFAnalyticsPage.RescueStatus

    /**
     * Given to the view model so the view model can open the tracking screen; the lambda forwards
     * the rescue and the same navigation controller.
     */
    val navigateToTechnicianMapScreen: (rescueStatus: GFRescue) -> Unit = { rescueStatus ->
        navigation?.let { navigationController ->
            val action =
                RescueStatusFragmentDirections.actionRescueStatusFragmentToTechnicianTrackingFragment(
                    rescuestatus = rescueStatus,
                    navigation = navigationController,
                )
            findNavController().navigate(action)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Read in onCreate so it is already set when the view is created and states start
        // arriving.
        navigation = args.navigation
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = RescueStatusFragmentLayoutBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initUIComponent()
        configureRescueStatusViewModel()
    }

    private fun configureRescueStatusViewModel() {
        // Observers are attached before the view model gets its context, rescue and callback. This
        // runs on every view creation, so a rebuilt view passes them again.
        subscribeObservers()
        val rescuestatus = args.rescuestatus
        mViewModel.apply {
            mContext = requireContext()
            mRescueStatus = rescuestatus
            navigateToTechnicianMapScreen = this@RescueStatusFragment.navigateToTechnicianMapScreen
        }
    }

    private fun initUIComponent() {
        mRescueStatusRecyclerView = binding.rvRescueStatusList
        // After the view is rebuilt, the last list this fragment received is shown again until the
        // next state arrives.
        mAdapter.mCollection = mRescueStatusCollection
        mRescueStatusRecyclerView?.let { recyclerView ->
            recyclerView.mRecyclerAdapter = mAdapter
            // The injector is set only when the list view exists, which it does once the binding
            // is inflated.
            mAdapter.mViewHolderInjector = mViewholderInjector
        }
        val swipeContainer: SwipeRefreshLayout = binding.swipeContainer

        swipeContainer.setOnRefreshListener {
            onSwipeRefreshTriggered(swipeContainer)
        }
    }

    private fun onSwipeRefreshTriggered(swipeRefreshLayout: SwipeRefreshLayout) {
        // The swipe indicator is cleared at once; it does not wait for the request to finish.
        swipeRefreshLayout.isRefreshing = false
        // Called with no delay argument, unlike the call in updateRescueStatusScreen.
        mViewModel.startRescueStatus()
    }

    /**
     * Picks a layout and holder class for each card type. Each layout is inflated with
     * attachToRoot false because the list attaches the holder's view itself.
     */
    override fun inject(parent: ViewGroup, viewHolderType: GFViewHolderType): GFBaseViewHolder {
        mBaseViewholder = when (viewHolderType) {
            GFViewHolderType.PHONE_FIX -> {
                val view = LayoutInflater.from(parent.context).inflate(
                    R.layout.phone_fix_view_holder,
                    parent,
                    false,
                )
                PhoneFixViewHolder(view)
            }

            GFViewHolderType.RESCUE_STATUS -> {
                val view = LayoutInflater.from(parent.context).inflate(
                    R.layout.rescue_status_view_holder,
                    parent,
                    false,
                )
                RescueStatusViewHolder(view)
            }

            GFViewHolderType.TECHNICIAN_ARRIVED -> {
                val view = LayoutInflater.from(parent.context).inflate(
                    R.layout.technician_arrived_view_holder,
                    parent,
                    false,
                )
                TechnicianArrivedViewHolder(
                    view,
                )
            }

            else -> {
                // Any type other than PHONE_FIX, RESCUE_STATUS or TECHNICIAN_ARRIVED gets the
                // technician tracking card.
                val view = LayoutInflater.from(parent.context).inflate(
                    R.layout.technician_status_viewholder,
                    parent,
                    false,
                )
                TrackTechnicianViewHolder(
                    view,
                )
            }
        }
        // Every branch above assigns a holder, so the non-null assertion cannot fail here.
        return mBaseViewholder!!
    }

    private fun updateRescueStatusScreen(items: List<GFItemViewHolder>) {
        mRescueStatusCollection = items.toMutableList()
        // Each new item list restarts the status request after delayTime; read as milliseconds,
        // that is two minutes.
        mViewModel.startRescueStatus(delayTime)
    }

    private fun subscribeObservers() {
        // Bound to viewLifecycleOwner, so states stop arriving after onDestroyView clears the
        // binding. Every handled state first closes the loading UI. Schema states not listed here
        // fall into the empty else branch and are ignored.
        mViewModel.dataState.observe(viewLifecycleOwner) { itSchema ->
            when (itSchema) {
                is RescueStatusViewDataSchema.Loading -> {
                    showLoadingSpinner(true, getString(itSchema.stringResource))
                }
                is RescueStatusViewDataSchema.ViewholderItemsDataState -> {
                    // The label is unused when isLoading is false.
                    showLoadingSpinner(false, "")
                    updateRescueStatusScreen(itSchema.items)
                }
                is RescueStatusViewDataSchema.RescueStatusError -> {
                    showLoadingSpinner(false, "")
                    showErrorScreen(itSchema.apiError)
                }
                is RescueStatusViewDataSchema.CustomerPolicyDataState -> {
                    showLoadingSpinner(false, "")
                    // Both policy outcomes leave this screen.
                    processCustomerPolicy(itSchema.customerPolicy)
                }
                is RescueStatusViewDataSchema.CustomerPolicyError -> {
                    showLoadingSpinner(false, "")
                    showErrorScreen(itSchema.apiError)
                }
                else -> {}
            }
        }
    }

    private fun showErrorScreen(apiError: GFAPIError) {
        // Builds the error page from the API error, using the literal "RESCUE ME" as the text
        // passed to the builder.
        val errorItem = apiError.buildRescueStatusErrorPageItem(requireContext(), "RESCUE ME")
        navigation?.let { navigationController ->
            val action =
                RescueStatusFragmentDirections.actionRescueStatusFragmentToErrorFragment(
                    pageItem = errorItem,
                    navigation = navigationController,
                )
            findNavController().navigate(action)
        }
    }

    private fun showLoadingSpinner(isLoading: Boolean, loadingLabel: String) {
        // Any open dialog is dismissed before a new one is made, so two Loading states in a row
        // replace the dialog instead of stacking two.
        onEndLoading()
        if (isLoading) {
            onLoading(loadingLabel)
        }
    }

    private fun onLoading(label: String) {
        mRescueStatusRecyclerView?.visibility = View.GONE
        // Not cancelable, so the user cannot dismiss it; only onEndLoading closes it.
        mProgressDialog = LoadingDialog(loadingLabel = label).apply { isCancelable = false }
        // The tag comes from the checking_rescue_status_label string, whatever label is shown.
        mProgressDialog?.show(
            parentFragmentManager,
            getString(R.string.checking_rescue_status_label),
        )
    }

    private fun onEndLoading() {
        mProgressDialog?.dismiss()
        mRescueStatusRecyclerView?.visibility = View.VISIBLE
    }

    private fun processCustomerPolicy(customerPolicy: GFCustomerPolicy) {
        // hasActivePolicy is nullable; a null value counts as no policy and leads to onboarding.
        if (customerPolicy.hasActivePolicy == true) {
            gotoBookRescueJourney()
        } else {
            gotoOnboardingScreen()
        }
    }

    private fun gotoOnboardingScreen() {
        navigation?.let { navigationController ->
            val action =
                RescueStatusFragmentDirections.actionRescueStatusFragmentToRescueMeNoPolicyFragment(
                    navigationController,
                )
            findNavController().navigate(action)
        }
    }

    private fun gotoBookRescueJourney() {
        // This action takes no navigation controller, so it runs even when navigation is null.
        val action =
            RescueStatusFragmentDirections.actionRescueStatusFragmentToBookRescueJourney(MapParent.RescueMe)
        findNavController().navigate(action)
    }

    /**
     * A push about the rescue asks for its status at once; the answer schedules the next timed
     * request, replacing the pending one.
     */
    private val refreshRescueReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // A broadcast matching the action still needs the boolean extra keyed by the
            // REFRESH_RESCUE category name; when the extra is missing it reads as false and the
            // broadcast is ignored.
            if (intent.getBooleanExtra(GFPushCategory.REFRESH_RESCUE.toString(), false)) {
                mViewModel.startRescueStatus()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Resumes the status requests that onStop cancelled, then starts listening for refresh
        // broadcasts.
        mViewModel.restartCancelledRescueStatus()
        LocalBroadcastManager.getInstance(requireContext())
            .registerReceiver(refreshRescueReceiver, IntentFilter(BroadcastActions.ACTION_REFRESH_RESCUE))
    }

    override fun onStop() {
        super.onStop()
        // Stops pending status requests while the fragment is not started; unregistering mirrors
        // the registration made in onStart.
        mViewModel.cancelRescueStatus()
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(refreshRescueReceiver)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding, the list view and the adapter's link to it so the destroyed view
        // hierarchy isn't kept by the fragment.
        mRescueStatusRecyclerView?.mRecyclerAdapter = null
        mRescueStatusRecyclerView = null
        // Drops the last view holder, which holds a view from the destroyed hierarchy.
        mBaseViewholder = null
        _binding = null
    }

    companion object {
        /**
         * Delay passed in updateRescueStatusScreen before the next status request.
         */
        const val delayTime = 120000L
    }
}
