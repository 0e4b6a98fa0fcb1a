package com.cytanix.motorway.motorwaymapmarker

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.IntentSender
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.navArgs
import com.fullstory.FS
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.cytanix.analyticsviewcomponent.GFAnalyticsFragment
import com.cytanix.analyticsviewcomponent.dialog.GFAnalyticsDialogButton
import com.cytanix.analyticsviewcomponent.dialog.GFTeam
import com.cytanix.analyticsviewcomponent.onClick
import com.cytanix.gfmapkit.annotation.model.GFMarkerAnnotationItem
import com.cytanix.gfmapkit.annotation.motorway.GFJunctionMarkerLayout
import com.cytanix.gfmapkit.annotation.motorway.GFMapMarkerLayout
import com.cytanix.gfmotorways.model.MotorwayRescueData
import com.cytanix.motorway.R
import com.cytanix.motorway.databinding.MotorwayLocationConfirmationMapFragmentBinding
import com.cytanix.motorway.extensions.checkDeviceGPSPermissionsGranted
import com.cytanix.motorway.extensions.checkDeviceGPSPermissionsPermanentlyDenied
import com.cytanix.motorway.extensions.getGoogleMapFragment
import com.cytanix.motorway.extensions.isLocationServiceEnabled
import com.cytanix.motorway.selectmotorway.motorwayrescuedata.formattedAnnotationViewName
import com.cytanix.motorway.selectmotorway.motorwayrescuedata.rescueJunction
import com.cytanix.segment.GFAnalyticsPage
import com.cytanix.uikit.enums.GFBackground
import com.cytanix.uikit.enums.GFButtonStyle
import com.cytanix.uikit.enums.GFItemImage

/**

Represents a fragment that displays the location confirmation map for the GreenFlag Motorway app.
@property fragmentTag a string representing the tag of this fragment used for debugging purposes.
@property analyticsPage a [GFAnalyticsPage] object that represents the page of this fragment for analytics purposes.
*/
class GFMotorwayMarkerMapFragment: GFAnalyticsFragment() {

    /**
     * The intervals are in milliseconds and the displacement is in meters: 10000 ms is 10 s, 2000
     * ms is 2 s, and 100F is 100 m.
     */
    companion object Companion {

        /**
         * Set the update interval in milliseconds
         */
        private const val intervalTime: Long = 10000 // 10 seconds

        /**
         * Set the fastest update interval in milliseconds
         */
        private const val fastestIntervalTime: Long = 2000

        /**
         * Set the smallest displacement in meters the user must move between location updates
         */
        private const val smallestDisplacement: Float = 100F

        /**
         * Street-level zoom onto the user's position.
         */
        private const val mapZoomLevel: Float = 14F

    }

    /**
     * The analytics page reported for this fragment.
     */
    override var analyticsPage: GFAnalyticsPage = GFAnalyticsPage.MotorwayMarkerMap

    /**
     * The tag used to identify the fragment.
     */
    private val fragmentTag: String = "MarkerMapFragment"

    /**
     * The motorway, segment and direction chosen on the previous screen, returned on confirm.
     */
    private val args: GFMotorwayMarkerMapFragmentArgs by navArgs()

    private var _binding: MotorwayLocationConfirmationMapFragmentBinding? = null

