/*
 * Holds four lists of towing options and lets Android pass them between components as a Parcel, or
 * through Java serialization.
 */
package com.cytanix.gfcustomersdk.api.metadata.metadata.model

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

data class GFTowingData(
    val towingTypes: List<String>,
    val towingTowballOptions: List<String>,
    val towingPlugOptions: List<String>,
    val towingAxleOptions: List<String>
) : Parcelable, Serializable {
    override fun describeContents(): Int = 0
    
    /**
     * The lists are written in a fixed order, and createFromParcel must read them back in that
     * same order because a Parcel carries no field names.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeStringList(towingTypes)
        parcel.writeStringList(towingTowballOptions)
        parcel.writeStringList(towingPlugOptions)
        parcel.writeStringList(towingAxleOptions)
    }
    
    companion object CREATOR : Parcelable.Creator<GFTowingData> {
        /**
         * Each !! throws if the parcel held a null list, so every list property is non-null after
         * reading.
         */
        override fun createFromParcel(parcel: Parcel): GFTowingData {
            return GFTowingData(
                parcel.createStringArrayList()!!,
                parcel.createStringArrayList()!!,
                parcel.createStringArrayList()!!,
                parcel.createStringArrayList()!!
            )
        }

        override fun newArray(size: Int): Array<GFTowingData?> {
            return arrayOfNulls(size)
        }
    }
}
