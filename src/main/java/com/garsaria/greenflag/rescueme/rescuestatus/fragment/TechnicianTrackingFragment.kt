/*
 * Shows a rescue's technician and vehicle positions on a Google map, with a formatted status
 * message, and refreshes them from RescueStatusViewModel. The first GFRescue comes from the
 * navigation arguments in onCreate and is passed to the view model once the view exists. Each
 * later RescueStatusDataState replaces mRescueStatus, whose setter redraws the markers and text if
 * the map is ready, and then restarts the view model with delayTime. The map arrives
 * asynchronously after onStart, so whichever of map or status comes last triggers the drawing.
 * onStart and onStop resume and cancel the view model's status work, and error or policy states
 * navigate to the error, booking or onboarding screens.
 */
package com.garsaria.greenflag.rescueme.rescuestatus.fragment

import android.content.res.Resources
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.garsaria.greenflag.common.navigation.GFNavigationController
import com.garsaria.greenflag.library.checkPermission
import com.garsaria.greenflag.library.focusOnUK
import com.garsaria.greenflag.library.setUserLocationEnabled
import com.garsaria.greenflag.library.zoomToUser
import com.garsaria.greenflag.rescueme.R
import com.garsaria.greenflag.rescueme.databinding.TechnicianTrackingFragmentLayoutBinding
import com.garsaria.greenflag.rescueme.rescue.rmeloggedin.fragment.MapParent
import com.garsaria.greenflag.rescueme.rescuestatus.buildRescueStatusErrorPageItem
import com.garsaria.greenflag.rescueme.rescuestatus.rescuestatus.RescueStatusViewModel
import com.garsaria.greenflag.rescueme.rescuestatus.rescuestatus.RescueStatusViewModelFactory
import com.garsaria.greenflag.rescueme.rescuestatus.util.GFTechnicianStatusMessageFormatter
import com.garsaria.greenflag.rescueme.rescuestatus.util.RescueStatusStateEvent
import com.garsaria.greenflag.rescueme.rescuestatus.util.RescueStatusViewDataSchema
import com.fullstory.FS
import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MarkerOptions
import com.cytanix.analyticsviewcomponent.GFAnalyticsFragment
import com.cytanix.gfcustomersdk.api.error.GFAPIError
import com.cytanix.gfcustomersdk.api.policy.model.getpolicy.GFCustomerPolicy
import com.cytanix.gfcustomersdk.api.rescue.model.rescuestatus.GFRescue
import com.cytanix.gfcustomersdk.api.rescue.model.rescuestatus.GFRescueAppStatusCode
import com.cytanix.gfmapkit.annotation.tracking.GFTrackRescueMarkerLayout
import com.cytanix.gfmapkit.annotation.tracking.GFTrackRescueMarkerType
import com.cytanix.segment.GFAnalyticsPage
import com.cytanix.uikit.loading.LoadingDialog
import com.cytanix.uikit.uitextview.GFUITextView
import unnamed.toLatLng

class TechnicianTrackingFragment : GFAnalyticsFragment() {
    companion object {
        /**
         * The value passed to startRescueStatus each time a new status arrives; how it is used is
         * up to the view model.
         */
        const val delayTime = 120000L
    }

    /**
     * Null before onCreateView and after onDestroyView; binding throws if it is read outside that
     * window.
     */
    private var _binding: TechnicianTrackingFragmentLayoutBinding? = null
    private val binding get() = _binding!!
    override var analyticsPage: GFAnalyticsPage = GFAnalyticsPage.TrackRescue
    private val args: TechnicianTrackingFragmentArgs by navArgs()
    /**
     * The factory gives the view model the TechnicianTrackingScreen event when it is built.
     */
    private val mViewModel by viewModels<RescueStatusViewModel> {
        RescueStatusViewModelFactory(
            RescueStatusStateEvent.TechnicianTrackingScreen
        )
    }
    /**
     * Holds only the most recent dialog, and showLoadingSpinner dismisses it before creating
     * another.
     */
    private var mProgressDialog: LoadingDialog? = null
    private var mTvTechnicianInformation: GFUITextView? = null
    private var navigation: GFNavigationController? = null
    /**
     * Null until getMapAsync delivers the map, and null again after onDestroyView; onStart uses
     * null to decide whether to request the map.
     */
    private var mGoogleMap: GoogleMap? = null

