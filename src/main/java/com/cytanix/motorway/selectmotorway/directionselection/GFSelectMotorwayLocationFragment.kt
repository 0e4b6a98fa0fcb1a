/*
 * Lets a user pick the motorway and direction where they need roadside help, starting from the
 * device's GPS position. Location checks run through onLocationPermissionCallback, which closes
 * any open dialog and then checks location services and the fine-location permission, showing a
 * popup when either is missing. Once locationServiceConnected gets a first fix, it stores it in
 * faultCoordinate and sends it to GFMotorwayGeocodePresenter. A geocode success preselects the
 * matching motorway and builds two dropdown questions, motorway then direction, which set
 * selectedMotorway and selectedDirection. Continue then navigates with the motorway's rescue data
 * for that coordinate and direction.
 */
package com.cytanix.motorway.selectmotorway.directionselection

import android.Manifest
import android.content.Intent
import android.content.IntentSender
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import com.garsaria.greenflag.maps.reversegeocoding.GFGeocodeApiError
import com.garsaria.greenflag.maps.reversegeocoding.model.GoogleGeocodeResponse
import com.fullstory.FS
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.maps.model.LatLng
import com.cytanix.analyticsviewcomponent.GFAnalyticsFragment
import com.cytanix.analyticsviewcomponent.dialog.GFAnalyticsDialogButton
import com.cytanix.analyticsviewcomponent.dialog.GFTeam
import com.cytanix.analyticsviewcomponent.onClick
import com.cytanix.analyticsviewcomponent.viewholder.GFAnalyticsSpinnerItem
import com.cytanix.gfmotorways.extensions.formatCapitalizeToSentenceCase
import com.cytanix.gfmotorways.model.Direction
import com.cytanix.gfmotorways.model.Motorway
import com.cytanix.gfmotorways.model.MotorwaysManager
import com.cytanix.motorway.R
import com.cytanix.motorway.databinding.SelectMotorwayLocationFragmentBinding
import com.cytanix.motorway.extensions.checkDeviceGPSPermissionsGranted
import com.cytanix.motorway.extensions.checkDeviceGPSPermissionsPermanentlyDenied
import com.cytanix.motorway.extensions.isLocationServiceEnabled
import com.cytanix.motorway.locationservice.GFLocationServiceLifeCycleObserver
import com.cytanix.motorway.locationservice.ILocationService
import com.cytanix.motorway.motorwaymapmarker.Permission
import com.cytanix.motorway.util.GPSLocationManager
import com.cytanix.segment.GFAnalyticsPage
import com.cytanix.uikit.enums.GFButtonStyle
import com.cytanix.uikit.enums.GFItemImage
import com.cytanix.uikit.loading.LoadingDialog
import com.cytanix.uikit.recyclerview.base.GFRecyclerViewBaseAdapter
import com.cytanix.uikit.recyclerview.collection.GFItemViewHolder
import com.cytanix.uikit.recyclerview.collection.GFViewHolderType
import com.cytanix.uikit.uispinner.GFUISpinnerArrayAdapter

/**
 * Is the ILocationService whose onLocationPermissionCallback drives the location checks, and the
 * IMotorwayGeocodeView whose loading, success and failure callbacks receive geocode results.
 */
