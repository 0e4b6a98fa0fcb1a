/*
 * Carries one notification's data as a Parcelable. writeToParcel writes the fields in the order
 * category, id, message, class name, time, and the Parcel constructor reads them back in that same
 * order. A field added or moved in one must be changed the same way in the other.
 */
package com.cytanix.gfnotification

import android.os.Parcel
import android.os.Parcelable

data class GFNotificationProperty(
    val category: String,
    val id: Int,
    val message: String,
    val pendingIntentClassName: String,
    val whenTimeInMillisecond: Long) : Parcelable {

    /**
     * The !! throws NullPointerException if a null string is read.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readLong()) {
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(category)
        parcel.writeInt(id)
        parcel.writeString(message)
        parcel.writeString(pendingIntentClassName)
        parcel.writeLong(whenTimeInMillisecond)
    }

    /**
     * Parcelable requires the creator to be reachable as CREATOR, which is why the companion
     * object has that name.
     */
    companion object CREATOR : Parcelable.Creator<GFNotificationProperty> {
        override fun createFromParcel(parcel: Parcel): GFNotificationProperty {
            return GFNotificationProperty(parcel)
        }

        override fun newArray(size: Int): Array<GFNotificationProperty?> {
            return arrayOfNulls(size)
        }
    }

}