    /**
     * A non-null status is drawn at once only when the map exists. Before that, initUIComponent
     * draws the stored value when the map arrives, so the first status is kept whichever comes
     * first. Assigning null leaves the map and text unchanged.
     */
    private var mRescueStatus: GFRescue? = null
        set(value) {
            field = value
            field?.let {
                mGoogleMap?.run {
                    configureRescueMessageAndMapCoordinates(this, it)
                }
            }
        }

    /**
     * Markers are drawn before the message. The text view is null before initUIComponent and after
     * onDestroyView, and then only the map changes.
     */
    private fun configureRescueMessageAndMapCoordinates(googleMap: GoogleMap, rescueStatus: GFRescue) {
        updateTrackingCoordinates(googleMap, rescueStatus)
        mTvTechnicianInformation?.text = GFTechnicianStatusMessageFormatter(rescueStatus).formattedMessage()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This goes through the setter, but mGoogleMap is still null here, so the status is only
        // stored until the map is ready.
        mRescueStatus = args.rescuestatus
        navigation = args.navigation
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = TechnicianTrackingFragmentLayoutBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The observer is bound to viewLifecycleOwner, so it is removed with the view and attached
        // again on each onViewCreated.
        subscribeObservers()
        configureRescueStatusViewModel()
    }

    override fun onStart() {
        super.onStart()
        // The map is requested once per view. After onDestroyView clears mGoogleMap, the next
        // onStart asks the new view's map fragment again.
        if (mGoogleMap == null) {
            initUIComponent()
        }
        // Pairs with cancelRescueStatus in onStop, so the status work resumes each time the
        // fragment is started again.
        mViewModel.restartCancelledRescueStatus()
    }

    private fun initUIComponent() {
        mTvTechnicianInformation = binding.tvTechnicianInformation
        // If no SupportMapFragment is found, nothing is drawn and mGoogleMap stays null, so every
        // later onStart tries again.
        getRescueMapFragment()?.getMapAsync { googleMap ->
            googleMap.apply {
                focusOnUK()
                mapType = GoogleMap.MAP_TYPE_NORMAL
                setOnMyLocationButtonClickListener {
                    // Returning true consumes the click, so zoomToUser replaces the map's own
                    // recentring.
                    googleMap.zoomToUser(requireActivity(), true)
                    return@setOnMyLocationButtonClickListener true
                }

                // The location layer and its button are turned on only when checkPermission
                // passes; otherwise the map keeps the UK focus.
                if (checkPermission(requireActivity())) {
                    isMyLocationEnabled = true
                    uiSettings.isMyLocationButtonEnabled = true
                }
            }
            mGoogleMap = googleMap
            // Draws a status that was stored before the map became available.
            mRescueStatus?.let { rescueStatus ->
                configureRescueMessageAndMapCoordinates(googleMap, rescueStatus)
            }
        }
    }

    override fun onStop() {
        super.onStop()
        mViewModel.cancelRescueStatus()
    }

    private fun updateTrackingCoordinates(
        googleMap: GoogleMap,
        rescueStatus: GFRescue
    ) {
        // Each refresh redraws both markers, so the previous ones go first.
        googleMap.clear()
        val latLngList = arrayListOf<LatLng>()
        val technicianCoordinate = rescueStatus.sspProvider?.technicianCoordinate?.toLatLng()

        var technicianMarkerOptions: MarkerOptions? = null
        // The technician marker is built only when the provider has a coordinate, it converts to a
        // LatLng, and the status is INPROGRESS or ARRIVED.
        rescueStatus.sspProvider?.let { sspProvider ->
            if (sspProvider.technicianCoordinate != null &&
                technicianCoordinate != null && (
                        rescueStatus.appStatusCode == GFRescueAppStatusCode.INPROGRESS ||
                            rescueStatus.appStatusCode == GFRescueAppStatusCode.ARRIVED
                    )
            ) {
                latLngList.add(technicianCoordinate)
                technicianMarkerOptions = GFTrackRescueMarkerLayout.getMarkerView(
                    requireContext(),
                    requireView() as ViewGroup,
                    GFTrackRescueMarkerType.TECHNICIAN,
                    technicianCoordinate,
                    true
                )
            }
        }

        var vehicleMarkerOptions: MarkerOptions? = null
        // The vehicle marker follows the same status rule but does not depend on the technician,
        // so it can be drawn on its own.
        rescueStatus.vehicleCoordinate?.toLatLng()?.let { vehicleCoordinate ->
            if (
                rescueStatus.appStatusCode == GFRescueAppStatusCode.INPROGRESS ||
                    rescueStatus.appStatusCode == GFRescueAppStatusCode.ARRIVED
            ) {
                latLngList.add(vehicleCoordinate)
                vehicleMarkerOptions = GFTrackRescueMarkerLayout.getMarkerView(
                    requireContext(),
                    requireView() as ViewGroup,
                    GFTrackRescueMarkerType.VEHICLE,
                    vehicleCoordinate,
                    true
                )
            }
        }

        technicianMarkerOptions?.let {
            googleMap.addMarker(it)
        }

        vehicleMarkerOptions?.let {
            googleMap.addMarker(it)
        }

        // The camera only follows the rescue once the technician is visible
        if (technicianMarkerOptions != null) {
            // The list always has two entries, and the vehicle entry may be null. zoomToMarkers
            // therefore takes its bounds branch even when only the technician is shown, and fits a
            // one-point bounds around it.
            zoomToMarkers(
                listOf(
                    technicianMarkerOptions,
                    vehicleMarkerOptions
                ),
                googleMap
            )
        }
    }

