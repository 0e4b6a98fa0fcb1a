/*
 * Holds the marker coordinates and the size and padding used to fit them.
 */
package com.garsaria.greenflag.maps.models

import com.google.android.gms.maps.model.LatLng

data class GFMarkerBoundInformation(
        val markerCoordinates: List<LatLng>,
        val width: Int,
        val height: Int,
        val padding: Int
)
