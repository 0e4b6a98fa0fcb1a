package com.garsaria.greenflag.library

import android.Manifest
import android.content.IntentSender
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.location.Location
import android.os.Looper
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.garsaria.greenflag.maps.constants.GFMapConstants
import com.garsaria.greenflag.maps.models.GFMarkerBoundInformation
import com.fullstory.FS
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MarkerOptions

/**
 * Zoom level shared by the user-location animation and the default of zoomToCoordinate.
 */
private const val ZOOM_FACTOR = 15f

/**
 * Add marker with data
 *
 * @param latLng to be placed
 * @param bitmap marker image
 *
 * @return marker
 */
fun GoogleMap.addMarkerImage(latLng: LatLng, bitmap: Bitmap) = run {
    val marker = MarkerOptions()

    marker.position(latLng)
    marker.icon(BitmapDescriptorFactory.fromBitmap(bitmap))

    addMarker(marker)
}

/**
 * Check if app has permissions
 *
 * @param activity
 *
 * @return if app has permission
 */
fun GoogleMap.checkPermission(activity: FragmentActivity): Boolean {
    val permission = ContextCompat.checkSelfPermission(
        activity.applicationContext, Manifest.permission.ACCESS_FINE_LOCATION
    )
    val coarsePermission = ContextCompat.checkSelfPermission(
        activity.applicationContext, Manifest.permission.ACCESS_COARSE_LOCATION
    )
    // Either fine or coarse location is enough to count as permitted.
    return permission == PackageManager.PERMISSION_GRANTED || coarsePermission == PackageManager.PERMISSION_GRANTED
}

/**
 * Zoom map to user current location
 *
 * @param activity to get location from last location of device
 */
fun GoogleMap.zoomToUser(
    activity: FragmentActivity,
    enableUserLocationControls: Boolean = true,
    completion: ((location: Location?) -> Unit)? = null
) {
    // Without either permission nothing happens, and completion is never called.
    if (checkPermission(activity)) {
        val locationService = LocationServices.getFusedLocationProviderClient(activity)

        val task = locationService.lastLocation

        task.addOnFailureListener {
            if ((it as ApiException).statusCode == CommonStatusCodes.RESOLUTION_REQUIRED) {
                try {
                    (it as ResolvableApiException).startResolutionForResult(activity, 20020)
                } catch (ex: IntentSender.SendIntentException) {
                    FS.log_v("Exception", ex.localizedMessage)
                }
            }

            // Live updates are requested whether or not a resolution dialog was started, so the
            // zoom can still follow once a fix arrives.
            zoomToUserGetLocation(enableUserLocationControls, completion, locationService)
        }

        // Only one of the failure and success listeners fires for the task. A null last location,
        // e.g. on a fresh device, falls back to live updates.
        task.addOnSuccessListener { location ->
            if (location != null) {
                zoomToUserZoom(enableUserLocationControls, completion, location)
            } else {
                zoomToUserGetLocation(enableUserLocationControls, completion, locationService)
            }
        }
    }
}

/**
 * zoom map to user current location
 *
 * @param completion optional callback when map has successfully zoomed to user location
 */
private fun GoogleMap.zoomToUserZoom(
    enableUserLocationControls: Boolean,
    completion: ((location: Location?) -> Unit)? = null,
    location: Location?
) {
    setUserLocationEnabled(enableUserLocationControls)

    // A null location skips the camera move, but completion is still called with null.
    location?.run {
        animateToLocation(this)
    }

    completion?.invoke(location)
}

/**
 * get user current location from location manager
 *
 * @param completion optional callback when map has successfully zoomed to user location
 */
private fun GoogleMap.zoomToUserGetLocation(
    enableUserLocationControls: Boolean,
    completion: ((location: Location?) -> Unit)? = null,
    locationService: FusedLocationProviderClient
) {
    // Updates come about every 10 s, no faster than every 2 s, and only after moving at least 100
    // m.
    val locationRequest = LocationRequest.create()
        .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
        .setInterval(10000)
        .setFastestInterval(2000)
        .setSmallestDisplacement(100f)

    locationService.requestLocationUpdates(
        locationRequest,
        object: LocationCallback() {
            override fun onLocationResult(locationResult: LocationResult) {
                super.onLocationResult(locationResult)

                // The callback is removed after the first update, so the camera moves and
                // completion is called only once.
                locationService.removeLocationUpdates(this)
                zoomToUserZoom(enableUserLocationControls, completion, locationResult.lastLocation)
            }
        },
        Looper.getMainLooper())
}


