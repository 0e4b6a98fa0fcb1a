/*
 * Holds the alert texts, an availability flag and an optional version string, and copies them to
 * and from a Parcel in declaration order.
 */
package com.cytanix.gfcustomersdk.api.metadata.metadata.model

import android.os.Parcel
import android.os.Parcelable

import java.io.Serializable

data class GFRescueApiStatus (
    val alertActionButtonTitle: String,
    val alertDismissButtonTitle: String,
    val alertMessage: String,
    val available: Boolean,
    val version: String?
) : Parcelable, Serializable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(alertActionButtonTitle)
        parcel.writeString(alertDismissButtonTitle)
        parcel.writeString(alertMessage)
        // Available is written as an int between the strings, so createFromParcel must read it
        // fourth, right after alertMessage.
        parcel.writeInt(if (available) 1 else 0)
        parcel.writeString(version)
    }

    companion object CREATOR : Parcelable.Creator<GFRescueApiStatus> {
        override fun createFromParcel(parcel: Parcel): GFRescueApiStatus {
            // Version is the only field read without !!, so it can come back null; the three alert
            // strings throw if null.
            return GFRescueApiStatus(
                alertActionButtonTitle = parcel.readString()!!,
                alertDismissButtonTitle = parcel.readString()!!,
                alertMessage = parcel.readString()!!,
                available = if (parcel.readInt() == 0) false else true,
                version = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<GFRescueApiStatus?> {
            return arrayOfNulls(size)
        }
    }
}
