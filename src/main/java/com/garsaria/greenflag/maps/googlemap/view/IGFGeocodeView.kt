/*
 * Declares the callbacks that report a reverse-geocoding result, or an error, for the coordinate
 * that was looked up.
 */
package com.garsaria.greenflag.maps.googlemap.view

import com.garsaria.greenflag.maps.reversegeocoding.GFGeocodeApiError
import com.garsaria.greenflag.maps.reversegeocoding.gfmodel.GFUserLocationResult
import com.google.android.gms.maps.model.LatLng

interface IGFGeocodeView {
    fun onGeocodeApiSuccess(userLocation: GFUserLocationResult, currentLocation: LatLng)
    fun onGeocodeApiFailure(currentLocation: LatLng, error: GFGeocodeApiError)
}
