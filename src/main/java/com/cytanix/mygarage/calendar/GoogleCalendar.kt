/*
 * Carries one calendar's id, display name, account name, owner name and account type so it can be
 * passed through a Parcel. writeToParcel and CREATOR must handle the fields in the same order.
 */
package com.cytanix.mygarage.calendar

import android.os.Parcel
import android.os.Parcelable

data class GoogleCalendar(
    val calendarId: Long,
    val displayName: String,
    val accountName: String,
    val ownerName: String,
    val accountType: String,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeLong(calendarId)
            writeString(displayName)
            writeString(accountName)
            writeString(ownerName)
            writeString(accountType)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<GoogleCalendar> {
            // Reads the fields back in the exact order writeToParcel wrote them. Each string read
            // is asserted non-null with !!, so a parcel holding a null string throws here.
            override fun createFromParcel(parcel: Parcel): GoogleCalendar {
                return GoogleCalendar(
                    parcel.readLong(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<GoogleCalendar?> {
                return arrayOfNulls(size)
            }
        }
    }
}
