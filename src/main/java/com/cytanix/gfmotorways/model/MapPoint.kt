/*
 * Point on a 200 by 100 Mercator plane, used to measure plain distance between coordinates.
 */
package com.cytanix.gfmotorways.model

import com.google.android.gms.maps.model.LatLng
import kotlin.math.ln
import kotlin.math.pow
import kotlin.math.sqrt
import kotlin.math.tan

class MapPoint(var x: Double, var y: Double) {
    companion object {
        const val HALF = 2.0
        const val FOURTH = 4.0
        const val MAP_WIDTH = 200.0
        const val MAP_HEIGHT = 100.0
        const val ONE_EIGHTY_DEGREE = 180.0
        const val THREE_SIXTY_DEGREE = 360.0
    }

    // Mercator projection of the coordinate onto a MAP_WIDTH x MAP_HEIGHT plane
    constructor(latlng: LatLng)
            : this(
        x = (latlng.longitude + ONE_EIGHTY_DEGREE) * (MAP_WIDTH / THREE_SIXTY_DEGREE),
        y = MAP_HEIGHT / HALF - ln(tan(latlng.latitude * Math.PI / ONE_EIGHTY_DEGREE / HALF + Math.PI / FOURTH)) * MAP_WIDTH / (Math.PI * HALF)
    )

    /**
     * The exponent FOURTH - HALF is 2, so this is Euclidean distance: points (0,0) and (3,4) give
     * 5.
     */
    fun distance(mapPoint: MapPoint): Double =
        sqrt((x - mapPoint.x).pow(FOURTH - HALF) + (y - mapPoint.y).pow(FOURTH - HALF))
}
