/*
 * Finds a coordinate for the policyholder's address and passes it to a callback, or passes null if
 * none is found. A complete stored home coordinate is returned straight away. Otherwise, if a
 * location permission is held, the device's last known location is read and passed with the
 * formatted address to MapHelper.fetchPlaces. The first place that search returns supplies the
 * coordinate.
 */
package com.garsaria.greenflag.rescue.rmegetlocation.util

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import com.garsaria.greenflag.helper.MapHelper
import com.garsaria.greenflag.library.latLng
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.model.LatLng
import com.cytanix.gfcustomersdk.api.GFApiClient
import com.cytanix.gfcustomersdk.api.policy.model.getpolicy.Coordinate
import com.cytanix.gfcustomersdk.api.policy.model.getpolicy.GFMemberAddress
import kotlin.collections.firstOrNull

class PolicyAddressCoordinateProvider(val policyHolderAddress: GFMemberAddress, val context: Context = GFApiClient.mConfig.context) {

    @SuppressLint("MissingPermission")
    fun fetchCoordinate(completion: (LatLng?) -> Unit) {
        // A stored home coordinate is used as is; a partial one yields null
        policyHolderAddress.getCustomerHomeCoordinate()?.let { coordinate ->
            completion(LatLng(coordinate.latitude?: return@fetchCoordinate completion(null),coordinate.longitude?: return@fetchCoordinate completion(null)))
            // Without this return the permission check and place search would also run, and
            // completion would be called a second time.
            return
        }
        if (checkPermission()){
            val fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(context)
            fusedLocationProviderClient.lastLocation.addOnSuccessListener {
                // lastLocation can succeed with a null value, and then the place search runs
                // without a location.
                fetchPlace(it?.latLng,completion)
            }
            fusedLocationProviderClient.lastLocation.addOnFailureListener {
                // A failed location lookup still leads to a place search, so completion is still
                // called.
                fetchPlace(null,completion)
            }
        }else{
            // Without either permission no lookup is tried and the caller gets null.
            completion(null)
        }
    }

    private fun fetchPlace(location: LatLng?,completion: (LatLng?) -> Unit){
        MapHelper.fetchPlaces(context, policyHolderAddress.getFormattedAddress(),location) {
            // Only the first match is used, and an empty result gives null. The match is also
            // written back onto policyHolderAddress.coordinate.
            val coordinate = it.firstOrNull()?.let { place->
                policyHolderAddress.coordinate = Coordinate(latitude = place.latLng.latitude,longitude = place.latLng.longitude)
                place.latLng
            }
            completion(coordinate)
        }
    }

    /**
     * Either fine or coarse location permission is enough; fine is checked first.
     */
    private fun checkPermission(): Boolean{
        val permissionCheckFineLocation = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
        return if (permissionCheckFineLocation == PackageManager.PERMISSION_GRANTED)
            true
        else{
            val permissionCheckCoarseLocation = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)
            permissionCheckCoarseLocation == PackageManager.PERMISSION_GRANTED
        }
    }
}
