/*
 * A location callback plus an optional coordinate, which the observer checks before invoking the
 * callback.
 */
package com.cytanix.motorway.locationservice

import com.google.android.gms.maps.model.LatLng

interface ILocationService{
    fun onLocationPermissionCallback()
    val faultCoordinate: LatLng?
}
