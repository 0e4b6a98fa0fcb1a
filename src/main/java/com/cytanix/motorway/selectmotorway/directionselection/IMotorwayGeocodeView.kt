/*
 * Callbacks the geocode presenter drives for each lookup: onLoading first, then onEndLoading, then
 * the success or failure callback, each given the looked-up coordinate.
 */
package com.cytanix.motorway.selectmotorway.directionselection

import com.garsaria.greenflag.maps.reversegeocoding.GFGeocodeApiError
import com.garsaria.greenflag.maps.reversegeocoding.model.GoogleGeocodeResponse
import com.google.android.gms.maps.model.LatLng

interface IMotorwayGeocodeView {
    fun onLoading()
    fun onEndLoading()
    fun onGeocodeApiSuccess(response: GoogleGeocodeResponse, currentLocation: LatLng)
    fun onGeocodeApiFailure(currentLocation: LatLng?, error: GFGeocodeApiError)
}
