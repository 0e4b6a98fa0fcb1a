/*
 * Pairs a feature name with an on/off flag, which is written to the parcel first by name and then
 * by flag.
 */
package com.cytanix.gfcustomersdk.api.metadata.metadata.model

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

data class GFFeature(
    val name: String,
    val enabled: Boolean
) : Parcelable, Serializable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        // The flag is stored as an Int: true becomes 1 and false becomes 0.
        parcel.writeInt(if (enabled) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GFFeature> {
        override fun createFromParcel(parcel: Parcel): GFFeature {
            return GFFeature(
                parcel.readString()!!,
                parcel.readInt()!=0
            )
        }

        override fun newArray(size: Int): Array<GFFeature?> {
            return arrayOfNulls(size)
        }
    }
}
