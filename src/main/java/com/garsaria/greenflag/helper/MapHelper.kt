/*
 * Gathers map and location helpers in one singleton: building a square search box around a point,
 * finding UK places for a typed address, turning addresses into display text, reverse geocoding,
 * and checking or requesting device location settings. Place lookup is two chained asynchronous
 * tasks: autocomplete predictions yield place IDs, and a details request turns them into Place
 * objects. Results reach the caller only through the completion lambda run from task listeners, so
 * callers must not expect a value on return.
 */
package com.garsaria.greenflag.helper

import android.content.Context
import android.content.IntentSender
import android.location.Address
import android.location.Geocoder
import android.location.LocationManager
import android.text.TextUtils

import androidx.fragment.app.FragmentActivity

import com.fullstory.FS
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.tasks.Task
import com.google.android.libraries.places.compat.AutocompleteFilter
import com.google.android.libraries.places.compat.AutocompletePredictionBufferResponse
import com.google.android.libraries.places.compat.GeoDataClient
import com.google.android.libraries.places.compat.Place
import com.google.android.libraries.places.compat.Places
import com.google.maps.android.SphericalUtil
import kotlin.math.sqrt

object MapHelper {

    /**
     * Returns a square whose half-side is radius metres, found by moving radius·√2 along the
     * diagonals (heading 225° for south-west, 45° for north-east); e.g. radius 10 puts each corner
     * about 14.14 m from the centre, giving a box about 20 m across.
     */
    fun LatLng.toBounds(radius: Double): LatLngBounds {

        val center = LatLng(this.latitude, this.longitude)
        val distanceFromCenterToCorner = radius * sqrt(2.0)

        val southwestCorner = SphericalUtil.computeOffset(center, distanceFromCenterToCorner, 225.0)
        val northeastCorner = SphericalUtil.computeOffset(center, distanceFromCenterToCorner, 45.0)

        return LatLngBounds(southwestCorner, northeastCorner)
    }

    fun fetchPlaces(context: Context, address: String, latLngHint: LatLng?, completion: (List<Place>) -> Unit) {
        var bound: LatLngBounds? = null

        if (latLngHint != null) {
            // With no hint, bound stays null and the search is not given a box.
            bound = latLngHint.toBounds(10.0)
        }


        var placeDetectionClient = Places.getGeoDataClient(context)
        // The filter limits predictions to the country code "GB".
        val predictionsBuilder = placeDetectionClient.getAutocompletePredictions(address, bound, AutocompleteFilter.Builder().setCountry("GB").build())
        addPredictionsSuccess(predictionsBuilder, completion, placeDetectionClient)
        // A failed prediction request still reaches the caller, as an empty list.
        predictionsBuilder.addOnFailureListener {
            completion(listOf())
        }
    }

    private fun addPredictionsSuccess(predictionsTask: Task<AutocompletePredictionBufferResponse>,
                                      completion: (List<Place>) -> Unit, geoDataClient: GeoDataClient) {
        predictionsTask.addOnSuccessListener { prediction ->

            val placeIds = prediction.map { it.placeId }.filterNotNull()
            // IDs are copied out before the buffer is released, since its entries cannot be read
            // afterwards.
            prediction.release()
            // An empty ID list completes at once instead of starting a details request with no
            // IDs.
            if (placeIds.isEmpty()) {
                completion(listOf())
                return@addOnSuccessListener
            }

            val detailsBuilder = geoDataClient.getPlaceById(*placeIds.toTypedArray())
            detailsBuilder.addOnSuccessListener {
                var places = ArrayList<Place>()
                for (place in it) {
                    // freeze() keeps each Place usable after the response buffer is released just
                    // below.
                    places.add(place.freeze())
                }
                it.release()
                completion(places)
            }

            detailsBuilder.addOnFailureListener {
                completion(listOf())
            }
        }
    }

    /**
     * Joins every address line with the system line separator; a single line such as "1 High St,
     * London" becomes "1 High St, \nLondon".
     */
    fun addressLine(address: Address): String {
        val addressFragment = with(address) {
            (0..maxAddressLineIndex).map { getAddressLine(it) }.toMutableList()
        }

        // A single-line address is split into lines at its commas
        if (addressFragment.size == 1) {
            addressFragment[0] = addressFragment[0].replace(", ", ", \n")
        }

        return TextUtils.join(System.getProperty("line.separator"), addressFragment)
    }

    /**
     * Returns an empty list when the geocoder returns null or throws; the exception is only
     * logged, not passed on.
     */
    fun addressFromLatLng(location: LatLng, geo: Geocoder, maxResults: Int = 1): List<Address> {

        var list = listOf<Address>()
        try {
            var addresses = geo.getFromLocation(location.latitude, location.longitude, maxResults)
            if (addresses != null) {
                list = addresses
            }
        } catch (e:Exception) {
            FS.log_v("MapHelper","Exception")
        }

        return list
    }


    /**
     * True when either the GPS or the network provider is enabled; a provider whose check throws
     * counts as disabled.
     */
    fun canGetLocation(context: Context): Boolean {
        val lm =
                context.getSystemService(Context.LOCATION_SERVICE) as LocationManager

        // getting GPS status
        val isGPSEnabled = try {
            lm.isProviderEnabled(LocationManager.GPS_PROVIDER)
        } catch (ex: Exception) {
            false
        }

        // getting network status
        val isNetworkEnabled = try {
            lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
        } catch (ex: Exception) {
            false
        }

        return isGPSEnabled || isNetworkEnabled
    }

    /**
     * Describes a high-accuracy request (intervals in milliseconds, displacement in metres) used
     * here only to tell the settings check what is needed.
     */
    private fun getLocationRequest(): LocationRequest {
        val locationRequest = LocationRequest.create()
        locationRequest.interval = 100

        locationRequest.smallestDisplacement = 10f

        locationRequest.fastestInterval = 10

        locationRequest.priority = LocationRequest.PRIORITY_HIGH_ACCURACY

        return locationRequest
    }

    fun openLocationDialog(activity: FragmentActivity, requestCode: Int, completion: (() -> Unit)? = null) {
        // Declare a LocationRequest
        val locationRequest = MapHelper.getLocationRequest()
        val builder = LocationSettingsRequest.Builder()
        builder.addLocationRequest(locationRequest)
        builder.setAlwaysShow(true)
        val mLocationSettingsRequest = builder.build()

        // Check whether location settings are satisfied
        val settingsClient = LocationServices.getSettingsClient(activity)
        val task = settingsClient.checkLocationSettings(mLocationSettingsRequest)
        // Success means settings already meet the request, so completion runs straight away.
        task.addOnSuccessListener { locationSettingsResponse ->
            completion?.invoke()
        }
        // Only RESOLUTION_REQUIRED shows the system dialog, whose outcome arrives in the
        // activity's onActivityResult under requestCode; completion is not called on this path,
        // and other failures do nothing.
        task.addOnFailureListener { e ->
            if ((e as ApiException).statusCode == CommonStatusCodes.RESOLUTION_REQUIRED) {
                try {
                    val resolvable = e as ResolvableApiException
                    resolvable.startResolutionForResult(activity, requestCode)
                } catch (sendEx: IntentSender.SendIntentException) {
                }

            }
        }
    }
}