class GFSelectMotorwayLocationFragment :
    GFAnalyticsFragment(),
    ILocationService,
    IMotorwayGeocodeView {
    companion object {
        const val FRAGMENT_TAG = "GFSelectMotorwayLocation"

        /**
         * Settings-check timing in milliseconds: 10000 ms between updates, and fastestIntervalTime
         * works out as 10000 / 5 = 2000 ms.
         */
        private const val intervalTime = 10000L // 10 seconds
        private const val fastestIntervalTime = intervalTime / 5 // 2 seconds
        /**
         * Passed to LocationRequest.setSmallestDisplacement, which takes metres, so 100 metres.
         */
        private const val smallestDisplacement = 100f
        fun instance() = GFSelectMotorwayLocationFragment()
    }

    /**
     * Non-null only between onCreateView and onDestroyView, which sets it back to null.
     */
    private var _binding: SelectMotorwayLocationFragmentBinding? = null

    /**
     * Throws if read outside the view's lifetime, so every view accessor below must only be used
     * while the view exists.
     */
    private val binding get() = _binding!!

    /**
     * Null until the first GPS fix is stored. While it is null, onViewCreated registers the
     * location observer. Once it is set, onResume re-geocodes it and later fixes are ignored.
     */
    override var faultCoordinate: LatLng? = null

    override var analyticsPage: GFAnalyticsPage = GFAnalyticsPage.SelectMotorwayAndDirection

    /**
     * Kept so that onEndLoading can dismiss the dialog that onLoading last showed.
     */
    private var mProgressDialog: LoadingDialog? = null

    /**
     * The user's current answers. Continue is enabled only when the motorway name is non-empty and
     * a direction is set.
     */
    private var selectedMotorway: String? = null
    private var selectedDirection: Direction? = null

    private val mRvSelectMotorwayLocation get() = binding.rvSelectMotorwayLocation

    /**
     * The collection holds at most two items in order: the motorway question at index 0 and, once
     * a motorway is chosen, the direction question at index 1.
     */
    private var mAdapter = GFRecyclerViewBaseAdapter()
    private var mSelectMotorwayLocationCollection: MutableList<GFItemViewHolder> = mutableListOf()

    private lateinit var motorwaysManager: MotorwaysManager

    private lateinit var motorways: MutableList<Motorway>

    /**
     * Filled in onCreate in the same order as motorways, so a spinner position indexes straight
     * into it.
     */
    private val motorwayNames = mutableListOf<String>()

    /**
     * Directions of the currently chosen motorway. Its order matches the direction labels, so a
     * spinner position maps back to a Direction.
     */
    private var motorwayDirections: MutableList<Direction> = mutableListOf()

    private val mContinueButton get() = binding.selectMotorwayLocationContinueButton

    private val mNotSureCallUsButton get() = binding.selectMotorwayLocationNotSureButton

    /**
     * Built with this fragment as its view. The on... geocode overrides below are the callbacks of
     * that interface.
     */
    private val mGeocodePresenter = GFMotorwayGeocodePresenter(this)

    /**
     * Created only when onViewCreated finds no faultCoordinate, so onDestroyView checks
     * isInitialized before touching it.
     */
    private lateinit var mLocationServiceLifeCycleObserver: GFLocationServiceLifeCycleObserver

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Loads the motorway list once per fragment creation and copies each name, keeping the
        // motorways order for the spinner.
        motorwaysManager = MotorwaysManager(requireContext())
        motorways = motorwaysManager.motorways as MutableList<Motorway>
        motorways.forEach {
            motorwayNames.add(it.name)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = SelectMotorwayLocationFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        activity?.apply {
            // The observer is tied to the activity lifecycle, not the fragment's view, and is
            // removed after the first fix or with the view.
            if (faultCoordinate == null) {
                // Receives both the activity, as the receiver of apply, and this fragment as its
                // location service.
                mLocationServiceLifeCycleObserver = GFLocationServiceLifeCycleObserver(this, this@GFSelectMotorwayLocationFragment)
                lifecycle.addObserver(mLocationServiceLifeCycleObserver)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // A coordinate is already held, so the selection is reset and the coordinate geocoded
        // again. The dropdowns are then rebuilt from the geocode result rather than from earlier
        // answers.
        faultCoordinate?.let {
            selectedDirection = null
            selectedMotorway = null
            mGeocodePresenter.getMotorwayLocationInformation(it)
        }
    }

    private fun initUXComponent() {

        // The buttons view becomes visible only here, so the Continue and call-us buttons appear
        // only after a geocode success.
        binding.selectMotorwayButtonsView.visibility = View.VISIBLE

        // Checks the same condition that configureContinueButton uses before leaving the screen.
        mContinueButton.onClick {

            if (!selectedMotorway.isNullOrEmpty() && selectedDirection != null) {
                val motorway = MotorwaysManager(requireContext()).motorway(selectedMotorway!!)
                // faultCoordinate is set here, because initUXComponent runs only from
                // onGeocodeApiSuccess, which follows a geocode request for a held coordinate.
                val motorwayRescueData = motorway?.getMotorwayRescueData(faultCoordinate!!, selectedDirection!!)
                FS.log_v("SELECT_MOTORWAY", motorwayRescueData.toString())
                // Passes the rescue data as the navigation argument to the location confirmation
                // map.
                val action = GFSelectMotorwayLocationFragmentDirections.actionGfSelectMotorwayLocationFragmentToGfMotorwayLocationConfirmationMap(motorwayRescueData)
                findNavController().navigate(action)
            }
        }

        mNotSureCallUsButton.onClick {
            showGreenFlagCallAnalyticsDialog(GFTeam.RESCUE)
        }

        // Fills the collection first and then attaches it to the adapter and recycler view.
        initRecyclerViewCollection()
        initRecyclerViewComponent()
    }

    private fun initRecyclerViewCollection() {
        activity?.apply {

            // WHICH MOTORWAY DO YOU WANT ASSISTANCE ON?
            val whichMotorwayHeader = getString(R.string.which_motorway_question_label)

            // Each geocode success calls this again, so clearing stops questions from an earlier
            // run from piling up.
            mSelectMotorwayLocationCollection.clear()

            val motorwayDropdownSpinner = GFUISpinnerArrayAdapter(this, com.cytanix.uikit.R.layout.ui_spinner_label, motorwayNames)
            motorwayDropdownSpinner.setDropDownViewResource(com.cytanix.uikit.R.layout.ui_spinner_dropdown_item)

            // Choosing a motorway at position which, for example 2, stores motorwayNames[2] and
            // loads that motorway's directions. It then appends a new direction question. The size
            // goes from 1 to 2 on the first pick, and from 2 to 1 and back to 2 on every later
            // pick.
            mSelectMotorwayLocationCollection.add(
                GFItemViewHolder(
                    GFViewHolderType.DROPDOWN_SPINNERS,
                    GFAnalyticsSpinnerItem(
                        whichMotorwayHeader,
                        onItemClick = { which ->
                            if (mSelectMotorwayLocationCollection.size > 1) {
                                // Drops the direction question added for the previous motorway.
                                // This relies on that question always being the last item, and it
                                // exists whenever the collection holds more than the motorway question. The direction is
                                // cleared so that the configureContinueButton call below disables
                                // Continue until a new direction is picked.
                                mSelectMotorwayLocationCollection.removeLast()
                                motorwayDirections.clear()
                                selectedDirection = null
                            }
                            configureContinueButton()
                            selectedMotorway = motorwayNames[which]
                            motorwayDirections = MotorwaysManager(requireContext()).directions(motorwayNames[which])
                            processMotorwayDirectionQuestion()
                        },
                        selectedAnswer = selectedMotorway,
                        dropDownAdapter = motorwayDropdownSpinner,
                        dropDownList = motorwayNames,
                        itemIndex = 0
                    )
                )
            )
            // A motorway is already selected, so add the direction question for it
            selectedMotorway?.let {
                // Preselection from the geocode result uses the fragment's own motorwaysManager,
                // so the direction question appears with no user pick.
                motorwayDirections = motorwaysManager.directions(it)
                processMotorwayDirectionQuestion()
            }
        }
    }

    /**
     * Appends the direction question for the current motorwayDirections and rebinds the list.
     * Callers must have set motorwayDirections and removed any older direction question first.
     */
    private fun processMotorwayDirectionQuestion() {
        activity?.apply {
            // WHICH DIRECTION ON THE MOTORWAY DO YOU WANT ASSISTANCE ON?
            val whichDirectionHeader = getString(R.string.which_direction_question_label)

            // Labels are built in motorwayDirections order, sentence-cased from each direction's
            // name, so the position which in the click handler picks motorwayDirections[which].
            val directionValues = mutableListOf<String>()
            this@GFSelectMotorwayLocationFragment.motorwayDirections.forEach { direction ->
                directionValues.add(direction.name.formatCapitalizeToSentenceCase())
            }

            val directionDropdownSpinner = GFUISpinnerArrayAdapter(this, com.cytanix.uikit.R.layout.ui_spinner_label, directionValues)
            directionDropdownSpinner.setDropDownViewResource(com.cytanix.uikit.R.layout.ui_spinner_dropdown_item)

            mSelectMotorwayLocationCollection.add(
                GFItemViewHolder(
                    GFViewHolderType.DROPDOWN_SPINNERS,
                    GFAnalyticsSpinnerItem(
                        whichDirectionHeader,
                        onItemClick = { which ->
                            selectedDirection = motorwayDirections[which]
                            configureContinueButton()
                        },
                        selectedAnswer = selectedDirection?.direction,
                        dropDownAdapter = directionDropdownSpinner,
                        dropDownList = directionValues,
                        itemIndex = 1
                    )
                )
            )

            // A new adapter is created and bound through initRecyclerViewComponent, so the list is
            // attached again holding the grown collection.
            mAdapter = GFRecyclerViewBaseAdapter()
            initRecyclerViewComponent()
        }
    }

    private fun configureContinueButton() {
        // Runs after every change to the answers: enabled only with a non-empty motorway name and
        // a non-null direction.
        mContinueButton.isEnabled = !selectedMotorway.isNullOrEmpty() && selectedDirection != null
    }

    private fun initRecyclerViewComponent() {
        // Hands the adapter the fragment's collection and then sets the tag and adapter on the
        // list view.
        mAdapter.mCollection = mSelectMotorwayLocationCollection
        mRvSelectMotorwayLocation.viewTag = FRAGMENT_TAG
        mRvSelectMotorwayLocation.mRecyclerAdapter = mAdapter
    }

    /**
     * Every permission result, whatever its request code or outcome, re-runs the full location
     * check in onLocationPermissionCallback.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        onLocationPermissionCallback()
    }

    private fun locationServiceConnected() {
        FS.log_v("SELECT_MOTORWAY", "locationServiceConnected... close Dialog ")
        // The callback may get a null location. In that case nothing is stored, and the check
        // below shows the retry popup.
        GPSLocationManager(requireActivity()).getDeviceGPS { location ->
            location?.let {
                mGFAnalyticsDialog?.closeDialog()
                // Only the first fix is used: it is stored, the observer is removed from both the
                // broadcaster and the activity lifecycle, and geocoding starts.
                if (faultCoordinate == null) {
                    faultCoordinate = LatLng(it.latitude, it.longitude)
                    faultCoordinate?.let { coordinate ->
                        // Remove observer once location has been retrieved
                        mLocationServiceLifeCycleObserver.removeBroadcaster()
                        activity?.lifecycle?.removeObserver(mLocationServiceLifeCycleObserver)
                        mGeocodePresenter.getMotorwayLocationInformation(coordinate)
                    }
                }
            }
            // Reached with a null location, or when the first fix is not stored. If a coordinate
            // is already held, no popup is shown.
            if (faultCoordinate == null) {
                retryGetDeviceGPS()
            }
        }
    }

    /**
     * Shows the technical error popup with a Try again button that asks for a GPS fix again
     * through locationServiceConnected.
     */
    private fun retryGetDeviceGPS() {
        activity?.apply {
            this@GFSelectMotorwayLocationFragment.showMotorwayLocationTechnicalErrorPopup(
                GFAnalyticsDialogButton(
                    itemTitle = getString(R.string.motorway_try_again_button_label),
                    buttonStyle = GFButtonStyle.GREEN,
                    onItemClick = {
                        locationServiceConnected()
                    }
                )
            )
        }
    }

    /**
     * The dialog cannot be cancelled, so the user waits until onEndLoading dismisses it.
     */
    override fun onLoading() {
        mProgressDialog = LoadingDialog().apply {
            isCancelable = false
        }
        mProgressDialog?.show(parentFragmentManager, "")
    }

    override fun onEndLoading() {
        mProgressDialog?.dismiss()
    }

    /**
     * If the geocode response matches no known motorway, selectedMotorway keeps its current value,
     * which onResume has set to null. Only the motorway question is then shown.
     */
    override fun onGeocodeApiSuccess(response: GoogleGeocodeResponse, currentLocation: LatLng) {
        val motorway = this.motorwaysManager.motorway(response)
        motorway?.let {
                selectedMotorway = it.name
        }
        initUXComponent()
    }

    /**
     * Try again closes the popup and geocodes the held coordinate again. If none is held, the
     * button only closes the popup.
     */
    override fun onGeocodeApiFailure(currentLocation: LatLng?, error: GFGeocodeApiError) {
        activity?.apply {
            this@GFSelectMotorwayLocationFragment.showMotorwayLocationTechnicalErrorPopup(
                GFAnalyticsDialogButton(
                    itemTitle = getString(R.string.motorway_try_again_button_label),
                    buttonStyle = GFButtonStyle.GREEN,
                    onItemClick = {
                        mGFAnalyticsDialog?.closeDialog()
                        this@GFSelectMotorwayLocationFragment.faultCoordinate?.let {
                            mGeocodePresenter.getMotorwayLocationInformation(it)
                        }
                    }
                )
            )
        }
    }

    /**
     * Shared popup: the caller supplies the first button. The second opens the rescue call dialog
     * and the third only closes the popup.
     */
    private fun showMotorwayLocationTechnicalErrorPopup(buttonOne: GFAnalyticsDialogButton) {
        activity?.apply {
            val buttonTwo = GFAnalyticsDialogButton(
                itemTitle = getString(R.string.motorway_call_us_button_label),
                buttonStyle = GFButtonStyle.YELLOW,
                onItemClick = {
                    showGreenFlagCallAnalyticsDialog(GFTeam.RESCUE)
                }
            )

            val buttonThree = GFAnalyticsDialogButton(
                itemTitle = getString(R.string.motorway_go_back_button_label),
                buttonStyle = GFButtonStyle.BORDERED_BLACK,
                onItemClick = {
                    mGFAnalyticsDialog?.closeDialog()
                }
            )

            val technicalPopupHeader = getString(R.string.motorway_technical_popup_header)
            val technicalPopupContent = getString(R.string.motorway_technical_popup_content)

            showAnalyticsDialog(
                GFAnalyticsPage.TechnicalErrorPopup(GFAnalyticsPage.SelectMotorwayAndDirection),
                image = GFItemImage.CIRCLE_EXCLAMATION_RED.resource,
                header = technicalPopupHeader,
                buttons = listOf(buttonOne, buttonTwo, buttonThree),
                content = technicalPopupContent
            )
        }
    }

    /**
     * Asks Play services whether the device's location settings meet a high-accuracy request. If
     * they do, the location checks run again. A resolvable failure shows the system dialog for
     * changing the settings. Any other failure leads to no action here, and a SendIntentException
     * is only logged.
     */
    private fun requestDeviceLocationPermissions() {
        if (activity != null) {
            val locationRequest = LocationRequest
                .create()
                .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
                .setInterval(intervalTime)
                .setFastestInterval(fastestIntervalTime)
                .setSmallestDisplacement(smallestDisplacement)
            val builder = LocationSettingsRequest.Builder()
                .addLocationRequest(locationRequest)
            val locationSettingsResponseTask =
                LocationServices.getSettingsClient(requireActivity())
                    .checkLocationSettings(builder.build())
            locationSettingsResponseTask.addOnSuccessListener {
                FS.log_v("SELECT_MOTORWAY", "requestDeviceLocationPermissions... addOnSuccessListener")
                onLocationPermissionCallback()
            }
            locationSettingsResponseTask.addOnFailureListener { error ->
                if (error is ResolvableApiException) {
                    try {
                        // Starts the resolution from the fragment with request code 20, with no
                        // fill-in intent, flags or options.
                        startIntentSenderForResult(
                            error.resolution.intentSender,
                            20,
                            null,
                            0,
                            0,
                            0,
                            null
                        )
                    } catch (sendIntentException: IntentSender.SendIntentException) {
                        FS.log_v("SELECT_MOTORWAY", sendIntentException.localizedMessage)
                    }
                }
            }
        }
    }

    /**
     * Order matters: location services must be on before the permission is checked. Only with both
     * does it move on to fetching a GPS fix.
     */
    override fun onLocationPermissionCallback() {
        activity?.apply {
            mGFAnalyticsDialog?.closeDialog()

            if (!isLocationServiceEnabled()) {
                showDeviceLocationServiceRequiredPopup()
                return
            }

            if (this.checkDeviceGPSPermissionsGranted()) {
                locationServiceConnected()
            } else {
                showDeviceGPSServiceRequiredPopup()
            }
        }
    }

    /**
     * Opens this app's details page in system settings, where a permanently denied permission can
     * still be granted by hand.
     */
    private fun openLocationSettings() {
        FS.log_v("SELECT_MOTORWAY", "openLocationSettings")
        activity?.apply {
            val intent = Intent()
            intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            // Builds a package: URI from the application's package name, which the
            // details-settings action needs as its data.
            val uri = Uri.fromParts("package", application.applicationContext?.packageName, null)
            intent.data = uri
            this@GFSelectMotorwayLocationFragment.startActivityForResult(intent, Permission.REQUEST_ACCESS_FINE_LOCATION)
        }
    }

    /**
     * The runtime dialog can no longer appear once permission is permanently denied, so that case
     * goes to app settings instead.
     */
    private fun requestGPSLocation() {
        activity?.apply {
            if (this.checkDeviceGPSPermissionsPermanentlyDenied()) {
                this@GFSelectMotorwayLocationFragment.openLocationSettings()
            } else {
                // Requested through the fragment, so the result comes back to
                // onRequestPermissionsResult above.
                this@GFSelectMotorwayLocationFragment.requestPermissions(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), Permission.REQUEST_ACCESS_FINE_LOCATION)
            }
        }
    }

    /**
     * The first button closes the popup and starts the location-settings check. The others call
     * the rescue team or only close the popup.
     */
    private fun showDeviceLocationServiceRequiredPopup() {
        FS.log_v("SELECT_MOTORWAY", "locationServiceDisconnected... show Popup  ")
        activity?.apply {
            val buttonOne = GFAnalyticsDialogButton(
                itemTitle = getString(R.string.motorway_enable_location_services_button_label),
                buttonStyle = GFButtonStyle.GREEN,
                onItemClick = {
                    mGFAnalyticsDialog?.closeDialog()
                    requestDeviceLocationPermissions()
                }
            )

            val buttonTwo = GFAnalyticsDialogButton(
                itemTitle = getString(R.string.motorway_call_us_button_label),
                buttonStyle = GFButtonStyle.YELLOW,
                onItemClick = {
                    showGreenFlagCallAnalyticsDialog(GFTeam.RESCUE)
                }
            )

            val buttonThree = GFAnalyticsDialogButton(
                itemTitle = getString(R.string.motorway_go_back_button_label),
                buttonStyle = GFButtonStyle.BORDERED_BLACK,
                onItemClick = {
                    mGFAnalyticsDialog?.closeDialog()
                }
            )

            val locationServiceDisabledHeader = getString(R.string.motorway_marker_enable_location_services_popup_header)
            val locationServiceDisabledContent = getString(R.string.motorway_marker_enable_location_services_popup_content)

            showAnalyticsDialog(
                GFAnalyticsPage.LocationServicesRequiredPopup,
                image = GFItemImage.CIRCLE_EXCLAMATION_RED.resource,
                header = locationServiceDisabledHeader,
                buttons = listOf(buttonOne, buttonTwo, buttonThree),
                content = locationServiceDisabledContent
            )
        }
    }

    /**
     * The first button closes the popup and asks for the fine-location permission, either at
     * runtime or through app settings.
     */
    private fun showDeviceGPSServiceRequiredPopup() {
        activity?.apply {
            val buttonOne = GFAnalyticsDialogButton(
                itemTitle = getString(R.string.motorway_enable_gps_button_label),
                buttonStyle = GFButtonStyle.GREEN,
                onItemClick = {
                    mGFAnalyticsDialog?.closeDialog()
                    requestGPSLocation()
                }
            )

            val buttonTwo = GFAnalyticsDialogButton(
                itemTitle = getString(R.string.motorway_call_us_button_label),
                buttonStyle = GFButtonStyle.YELLOW,
                onItemClick = {
                    showGreenFlagCallAnalyticsDialog(GFTeam.RESCUE)
                }
            )

            val buttonThree = GFAnalyticsDialogButton(
                itemTitle = getString(R.string.motorway_go_back_button_label),
                buttonStyle = GFButtonStyle.BORDERED_BLACK,
                onItemClick = {
                    mGFAnalyticsDialog?.closeDialog()
                }
            )

            val gpsDisabledHeader = getString(R.string.motorway_marker_enable_gps_services_popup_header)
            val gpsDisabledContent = getString(R.string.motorway_marker_enable_gps_services_popup_content)

            showAnalyticsDialog(
                GFAnalyticsPage.GPSRequiredPopup,
                image = GFItemImage.CIRCLE_EXCLAMATION_RED.resource,
                header = gpsDisabledHeader,
                buttons = listOf(buttonOne, buttonTwo, buttonThree),
                content = gpsDisabledContent
            )
        }
    }

    /**
     * Drops the binding and, if the observer was ever created, detaches it in the same way as
     * after a first fix.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        if (::mLocationServiceLifeCycleObserver.isInitialized) {
            mLocationServiceLifeCycleObserver.removeBroadcaster()
            activity?.lifecycle?.removeObserver(mLocationServiceLifeCycleObserver)
        }
    }
}
