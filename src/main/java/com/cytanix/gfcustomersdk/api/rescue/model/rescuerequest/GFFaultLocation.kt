/*
 * Address of the breakdown, passed between Android components as a Parcelable. Its fields are
 * written to and read from the Parcel in one fixed order.
 */
package com.cytanix.gfcustomersdk.api.rescue.model.rescuerequest

import android.os.Parcel
import android.os.Parcelable

class GFFaultLocation(
        val addressLine1: String,
        val addressLine2: String?,
        val addressLine3: String?,
        val town: String,
        val county: String?,
        val country: String?,
        val postCode: String,
        val latLong: String?
):Parcelable {
    /**
     * Reads fields in the same order writeToParcel writes them. addressLine1, town and postCode
     * are non-null, so a null read for any of them throws NullPointerException at the !!.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString(),
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString(),
        parcel.readString()!!,
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(addressLine1)
        parcel.writeString(addressLine2)
        parcel.writeString(addressLine3)
        parcel.writeString(town)
        parcel.writeString(county)
        parcel.writeString(country)
        parcel.writeString(postCode)
        parcel.writeString(latLong)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR because Android looks up a Parcelable's creator by that field name.
     */
    companion object CREATOR : Parcelable.Creator<GFFaultLocation> {
        override fun createFromParcel(parcel: Parcel): GFFaultLocation {
            return GFFaultLocation(parcel)
        }

        override fun newArray(size: Int): Array<GFFaultLocation?> {
            return arrayOfNulls(size)
        }
    }


}
