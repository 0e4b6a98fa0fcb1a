/*
 * Holds three optional links for changing an address, changing vehicle details and renewing a
 * policy. They can be passed through an Android Parcel or through Java serialization. The fields
 * are written and read in the same order.
 */
package com.cytanix.gfcustomersdk.api.metadata.metadata.model

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

data class GFExternalUrls(
    val changeAddress: String?,
    val changeVehicleDetails: String?,
    val renewPolicy: String?
) : Parcelable, Serializable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(changeAddress)
        parcel.writeString(changeVehicleDetails)
        parcel.writeString(renewPolicy)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GFExternalUrls> {
        override fun createFromParcel(parcel: Parcel): GFExternalUrls {
            // Any of the three strings may be null, and a null string is passed on as null.
            return GFExternalUrls(
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<GFExternalUrls?> {
            return arrayOfNulls(size)
        }
    }
}