    /**
     * Called to create the view for the motorway marker map fragment.
     * @param inflater The layout inflater.
     * @param container The view group container.
     * @param savedInstanceState The saved instance state.
     * @return The view for the motorway marker map fragment.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,  savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        val binding = MotorwayLocationConfirmationMapFragmentBinding.inflate(inflater, container, false)
        _binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initUXComponent()
    }

    /**
     * Confirm returns the rescue data to the rescue request and closes the motorway journey; the
     * call button offers the rescue team's number.
     */
    private fun initUXComponent() {
        _binding?.confirmLocationButton?.onClick {
            val intent = Intent().putExtra("motorwayRescueData", args.motorwayRescueData)
            requireActivity().setResult(Activity.RESULT_OK, intent)
            requireActivity().finish()
        }
        _binding?.notYourLocationCallUsButton?.onClick {
            showGreenFlagCallAnalyticsDialog(GFTeam.RESCUE)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * Called when the fragment receives the result of a permission request.
     * @param requestCode The request code.
     * @param permissions The requested permissions.
     * @param grantResults The results of the permission request.
     */
    @Suppress("deprecation")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // The checks run again for every request code and whatever the grant results are, so the
        // shown popup always follows the device's current state.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        onLocationPermissionCallback()
    }

    /**
     * Called when the device's location service is connected.
     */
    private fun locationServiceConnected() {
        FS.log_v("GFMotorwayMarkerMap", "locationServiceConnected... close Dialog ")
        loadGoogleMap()
    }

    /**
     * Requests device location permissions from the user.
     */
    private fun requestDeviceLocationPermissions() {
        // The activity is checked for null first because requireActivity() below throws when the
        // fragment is detached.
        if (activity != null) {
            // Create the location request to start receiving updates
            val locationRequest: LocationRequest = LocationRequest.create().apply {
                // This request is only passed to the settings check below, and no location updates
                // are started from it.
                priority = LocationRequest.PRIORITY_HIGH_ACCURACY
                interval = intervalTime // preferably every 10 seconds
                fastestInterval = fastestIntervalTime // at most every 2 seconds
                // The companion name must be spelled out: inside apply, a bare
                // smallestDisplacement is the request's own property, so the line would assign it
                // to itself.
                smallestDisplacement = GFMotorwayMarkerMapFragment.smallestDisplacement // 100 meters
            }

            // Create LocationSettingsRequest object using location request
            val builder = LocationSettingsRequest.Builder()
                .addLocationRequest(locationRequest)
            val locationSettingsRequest : LocationSettingsRequest = builder.build()

            // Check whether location settings are satisfied
            val settingsClient= LocationServices.getSettingsClient(requireActivity())

            // Success means the settings already satisfy the request, so the checks run again. A
            // failure that is not resolvable does nothing, and no popup is shown.
            settingsClient.checkLocationSettings(locationSettingsRequest)
                .addOnSuccessListener {
                    FS.log_v("GFMotorwayMarkerMap", "requestDeviceLocationPermissions... addOnSuccessListener")
                    onLocationPermissionCallback()
                }
                .addOnFailureListener { exception ->
                    if (exception is ResolvableApiException){
                        // Location settings are not satisfied, but this can be fixed
                        // by showing the user a dialog.
                        try {
                            // Show the resolution dialog through its intent sender.
                            startIntentSenderForResult(
                                exception.getResolution().getIntentSender(),
                                Permission.REQUEST_LOCATION_SERVICE,
                                null, 0, 0, 0, null)
                        } catch (sendEx: IntentSender.SendIntentException) {
                            // Only log the error.
                            FS.log_v(fragmentTag, sendEx.localizedMessage)
                        }
                    }
                }
        }
    }

    /**
     * Checks location services and the GPS permission, showing the matching popup when one is missing.
     **/
    fun onLocationPermissionCallback() {
        // Location services are checked before the permission, and each failing check returns
        // early, so only one popup shows at a time. The open dialog is closed first so a popup for
        // a check that now passes does not stay on screen.
        activity?.also { activity ->
            mGFAnalyticsDialog?.closeDialog()
            if (!activity.isLocationServiceEnabled()) {
                showDeviceLocationServiceRequiredPopup()
                return
            }
            // Check if permissions are denied..
            if (!activity.checkDeviceGPSPermissionsGranted()) {
                showDeviceGPSServiceRequiredPopup()
                return
            }
            // This is reached only when location services are on and the GPS permission is
            // granted.
            locationServiceConnected()
        }
    }

    /**
     * Opens the location settings screen.
     */
    private fun openLocationSettings() {
        FS.log_v("GFMotorwayMarkerMap", "openLocationSettings")
        activity?.also {activity ->
            val i = Intent()
            // This opens the app's details screen, not the system location settings, because that
            // is where a denied permission can be changed. The result comes back under the same
            // code as the in-app permission request.
            i.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            i.data = Uri.fromParts("package", activity.application.applicationContext?.packageName, null)
            startActivityForResult(i, Permission.REQUEST_ACCESS_FINE_LOCATION)
        }
    }

    /**
     * Requests the device's GPS location.
     */
    private fun requestGPSLocation() {
        activity?.also { activity ->
            if (activity.checkDeviceGPSPermissionsPermanentlyDenied()) {
                openLocationSettings()
            } else {
                // The outcome comes back in onRequestPermissionsResult, which runs the checks
                // again.
                requestPermissions(
                    arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), Permission.REQUEST_ACCESS_FINE_LOCATION
                )
            }
        }
    }

    /**
     * Logs that the Google Map is being loaded.
     */
    private fun loadGoogleMap() {
        FS.log_v("GFMotorwayMarkerMap", "loadGoogleMap...")
        val motorwayRescueData = args.motorwayRescueData ?: return
        getGoogleMapFragment(R.id.motorway_location_confirmation_map)?.getMapAsync { googleMap ->
            showMotorwayMarkers(googleMap, motorwayRescueData)
        }
    }

