/*
 * A Parcelable value object carrying four nullable strings for a provider. The parcel constructor
 * reads the strings back in the order writeToParcel writes them. technicianCoordinate is parsed
 * from the location string. The validity check depends only on the shared rescue-status cache, not
 * on this object's fields.
 */
package com.cytanix.gfcustomersdk.api.rescue.model.rescuestatus

import android.os.Parcel
import android.os.Parcelable

import com.cytanix.gfcustomersdk.api.rescue.cache.GFDTVRescueStatusCache
import com.cytanix.gfcustomersdk.extensions.parseToRescueStatusCoordinate

data class GFSspProvider(
        val location: String?,
        val name: String?,
        val registration: String?,
        val technicianName: String?
) : Parcelable {
    /**
     * Reads must stay in the same order as the writes in writeToParcel; reordering either side
     * swaps fields after unparcelling.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()
    )

    /**
     * The result ignores this instance and is the negation of
     * GFDTVRescueStatusCache.isCacheOlderThan5Minute().
     */
    fun isValidTechnicianCoordinate(): Boolean {
        return !GFDTVRescueStatusCache.isCacheOlderThan5Minute()
    }

    /**
     * Recomputed on every read; null whenever location is null.
     */
    val technicianCoordinate: GFRescueStatusCoordinates?
        get() = location?.parseToRescueStatusCoordinate()

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(location)
        parcel.writeString(name)
        parcel.writeString(registration)
        parcel.writeString(technicianName)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GFSspProvider> {
        override fun createFromParcel(parcel: Parcel): GFSspProvider {
            return GFSspProvider(parcel)
        }

        override fun newArray(size: Int): Array<GFSspProvider?> {
            return arrayOfNulls(size)
        }
    }
}
