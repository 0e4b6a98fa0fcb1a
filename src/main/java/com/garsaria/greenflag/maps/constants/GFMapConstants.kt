/*
 * Holds map camera settings: south-west and north-east corners of a box around the UK, and a zoom
 * level for showing the whole country.
 */
package com.garsaria.greenflag.maps.constants

import com.google.android.gms.maps.model.LatLng

object GFMapConstants {

    const val latLngUKBoundStartLatitude = 48.459865127756764
    const val latLngUKBoundStartLongitude = -10.620612278580667
    val latLngUKBoundStart = LatLng(latLngUKBoundStartLatitude, latLngUKBoundStartLongitude)

    const val latLngUKBoundEndLatitude = 60.576255269240335
    const val latLngUKBoundEndLongitude = 3.772322461009025
    val latLngUKBoundEnd = LatLng(latLngUKBoundEndLatitude, latLngUKBoundEndLongitude)

    const val cameraZoomUK = 5f

}
