/*
 * Pairs a vehicle type code with its description and carries both through Android Parcels or Java
 * serialization.
 */
package com.cytanix.gfcustomersdk.api.metadata.metadata.model

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

data class GFVehicleType(
    val code: String,
    val description: String
) : Parcelable, Serializable {
    override fun describeContents(): Int = 0
    
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(code)
        parcel.writeString(description)
    }
    
    companion object CREATOR : Parcelable.Creator<GFVehicleType> {
        /**
         * Reads code and then description, matching the order writeToParcel used; a null string
         * makes the !! throw.
         */
        override fun createFromParcel(parcel: Parcel): GFVehicleType {
            return GFVehicleType(
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<GFVehicleType?> {
            return arrayOfNulls(size)
        }
    }
}
