/*
 * Represents the stretch between two junctions and measures a user's distance from it in Mercator
 * map space. The user's point is projected onto the line, and the projection is clamped to the
 * endpoints. The projection also records rescueJunction, the junction the user has passed. That
 * value is parcelled with the segment.
 */
package com.cytanix.gfmotorways.model

import android.os.Parcel
import android.os.Parcelable

import com.google.android.gms.maps.model.LatLng

data class Segment(var startJunction: Junction, var endJunction: Junction): Parcelable {
    /**
     * Starts as the start junction and changes only when a point is projected beyond the end
     * junction.
     */
    lateinit var rescueJunction: Junction
    init {
        this.rescueJunction = startJunction
    }

    val formattedName: String
        get() {
            return "Junction ${this.startJunction.name} - ${this.endJunction.name}"
        }

    fun shortestDistance(latlng: LatLng): Double {
        return closestMercatorPointOnSegment(latlng).distance(MapPoint(latlng))
    }

    fun closestMercatorPointOnSegment(latlng: LatLng): MapPoint {
        // Find the closest point on the line start junction to end junction to the users location
        // This is at a right angle to the line from the users location to the line
        val p1 = MapPoint(startJunction.coordinate)
        val p2 = MapPoint(endJunction.coordinate)
        val p = MapPoint(latlng)
        val deltaX = p.x - p1.x
        val deltaY = p.y - p1.y
        val d1x = p2.x - p1.x
        val d1y = p2.y - p1.y
        // r places the projection along start to end, with 0 at the start and 1 at the end. For
        // example, with start (0,0) and end (10,0), point (5,3) gives r = 0.5 and the closest
        // point (5,0). Point (12,1) gives r = 1.2, which clamps to the end.
        val r = (deltaX * d1x + deltaY * d1y) / (d1x * d1x + d1y * d1y)
        if (r < 0.0) {
            return p1
        }
        if (r > 1.0) {
            rescueJunction = endJunction
            return p2
        }

        return MapPoint(p1.x + d1x * r, p1.y + d1y * r)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(startJunction, flags)
        parcel.writeParcelable(endJunction, flags)
        parcel.writeParcelable(rescueJunction, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Segment> {
        override fun createFromParcel(parcel: Parcel): Segment {
            // rescueJunction is assigned after construction because init would otherwise reset it
            // to the start junction. The read order matches writeToParcel.
            return Segment(
                   parcel.readParcelable<Junction>(Junction::class.java.classLoader)!!,
                   parcel.readParcelable<Junction>(Junction::class.java.classLoader)!!
            ).apply { rescueJunction = parcel.readParcelable<Junction>(Junction::class.java.classLoader)!! }
        }

        override fun newArray(size: Int): Array<Segment?> {
            return arrayOfNulls(size)
        }
    }
}
