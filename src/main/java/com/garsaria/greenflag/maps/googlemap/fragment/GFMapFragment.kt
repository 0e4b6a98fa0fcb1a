/*
 * A base fragment that hosts a Google map, moves it to the user's position when location
 * permission allows, and labels a draggable marker with a reverse-geocoded address for wherever
 * the camera stops. onViewCreated calls setupGoogleMap, whose getMapAsync callback stores the map,
 * wires the camera and click listeners, makes the first zoom or permission decision, and then
 * calls onMapReady. Each camera-idle event sends the camera target to the geocode presenter, which
 * answers through onGeocodeApiSuccess or onGeocodeApiFailure. Those rebuild the marker, set
 * faultLocation, and pick a MapState that subclasses act on through dragMapState and
 * selectAddressState.
 */
package com.garsaria.greenflag.maps.googlemap.fragment

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.location.Location
import android.os.Bundle
import android.os.Looper
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.garsaria.greenflag.helper.MapHelper
import com.garsaria.greenflag.library.checkPermission
import com.garsaria.greenflag.library.focusOnUK
import com.garsaria.greenflag.library.latLng
import com.garsaria.greenflag.library.setUserLocationEnabled
import com.garsaria.greenflag.library.zoomToCoordinate
import com.garsaria.greenflag.library.zoomToUser
import com.garsaria.greenflag.maps.Adapter.MarkerInfoWindowAdapter
import com.garsaria.greenflag.maps.R
import com.garsaria.greenflag.maps.enums.MapState
import com.garsaria.greenflag.maps.enums.MapType
import com.garsaria.greenflag.maps.googlemap.presenter.GFGeocodePresenter
import com.garsaria.greenflag.maps.googlemap.view.IGFGeocodeView
import com.garsaria.greenflag.maps.reversegeocoding.GFGeocodeApiError
import com.garsaria.greenflag.maps.reversegeocoding.GFGeocodingError
import com.garsaria.greenflag.maps.reversegeocoding.GFNetworkError
import com.garsaria.greenflag.maps.reversegeocoding.gfmodel.GFUserLocationResult
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.cytanix.gfcustomersdk.api.rescue.model.rescuerequest.GFFaultLocation

/**
 * Subclasses supply the title, UI setup, map container and map type; the open hooks with default
 * bodies let them turn off zooming, the no-location screen or the default info marker.
 */
abstract class GFMapFragment : Fragment(), IGFGeocodeView {

    /**
     * Assigned only inside the getMapAsync callback, so it is null until the map is ready;
     * addMarker and onRequestPermissionsResult dereference it with !! and rely on that callback
     * having run.
     */
    var mGoogleMap: GoogleMap? = null
        protected set
    /**
     * Intervals in milliseconds for the high-accuracy update request made when zoomToUser reports
     * no location.
     */
    private val LOCATION_REQUEST_INTERVAL = 100L
    private val LOCATION_FASTEST_INTERVAL = 10L
    /**
     * Holds the result's faultLocation only for an in-UK geocode success; a non-UK result or any
     * failure sets it to null.
     */
    var faultLocation: GFFaultLocation? = null
    /**
     * A new marker is created for every geocode answer, and the previous one is removed first.
     */
    var locationMarker: Marker? = null
    /**
     * Kept together with locationCallback so that onDestroyView can cancel an update request that
     * is still pending.
     */
    private var locationClient: FusedLocationProviderClient? = null
    private var locationCallback: LocationCallback? = null

    val mGeocodePresenter: GFGeocodePresenter = GFGeocodePresenter(this)

    /**
     * When false, the next camera-idle event skips geocoding, keeps the marker hidden and resets
     * the flag to true, so exactly one idle event is skipped.
     */
    var shouldShowMarker : Boolean = true

    abstract fun getTitle(): String

