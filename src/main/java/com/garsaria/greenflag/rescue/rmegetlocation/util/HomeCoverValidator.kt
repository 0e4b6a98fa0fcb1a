/*
 * Decides whether a vehicle is within a radius of the policyholder's address. The answer comes
 * through a callback because the address coordinate arrives asynchronously from
 * PolicyAddressCoordinateProvider. Both points are wrapped in Location objects so distanceTo gives
 * the straight-line distance in metres.
 */
package com.garsaria.greenflag.rescue.rmegetlocation.util

import android.location.Location
import com.google.android.gms.maps.model.LatLng

class HomeCoverValidator(val vehicleCoordinate: LatLng, val policyAddressCoordinateProvider: PolicyAddressCoordinateProvider, val homeCoverRadius: Double = QUARTER_MILE) {
    fun isVehicleWithinHomeCoverRadius(completion: (Boolean) -> Unit) {
        policyAddressCoordinateProvider.fetchCoordinate { addressCoordinate ->
            if (addressCoordinate != null) {
                val vehicleLocation = Location("").apply {
                    latitude = vehicleCoordinate.latitude
                    longitude = vehicleCoordinate.longitude
                }

                val addressLocation = Location("").apply {
                    latitude = addressCoordinate.latitude
                    longitude = addressCoordinate.longitude
                }

                val distance = vehicleLocation.distanceTo(addressLocation)
                // The comparison is strict, so a distance equal to the radius counts as outside;
                // for example, 402.0 m against the default 402.336 gives true.
                completion(distance < homeCoverRadius)
            } else {
                // With no address coordinate the check cannot pass, so it reports false.
                completion(false)
            }
        }
    }
}