/**
 * animate to user location
 *
 * @param location google maps lat lng
 */
private fun GoogleMap.animateToLocation(location: Location) {
    animateCamera(
        CameraUpdateFactory.newLatLngZoom(
            LatLng(location.latitude, location.longitude),
            ZOOM_FACTOR
        )
    )
}

/**
 * Zoom to lat lng coordinate
 *
 * @param latLng coordinate
 * @param defaultZoom to zoom to
 */
fun GoogleMap.zoomToCoordinate(latLng: LatLng, defaultZoom: Float = ZOOM_FACTOR) {
    animateCamera(
        CameraUpdateFactory.newLatLngZoom(
            latLng,
            defaultZoom
        )
    )
}

/**
 * Focus GoogleMap on UK
 */
fun GoogleMap.focusOnUK() {
    val latLngBound = LatLngBounds(GFMapConstants.latLngUKBoundStart, GFMapConstants.latLngUKBoundEnd)

    // Centre of the UK bounding rectangle, shown at zoom 5 without animation.
    val centerSanFran = latLngBound.center

    val level = 5f

    moveCamera(
        CameraUpdateFactory.newLatLngZoom(
            centerSanFran,
            level
        )
    )
}

/**
 * Enable user location on map
 *
 * @param enabled to show location and controls, false to hide on map
 */
fun GoogleMap.setUserLocationEnabled(enabled: Boolean) {
    this.isMyLocationEnabled = enabled
    // Only the location layer follows enabled. The button and gestures are always switched on, and
    // zoom buttons always off.
    uiSettings.isMyLocationButtonEnabled = true
    uiSettings.setAllGesturesEnabled(true)
    uiSettings.isZoomControlsEnabled = false
    uiSettings.isZoomGesturesEnabled = true
}

/**
 * Update map camera for coordinate bounds
 *
 * @param boundInfo as the bounds you would like the camera to update to
 */
fun GoogleMap.updateCameraForCoordinates(boundInfo: GFMarkerBoundInformation) {
    val bounds = LatLngBounds.builder()
    boundInfo.markerCoordinates.forEach { latLng ->
        bounds.include(latLng)
    }

    // build() throws if no point was included, so markerCoordinates must not be empty.
    val latLngBounds = bounds.build()

    // Passing width and height lets this run before the map view has been laid out.
    moveCamera(
        CameraUpdateFactory.newLatLngBounds(
            latLngBounds,
            boundInfo.width,
            boundInfo.height,
            boundInfo.padding
        )
    )
}

/**
 * Update map camera for coordinate bounds
 *
 * @param coordinates as the coordinates you would like the camera to update to
 * @param defaultZoom as the default zoom level for one coordinate
 */
fun GoogleMap.zoomMapToFitCoordinates(coordinates: List<MarkerOptions?>, defaultZoom: Float) {
    // An empty list leaves the camera where it is.
    if (coordinates.isEmpty()) {
        return
    }

    val bounds = LatLngBounds.builder()
    coordinates.filterNotNull().forEach { marker ->
        bounds.include(marker.position)
    }

    // A single point would give zero-size bounds and maximum zoom, so it uses defaultZoom instead.
    // A list of only nulls reaches build() with no points and throws.
    val cameraUpdate: CameraUpdate = if (coordinates.size == 1 && coordinates.first() != null) {
        CameraUpdateFactory.newLatLngZoom(coordinates.first()!!.position, defaultZoom)
    } else {
        // This overload without a size needs the map to have already been laid out.
        CameraUpdateFactory.newLatLngBounds(
            bounds.build(),
            0
        )
    }

    moveCamera(cameraUpdate)
}
