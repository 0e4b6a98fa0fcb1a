/*
 * Optional start and end strings for a pre-booked rescue, parcelled in that order.
 */
package com.cytanix.gfcustomersdk.api.rescue.model.rescuerequest

import android.os.Parcel
import android.os.Parcelable

class GFRescuePrebook(
        val start: String?,
        val end: String?
): Parcelable {
    /**
     * Both fields are nullable, so null strings written by writeToParcel read back as null without
     * any check.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(start)
        parcel.writeString(end)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GFRescuePrebook> {
        override fun createFromParcel(parcel: Parcel): GFRescuePrebook {
            return GFRescuePrebook(parcel)
        }

        override fun newArray(size: Int): Array<GFRescuePrebook?> {
            return arrayOfNulls(size)
        }
    }
}
