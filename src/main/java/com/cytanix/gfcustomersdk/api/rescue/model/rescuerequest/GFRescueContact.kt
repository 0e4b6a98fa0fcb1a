/*
 * Flattens a rescue contact into a Parcel as three nullable strings and rebuilds it from them.
 */
package com.cytanix.gfcustomersdk.api.rescue.model.rescuerequest

import android.os.Parcel
import android.os.Parcelable

/**
 * Who the rescue team calls about the rescue.
 */
class GFRescueContact(
        val firstName: String?,
        val lastName: String?,
        val phoneNumber: String?
) : Parcelable {

    /**
     * The write order firstName, lastName, phoneNumber must match the reads in createFromParcel,
     * which passes them to the constructor by position.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(firstName)
        parcel.writeString(lastName)
        parcel.writeString(phoneNumber)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GFRescueContact> {
        override fun createFromParcel(parcel: Parcel): GFRescueContact {
            // Kotlin evaluates arguments left to right, so the three reads fill firstName,
            // lastName and phoneNumber in the order they were written.
            return GFRescueContact(parcel.readString(), parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<GFRescueContact?> {
            return arrayOfNulls(size)
        }
    }
}
