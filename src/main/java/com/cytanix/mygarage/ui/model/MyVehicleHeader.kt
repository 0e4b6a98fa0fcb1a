/*
 * Parcelable header model holding the vehicle's make-model text and its registration. Both are
 * written as two strings and read back in the same order by CREATOR.
 */
package com.cytanix.mygarage.ui.model

import android.os.Parcel
import android.os.Parcelable

/**
 * Represents the header section of the MyVehicle UI.
 *
 * This model is immutable and UI-specific.
 */
data class MyVehicleHeader (
    val vehicleMakeModel: String,
    val vehicleRegistration: String
): Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(vehicleMakeModel)
        parcel.writeString(vehicleRegistration)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<MyVehicleHeader> {
            // The non-null assertions throw if the parcel holds a null string at either position.
            // writeToParcel never writes one, since both properties are non-null.
            override fun createFromParcel(parcel: Parcel) = MyVehicleHeader(
                vehicleMakeModel = parcel.readString()!!,
                vehicleRegistration =  parcel.readString()!!
            )

            override fun newArray(size: Int) = arrayOfNulls<MyVehicleHeader>(size)
        }
    }
}