    /**
     * The rescue junction's marker and the user's marker, titled with the segment and direction
     * (formattedAnnotationViewName, one line each), with the camera on the user.
     */
    private fun showMotorwayMarkers(googleMap: GoogleMap, motorwayRescueData: MotorwayRescueData) {
        val context = context ?: return
        val parent = _binding?.viewMotorwayMapScreen ?: return
        googleMap.clear()

        val junction = motorwayRescueData.rescueJunction
        val junctionItem = GFMarkerAnnotationItem(
            annotationSnipet = listOf(junction.searchTerm),
            coordinate = junction.coordinate,
            annotationStyle = GFBackground.GREY_BORDER
        )
        googleMap.addMarker(GFJunctionMarkerLayout.getMarkerView(context, parent, junctionItem))

        val userItem = GFMarkerAnnotationItem(
            annotationTitle = motorwayRescueData.formattedAnnotationViewName.split("\n"),
            coordinate = motorwayRescueData.userCoordinate,
            annotationStyle = GFBackground.MAP_BUBBLE
        )
        googleMap.addMarker(GFMapMarkerLayout.getMarkerView(context, parent, userItem))
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(motorwayRescueData.userCoordinate, mapZoomLevel))
    }

    /**
     * Must be called when fragment's view becomes visible to the user.
     */
    override fun onResume() {
        super.onResume()
        // The checks run on every resume, so coming back from the settings screen or a system
        // dialog updates or closes the popup.
        onLocationPermissionCallback()
    }

    /**
     * Displays a popup to request the user to enable location services on their device.
     */
    private fun showDeviceLocationServiceRequiredPopup() {
        FS.log_v("GFMotorwayMarkerMap", "locationServiceDisconnected... show Popup  ")
        activity?.also { activity ->
            val primaryButton = GFAnalyticsDialogButton(
                itemTitle = activity.getString(R.string.motorway_enable_location_services_button_label),
                buttonStyle = GFButtonStyle.GREEN,
                onItemClick = {
                    mGFAnalyticsDialog?.closeDialog()
                    requestDeviceLocationPermissions()
                }
            )

            // The call button opens the call dialog without closing this popup first.
            val tertiaryButton = GFAnalyticsDialogButton(
                itemTitle = activity.getString(R.string.motorway_call_us_button_label),
                buttonStyle = GFButtonStyle.YELLOW,
                onItemClick = {
                    showGreenFlagCallAnalyticsDialog(GFTeam.RESCUE)
                }
            )

            // Going back only closes the popup, and the next resume shows it again if the check
            // still fails.
            val quaternaryButton = GFAnalyticsDialogButton(
                itemTitle = activity.getString(R.string.motorway_go_back_button_label),
                buttonStyle = GFButtonStyle.BORDERED_BLACK,
                onItemClick = {
                    mGFAnalyticsDialog?.closeDialog()
                }
            )

            val title = activity.getString(R.string.motorway_marker_enable_location_services_popup_header)
            val message = activity.getString(R.string.motorway_marker_enable_location_services_popup_content)

            val buttons = listOf(primaryButton, tertiaryButton, quaternaryButton)
            showAnalyticsDialog(
                GFAnalyticsPage.LocationServicesRequiredPopup,
                GFItemImage.CIRCLE_EXCLAMATION_RED.resource,
                title,
                message,
                buttons = buttons
            )
        }
    }

    /**
     * Shows a popup to request the user to enable GPS location services on their device.
     */
    private fun showDeviceGPSServiceRequiredPopup() {
        activity?.also { activity ->
            val primaryButton = GFAnalyticsDialogButton(
                itemTitle = activity.getString(R.string.motorway_enable_gps_button_label),
                buttonStyle = GFButtonStyle.GREEN,
                onItemClick = {
                    mGFAnalyticsDialog?.closeDialog()
                    requestGPSLocation()
                }
            )

            val tertiaryButton = GFAnalyticsDialogButton(
                itemTitle = activity.getString(R.string.motorway_call_us_button_label),
                buttonStyle = GFButtonStyle.YELLOW,
                onItemClick = {
                    showGreenFlagCallAnalyticsDialog(GFTeam.RESCUE)
                }
            )

            val quaternaryButton = GFAnalyticsDialogButton(
                itemTitle = activity.getString(R.string.motorway_go_back_button_label),
                buttonStyle = GFButtonStyle.BORDERED_BLACK,
                onItemClick = {
                    mGFAnalyticsDialog?.closeDialog()
                }
            )

            val title = activity.getString(R.string.motorway_marker_enable_gps_services_popup_header)
            val message = activity.getString(R.string.motorway_marker_enable_gps_services_popup_content)

            val buttons = listOf(primaryButton, tertiaryButton, quaternaryButton)

            showAnalyticsDialog(
                GFAnalyticsPage.GPSRequiredPopup,
                GFItemImage.CIRCLE_EXCLAMATION_RED.resource,
                title,
                message,
                buttons = buttons
            )
        }
    }
}