    /**
     * An empty list zooms to the user when permission allows. A list of exactly one non-null entry
     * centres on it at the map_zoom_level value. Anything else fits the bounds of the non-null
     * entries. The camera moves on mGoogleMap, not on the googleMap argument, so nothing animates
     * while mGoogleMap is null.
     */
    fun zoomToMarkers(markers: List<MarkerOptions?>, googleMap: GoogleMap) {
        if (markers.isEmpty()) {
            if (mGoogleMap?.checkPermission(activity!!) == true) {
                mGoogleMap?.zoomToUser(activity!!, true)
            }
            return
        }

        // A longer list must hold at least one non-null entry, because LatLngBounds.Builder.build
        // throws when nothing was included. updateTrackingCoordinates calls this only once the
        // technician entry is set.
        val markerList = markers.filterNotNull()
        val cu: CameraUpdate
        val builder = LatLngBounds.Builder()
        markerList.forEach { marker ->
            builder.include(marker.position)
        }
        if (markers.size == 1 && markers.first() != null) {
            cu = CameraUpdateFactory.newLatLngZoom(markers.first()!!.position, getMapZoomLevel())
        } else {
            val bounds: LatLngBounds = builder.build()
            val factor = resources.getInteger(R.integer.techinician_zoom_factor)
            // Converts the dp factor to pixels. For example, a factor of 50 at a density of 2.0
            // gives 100 px of padding on each side of the bounds.
            val px = (factor * Resources.getSystem().displayMetrics.density).toInt()
            // Giving an explicit width and height lets the bounds be used without waiting for the
            // map's layout. The screen size stands in for the map's size.
            cu = CameraUpdateFactory.newLatLngBounds(
                bounds,
                resources.displayMetrics.widthPixels,
                resources.displayMetrics.heightPixels,
                px
            )
        }
        mGoogleMap?.animateCamera(
            cu,
            getCancellableListener()
        )
    }

    private fun getCancellableListener(): GoogleMap.CancelableCallback {
        return object : GoogleMap.CancelableCallback {
            /**
             * An interrupted animation, for example one replaced by a newer camera move, is only
             * logged and leaves the location layer as it was.
             */
            override fun onCancel() {
                FS.log_v("TechnicianLocation", "onCancel")
            }

            override fun onFinish() {
                // Only re-enable the location layer while the fragment is on screen
                if (mGoogleMap?.let { isVisible && isResumed && it.checkPermission(requireActivity()) } == true) {
                    mGoogleMap?.setUserLocationEnabled(
                        true
                    )
                }
            }
        }
    }

    private fun getMapZoomLevel(): Float {
        // Reads the dimension as a raw float through TypedValue, so a unitless zoom level can be
        // kept in resources. Passing true resolves references to the final value.
        TypedValue().apply {
            resources.getValue(R.dimen.map_zoom_level, this, true)
        }.run {
            return this.float
        }
    }

    /**
     * Sets the view model's context on every view creation, so it uses the current view's context,
     * and hands over the status from the arguments.
     */
    private fun configureRescueStatusViewModel() {
        mViewModel.apply {
            mContext = requireContext()
            mRescueStatus = this@TechnicianTrackingFragment.mRescueStatus
        }
    }

