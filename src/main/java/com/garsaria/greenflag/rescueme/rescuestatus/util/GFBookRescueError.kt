/*
 * Defines a closed set of rescue-booking errors as singletons that can travel inside Android
 * Parcels, for example in an Intent or Bundle. Each object writes a single int marker, and its
 * CREATOR reads that marker back and returns the same singleton. Because the singleton itself is
 * returned, identity and `when` checks on the error still work after unparcelling.
 */
package com.garsaria.greenflag.rescueme.rescuestatus.util

import android.os.Parcel
import android.os.Parcelable

sealed class GFBookRescueError : Parcelable {
    object NoNetwork : Parcelable, GFBookRescueError() {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // The marker is 1 for both subtypes, so the value does not identify the error. The
            // subtype is decided by which CREATOR reads the parcel.
            parcel.writeInt(1)
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<NoNetwork> {
            override fun createFromParcel(parcel: Parcel): NoNetwork {
                // Consume the marker written by writeToParcel
                parcel.readInt()
                return NoNetwork
            }

            override fun newArray(size: Int): Array<NoNetwork?> {
                return arrayOfNulls(size)
            }

        }
    }

    object RescueApiNotAvailable : Parcelable, GFBookRescueError() {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<RescueApiNotAvailable> {
            override fun createFromParcel(parcel: Parcel): RescueApiNotAvailable {
                // Consume the marker written by writeToParcel
                parcel.readInt()
                return RescueApiNotAvailable
            }

            override fun newArray(size: Int): Array<RescueApiNotAvailable?> {
                return arrayOfNulls(size)
            }
        }
    }
}
