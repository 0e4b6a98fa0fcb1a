/*
 * Holds a latitude and longitude pair so that it can travel in a Parcel; GFRescue builds one from
 * its fault location.
 */
package com.cytanix.gfcustomersdk.api.rescue.model.rescuestatus

import android.os.Parcel
import android.os.Parcelable

data class GFRescueStatusCoordinates(val latitude: Double, val longitude: Double) : Parcelable {
    /**
     * Reads latitude then longitude, matching the order writeToParcel writes them; swapping the
     * order on either side silently swaps the two values.
     */
    constructor(parcel: Parcel) : this(
            parcel.readDouble(),
            parcel.readDouble())

    companion object CREATOR : Parcelable.Creator<GFRescueStatusCoordinates> {
        override fun createFromParcel(parcel: Parcel): GFRescueStatusCoordinates {
            return GFRescueStatusCoordinates(parcel)
        }

        override fun newArray(size: Int): Array<GFRescueStatusCoordinates?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeDouble(latitude)
        parcel.writeDouble(longitude)
    }

}
