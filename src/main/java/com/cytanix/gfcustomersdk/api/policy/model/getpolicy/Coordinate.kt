/*
 * Holds an optional latitude and longitude and flattens them into an Android Parcel and back. Each
 * value is written as an int presence flag followed by the double when present. createFromParcel
 * reads the fields in the same order, so the two methods must change together.
 */
package com.cytanix.gfcustomersdk.api.policy.model.getpolicy

import android.os.Parcel
import android.os.Parcelable

data class Coordinate(
        val latitude: Double?,
        val longitude: Double?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Each nullable value is preceded by a presence flag (0 = null, 1 = present)
        if (latitude == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(latitude)
        }
        if (longitude == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(longitude)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Coordinate> {
        override fun createFromParcel(parcel: Parcel): Coordinate {
            // Kotlin evaluates arguments left to right, so latitude's flag and value are read
            // before longitude's.
            return Coordinate(
                    if (parcel.readInt() == 0) null else parcel.readDouble(),
                    if (parcel.readInt() == 0) null else parcel.readDouble())
        }

        override fun newArray(size: Int): Array<Coordinate?> {
            return arrayOfNulls(size)
        }
    }
}
