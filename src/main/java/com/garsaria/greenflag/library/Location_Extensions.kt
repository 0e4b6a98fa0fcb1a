package com.garsaria.greenflag.library

import android.location.Location
import com.google.android.gms.maps.model.LatLng

/**
 * Get google maps lat lng from location
 *
 * @return google maps lat lng
 */
val Location.latLng get() = LatLng(this.latitude, this.longitude)
