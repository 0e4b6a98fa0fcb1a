/*
 * Priority flag and reason for a rescue booking, parcelled as an int followed by a string.
 */
package com.cytanix.gfcustomersdk.api.rescue.model.rescuerequest

import android.os.Parcel
import android.os.Parcelable

data class GFPriorityBooking(
        val priority: Boolean,
        val reason: String
) : Parcelable {
    /**
     * The flag is stored as 1 or 0, and any non-zero int reads back as true. A null reason read
     * throws at the !!.
     */
    constructor(parcel: Parcel) : this(
            parcel.readInt() != 0,
            parcel.readString()!!
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (priority) 1 else 0)
        parcel.writeString(reason)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GFPriorityBooking> {
        override fun createFromParcel(parcel: Parcel): GFPriorityBooking {
            return GFPriorityBooking(parcel)
        }

        override fun newArray(size: Int): Array<GFPriorityBooking?> {
            return arrayOfNulls(size)
        }
    }
}