    private fun subscribeObservers() {
        // Every handled branch except Loading dismisses the spinner, and any state not listed is
        // ignored.
        mViewModel.dataState.observe(viewLifecycleOwner) { viewStateData ->
            when (viewStateData) {
                is RescueStatusViewDataSchema.ViewholderItemsDataState -> {
                    showLoadingSpinner(false, "")
                    FS.log_d("RescueStatus", "technician tracking..")
                }
                is RescueStatusViewDataSchema.RescueStatusDataState -> {
                    // The map is redrawn before the spinner is dismissed.
                    updateTechnicianCoordinate(viewStateData.rescue)
                    showLoadingSpinner(false, "")
                }
                is RescueStatusViewDataSchema.Loading -> {
                    showLoadingSpinner(
                        true,
                        getString(viewStateData.stringResource)
                    )
                }
                is RescueStatusViewDataSchema.RescueStatusError -> {
                    showLoadingSpinner(false, "")
                    showErrorScreen(viewStateData.apiError)
                }
                is RescueStatusViewDataSchema.CustomerPolicyDataState -> {
                    showLoadingSpinner(false, "")
                    processCustomerPolicy(viewStateData.customerPolicy)
                }
                is RescueStatusViewDataSchema.CustomerPolicyError -> {
                    showLoadingSpinner(false, "")
                    showErrorScreen(viewStateData.apiError)
                }
                else -> {}
            }
        }
    }

    /**
     * Always dismisses the current dialog first, so repeated Loading states replace each other
     * rather than stack.
     */
    private fun showLoadingSpinner(loading: Boolean, description: String) {
        onEndLoading()
        if (loading) {
            onLoading(description)
        }
    }

    /**
     * Each received status redraws through the setter and then restarts the view model with
     * delayTime.
     */
    private fun updateTechnicianCoordinate(rescueStatus: GFRescue) {
        mRescueStatus = rescueStatus
        mViewModel.startRescueStatus(delayTime)
    }

    /**
     * If no navigation controller came with the arguments, no error page opens and the fragment
     * stays on screen.
     */
    private fun showErrorScreen(apiError: GFAPIError) {
        val errorPageItem = apiError.buildRescueStatusErrorPageItem(
            requireContext(),
            "RESCUE ME"
        )
        navigation?.let {
            val action = TechnicianTrackingFragmentDirections.actionTechnicianTrackingFragmentToErrorFragment(errorPageItem, it)
            findNavController().navigate(action)
        }
    }

    private fun onLoading(description: String) {
        // No dialog is created while the fragment is detached from an activity. Setting
        // isCancelable to false stops the back key or an outside tap from dismissing it.
        if (activity != null) {
            mProgressDialog = LoadingDialog(description)
            mProgressDialog!!.isCancelable = false
            mProgressDialog?.show(parentFragmentManager, getString(R.string.checking_rescue_status_label))
        }
    }

    private fun onEndLoading() {
        mProgressDialog?.dismiss()
    }

    private fun getRescueMapFragment(): SupportMapFragment? {
        // Searches the child fragment manager first, then the activity's, then this fragment's own
        // manager. It returns the first SupportMapFragment with the map id, or null.
        return (
            childFragmentManager
                .findFragmentById(R.id.technician_tracking_map_view) as? SupportMapFragment
            )
            ?: (
                activity?.supportFragmentManager
                    ?.findFragmentById(R.id.technician_tracking_map_view) as? SupportMapFragment
                )
            ?: (fragmentManager?.findFragmentById(R.id.technician_tracking_map_view) as? SupportMapFragment)
    }

    private fun processCustomerPolicy(customerPolicy: GFCustomerPolicy) {
        // An active policy leads to booking a new rescue, and any other result leads to
        // onboarding.
        if (customerPolicy.hasActivePolicy) {
            gotoBookRescueJourney()
        } else {
            gotoOnboardingScreen()
        }
    }

    private fun gotoBookRescueJourney() {
        val action = TechnicianTrackingFragmentDirections.actionTechnicianTrackingFragmentToBookRescueJourney(MapParent.RescueMe)
        findNavController().navigate(action)
    }

    private fun gotoOnboardingScreen() {
        // As with showErrorScreen, nothing happens without a navigation controller.
        navigation?.let {
            val action = TechnicianTrackingFragmentDirections.actionTechnicianTrackingFragmentToRescueMeNoPolicyFragment(it)
            findNavController().navigate(action)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the map makes the next onStart call initUIComponent for the new view, and stops
        // the status setter from drawing onto the map of a destroyed view.
        mGoogleMap = null
        mTvTechnicianInformation = null
        _binding = null
    }
}
