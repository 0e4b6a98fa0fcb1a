/*
 * Carries one vehicle's tax and MOT states, two pairs of expiry-date strings, registration and
 * make/model, and flattens them into an Android Parcel as eight strings in declaration order. The
 * nested Creator rebuilds an instance by reading those strings back in the same order. The two
 * enum states travel by name and are restored with valueOf.
 */
package com.cytanix.mygarage.domain.model

import android.os.Parcel
import android.os.Parcelable

data class MyVehicleDetails(
    val taxState: GFTaxMotState,
    val motState: GFTaxMotState,
    val taxExpiryDate: String,
    val motExpiryDate: String,
    val vehicleRegistration: String,
    val formattedMakeModel: String,
    val rawTaxExpiryDate: String,
    val rawMotExpiryDate: String,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Field order here must match createFromParcel exactly, because a Parcel has no field names,
     * only position.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(taxState.name)
        out.writeString(motState.name)
        out.writeString(taxExpiryDate)
        out.writeString(motExpiryDate)
        out.writeString(vehicleRegistration)
        out.writeString(formattedMakeModel)
        out.writeString(rawTaxExpiryDate)
        out.writeString(rawMotExpiryDate)
    }

    class Creator : Parcelable.Creator<MyVehicleDetails> {
        /**
         * Reads in the write order. A null string fails at !!, and a state name that is not a
         * GFTaxMotState constant makes valueOf throw IllegalArgumentException.
         */
        override fun createFromParcel(parcel: Parcel): MyVehicleDetails {
            return MyVehicleDetails(
                taxState = GFTaxMotState.valueOf(parcel.readString()!!),
                motState = GFTaxMotState.valueOf(parcel.readString()!!),
                taxExpiryDate = parcel.readString()!!,
                motExpiryDate = parcel.readString()!!,
                vehicleRegistration = parcel.readString()!!,
                formattedMakeModel = parcel.readString()!!,
                rawTaxExpiryDate = parcel.readString()!!,
                rawMotExpiryDate = parcel.readString()!!,
            )
        }

        override fun newArray(size: Int): Array<MyVehicleDetails?> {
            return arrayOfNulls(size)
        }
    }


    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MyVehicleDetails> = Creator()
    }

}