    open fun enableZoomButtons() = true

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupGoogleMap()
        setupUI()
    }

    override fun onDestroyView() {
        // Stops updates that are still running if the view goes away before a fix arrives, then
        // clears both fields so a new view starts without them.
        locationCallback?.let { locationClient?.removeLocationUpdates(it) }
        locationCallback = null
        locationClient = null
        super.onDestroyView()
    }

    @Suppress("MemberVisibilityCanBePrivate")
    fun getMapFragment(fragment: Fragment?): FragmentManager {
        // The argument must be non-null, or !! throws.
        return fragment!!.childFragmentManager
    }

    /**
     * Does nothing if fragment or fragmentManager is null; the back-stack entry is named after the
     * fragment class's canonical name.
     */
    @Suppress("MemberVisibilityCanBePrivate")
    fun replaceFragment(
        fragment: Fragment?,
        fragmentManager: FragmentManager?,
        body_fragment_holder: Int,
        animate: Boolean = false,
        addToBackStack: Boolean = true,
    ) {
        if (fragment == null) {
            return
        }

        fragmentManager?.apply {
            val fragmentTransaction: FragmentTransaction = beginTransaction()
            if (animate) {
                fragmentTransaction.setCustomAnimations(com.cytanix.uikit.R.animator.enter_anim,
                    com.cytanix.uikit.R.animator.exit_anim)
            }
            fragmentTransaction.replace(body_fragment_holder, fragment)
            if (addToBackStack) {
                fragmentTransaction.addToBackStack(fragment::class.java.canonicalName)
            }

            fragmentTransaction.commit()
        }
    }

    protected fun setupGoogleMap() {
        // Setup runs only while the fragment is attached. Until the map arrives, the marker is
        // hidden and the drag state is shown.
        if (!isAdded) return
        activity?.let {
            val rescueMapFragment = getRescueMapFragment()
            hideMarker(true)
            showMapState(MapState.DRAG_MAP)
            rescueMapFragment?.getMapAsync { googleMap: GoogleMap ->
                mGoogleMap = googleMap
                googleMap.focusOnUK()

                googleMap.setOnMyLocationButtonClickListener {
                    // Returning false lets the map also carry out its default my-location button
                    // behaviour after this zoom.
                    googleMap.zoomToUser(activity!!, enableZoomButtons())
                    false
                }

                googleMap.setOnCameraMoveStartedListener {
                    // Any camera movement clears the marker; the address is looked up again only
                    // when the camera becomes idle.
                    hideMarker(true)
                    showMapState(MapState.DRAG_MAP)
                }
                // Address lookup on idle, reopening the info window on a map tap, and the custom
                // info window adapter are all wired only when this hook is true.
                if(useDefaultInfoMarker()) {
                    googleMap.setOnCameraIdleListener {
                        if(shouldShowMarker) {
                            setMarkerAddressForCurrentLocation(context!!,
                                googleMap.cameraPosition.target)
                        } else{
                            hideMarker(true)
                            showMapState(MapState.DRAG_MAP)
                            shouldShowMarker = true
                        }
                    }

                    googleMap.setOnMapClickListener {
                        locationMarker?.showInfoWindow()
                    }

                    googleMap.setInfoWindowAdapter(
                        MarkerInfoWindowAdapter(activity!!)
                    )
                }

                showZoomedMap(googleMap)

                onMapReady()
            }
        }
    }

    /**
     * The vehicle-location type never requests permission here. Without permission it sets
     * shouldShowMarker to false, so the first idle event shows no address.
     */
    private fun showZoomedMap(googleMap: GoogleMap) {
        if (getMapType() == MapType.RESCUE_ME_VEHICLE_LOCATION) {
            if (googleMap.checkPermission(activity!!)) {
                zoomToUserLocation(googleMap)
            } else{
                shouldShowMarker = false
            }
        } else { //For non RESCUE_ME_VEHICLE_LOCATION
            showZoomOrScreen(googleMap)
        }
    }

    private fun showZoomOrScreen(googleMap: GoogleMap) {
        // Three outcomes. With permission, if MapHelper reports that location can't be obtained
        // and the error screen is in use, the body container is swapped for a NoLocationFragment
        // with LOCATION_REQUEST_DIALOG_NEEDED. With permission otherwise, the map zooms. Without
        // permission, both permissions are requested under the map type's request code.
        if (googleMap.checkPermission(activity!!)) {
            if (!MapHelper.canGetLocation(context!!) && usesLocationErrorScreen()) {
                val noLocationFragment: NoLocationFragment = createNoLocationFragment(LOCATION_REQUEST_DIALOG_NEEDED)
                replaceFragment(noLocationFragment, fragmentManager, R.id.body_fragment_holder)
            } else {
                zoomToUserLocation(googleMap)
            }
        } else {
            // Request permissions
            requestPermissions(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION),
                getRequestCodeForType(getMapType()))
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only the rescue and my-location codes are handled, and other codes do nothing.
        // Permission is requested only from inside the map callback, after mGoogleMap is set,
        // which is what the !! relies on. The rescue branch checks permission on the map again,
        // while the my-location branch reads grantResults.
        when (requestCode) {
            PERMISSIONS_REQUEST_RESCUE_LOCATION -> {
                if (mGoogleMap!!.checkPermission(activity!!)) {
                    zoomToUserLocation(mGoogleMap!!)
                } else {
                    replaceFragment(
                        createNoLocationFragment(PERMISSION_REQUEST_DIALOG_NEEDED),
                        fragmentManager,
                        R.id.body_fragment_holder
                    )
                }
            }

            PERMISSIONS_REQUEST_MY_LOCATION -> {
                // Either fine or approximate location is enough to zoom to the user.
                if (grantResults.any { it == PackageManager.PERMISSION_GRANTED }) {
                    zoomToUserLocation(mGoogleMap!!)
                } else {
                    replaceFragment(
                        createNoLocationFragment(PERMISSION_REQUEST_DIALOG_NEEDED),
                        fragmentManager,
                        R.id.body_fragment_holder
                    )
                }
            }
        }
    }

    @Suppress("MemberVisibilityCanBePrivate")
    protected open fun createNoLocationFragment(dialogType: Int): NoLocationFragment {
        return NoLocationFragment().apply {
            arguments = Bundle().apply {
                putInt(LOCATION_DIALOG_REQUEST_TYPE, dialogType)
                putInt(LOCATION_PERMISSIONS_REQUEST, getRequestCodeForType(getMapType()))
                if (getMapType() != MapType.MY_LOCATION) {
                    putString(NO_LOCATION_HEADER, getTitle())
                }
            }
        }
    }

    private fun zoomToUserLocation(googleMap: GoogleMap) {
        // When needsZoom is false, no zoom and no update request happen. If zoomToUser's callback
        // receives a null location, a high-accuracy update request starts on the main looper, and
        // its client and callback are stored so onDestroyView can cancel it.
        if (needsZoom()) {
            googleMap.zoomToUser(activity!!, enableZoomButtons()) { location ->
                if (location == null) {
                    val client: FusedLocationProviderClient =
                        LocationServices.getFusedLocationProviderClient(activity!!)
                    val locationRequest: LocationRequest = LocationRequest.create().apply {
                        interval = LOCATION_REQUEST_INTERVAL
                        fastestInterval = LOCATION_FASTEST_INTERVAL
                        priority = LocationRequest.PRIORITY_HIGH_ACCURACY
                    }
                    val callback = getLocationCallback(googleMap, client)
                    locationClient = client
                    locationCallback = callback
                    client.requestLocationUpdates(
                        locationRequest,
                        callback,
                        Looper.getMainLooper())
                }
            }
        }
    }

    private fun getLocationCallback(googleMap: GoogleMap, locationClient: FusedLocationProviderClient):
            LocationCallback {
        // Uses the first location in the batch, zooms to it and enables the user-location layer.
        // It then unregisters itself, so only one fix is applied.
        val locationSuccessCallback = object : LocationCallback() {
            override fun onLocationResult(locationResult: LocationResult) {
                val locationList: List<Location> = locationResult.locations
                val currentLocation: LatLng = locationList.first().latLng
                googleMap.zoomToCoordinate(currentLocation)
                googleMap.setUserLocationEnabled(enableZoomButtons())
                locationClient.removeLocationUpdates(this)
            }
        }
        return locationSuccessCallback
    }

    open fun hideMarker(hide : Boolean) {
        // Does nothing before a marker exists; showing the marker also opens its info window so
        // the title and snippet are visible.
        locationMarker?.isVisible = !hide
        if (!hide) {
            locationMarker?.showInfoWindow()
        }
    }

    fun setMarkerAddressForCurrentLocation(context: Context, currentLocation: LatLng) {
        // The presenter was created with this fragment as its view and answers through
        // onGeocodeApiSuccess or onGeocodeApiFailure.
        mGeocodePresenter.getGeocodeLocation(currentLocation)
    }

    override fun onGeocodeApiSuccess(userLocation: GFUserLocationResult, currentLocation: LatLng) {
        // After detach there is no context for getString, so the answer is dropped.
        if (context == null) return
        locationMarker?.remove()
        locationMarker = addMarker(currentLocation)

        activity?.let {
            // Not in the UK gives the not-UK texts and the drag state. In the UK without a
            // faultLocation gives "no address" and the drag state. In the UK with a faultLocation
            // shows the formatted address and switches to SELECT_ADDRESS, the only path to that
            // state.
            if (!userLocation.isInUK) {
                faultLocation = null
                locationMarker?.apply {
                    title = it.getString(R.string.rescue_not_in_uk)
                    snippet = it.getString(R.string.no_uk_address_found)
                }
                showMapState(MapState.DRAG_MAP)
            }
            else {
                locationMarker?.title = it.getString(R.string.rescue_is_this_your_location)
                faultLocation = userLocation.faultLocation
                if (userLocation.faultLocation == null) {
                    locationMarker?.snippet = it.getString(R.string.no_address_found)
                    showMapState(MapState.DRAG_MAP)
                }
                else {
                    locationMarker?.snippet = userLocation.formattedAddress
                    showMapState(MapState.SELECT_ADDRESS)
                }
            }
            hideMarker(false)
        }
    }

    /**
     * Every failure leaves faultLocation null and the map in the drag state, whatever the error.
     */
    override fun onGeocodeApiFailure(currentLocation: LatLng, error: GFGeocodeApiError) {
        if (context == null) return
        // Title and message stay empty for other error types, giving a marker with no text.
        var title = ""
        var message = ""
        activity?.let {
            when(error) {
                GFNetworkError.NO_NETWORK -> {
                    title = it.getString(R.string.no_network_error_title)
                    message = it.getString(R.string.no_network_error_message)
                }

                GFGeocodingError.ADDRESS_NOT_FOUND -> {
                    title = it.getString(R.string.rescue_is_this_your_location)
                    message = it.getString(R.string.no_address_found)
                }

                else -> {/*Do Nothing*/}
            }
        }

        locationMarker?.remove()
        locationMarker = addMarker(currentLocation)
        locationMarker?.title = title
        locationMarker?.snippet = message
        faultLocation = null
        hideMarker(false)
        showMapState(MapState.DRAG_MAP)
    }

    fun showMapState(state: MapState) {
        // MapState values other than these two produce no callback.
        when(state) {
            MapState.DRAG_MAP -> {
                dragMapState()
            }
            MapState.SELECT_ADDRESS -> {
                selectAddressState()
            }
            else -> {}
        }
    }

    @Suppress("MemberVisibilityCanBePrivate")
    protected open fun dragMapState() {}

    @Suppress("MemberVisibilityCanBePrivate")
    protected open fun selectAddressState() {}

    @Suppress("MemberVisibilityCanBePrivate")
    protected open fun addMarker(latLng: LatLng): Marker? {
        // Needs the map to be ready. The marker is draggable and uses the bubble bitmap from the
        // helper below.
        return mGoogleMap!!.addMarker(MarkerOptions()
            .position(latLng)
            .icon(BitmapDescriptorFactory.fromBitmap(getMapBubblePointerDownBitmap()))
            .draggable(true))
    }

    /**
     * Returning false turns off both the initial zoom and the fallback location updates.
     */
    protected open fun needsZoom() = true

    protected abstract fun setupUI()

    protected abstract fun getRescueMapFragment(): SupportMapFragment?

    protected abstract fun getMapType(): MapType

    /**
     * Called last in the map callback, after the listeners are set and the initial zoom decision
     * has been made.
     */
    protected open fun onMapReady() {}

    protected open fun usesLocationErrorScreen() = true

    protected open fun useDefaultInfoMarker() = true

    private fun getMapBubblePointerDownBitmap(): Bitmap {
        // If the drawable can't be loaded, requireNotNull throws IllegalArgumentException.
        return ContextCompat.getDrawable(requireContext(), R.drawable.map_bubble_pointer_down)
            ?.toBitmap() ?: requireNotNull(null)
    }

    @Suppress("MemberVisibilityCanBePrivate")
    fun getRequestCodeForType(mapType: MapType): Int {
        // Example: TECHNICIAN maps to 1002, a code that onRequestPermissionsResult does not act
        // on; types not listed get 0.
        return when(mapType) {
            MapType.RESCUE -> PERMISSIONS_REQUEST_RESCUE_LOCATION
            MapType.MY_LOCATION -> PERMISSIONS_REQUEST_MY_LOCATION
            MapType.TECHNICIAN -> PERMISSIONS_REQUEST_TECH_LOCATION
            MapType.RESCUE_ME_VEHICLE_LOCATION -> PERMISSIONS_REQUEST_RESCUE_MY_VEHICLE_LOCATION
            else -> 0
        }
    }

    companion object {
        /**
         * Request codes identify which map type asked for permission. The two DIALOG_NEEDED values
         * are stored under LOCATION_DIALOG_REQUEST_TYPE in the NoLocationFragment arguments.
         */
        const val PERMISSIONS_REQUEST_RESCUE_LOCATION = 1000
        const val PERMISSIONS_REQUEST_MY_LOCATION = 1001
        const val PERMISSIONS_REQUEST_TECH_LOCATION = 1002
        const val PERMISSIONS_REQUEST_RESCUE_MY_VEHICLE_LOCATION = 1003

        const val LOCATION_REQUEST_DIALOG_NEEDED = 20020
        const val PERMISSION_REQUEST_DIALOG_NEEDED = 30030
        const val LOCATION_DIALOG_REQUEST_TYPE = "dialog_request_type"
        const val NO_LOCATION_HEADER = "NO_LOCATION_HEADER"
        const val LOCATION_PERMISSIONS_REQUEST = "location_permission_request"
    }
}
