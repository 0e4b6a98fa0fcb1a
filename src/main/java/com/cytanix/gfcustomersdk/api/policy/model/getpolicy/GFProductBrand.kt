/*
 * Describes a product brand and makes it parcelable and serializable, with CREATOR and
 * writeToParcel sharing one field order. Its vehicle-age exemption is looked up from cached
 * metadata on each read rather than stored.
 */
package com.cytanix.gfcustomersdk.api.policy.model.getpolicy

import android.os.Parcel
import android.os.Parcelable
import com.cytanix.gfcustomersdk.api.GFApiClient
import java.io.Serializable

class GFProductBrand(
    val brandCode: String,
    val groups: List<String>?,
    val identifier: String,
    val name: String
) : Parcelable, Serializable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GFProductBrand> = object : Parcelable.Creator<GFProductBrand> {
            // groups is the only nullable field here: writeStringList(null) and
            // createStringArrayList together carry that null through instead of turning it into an
            // empty list.
            override fun createFromParcel(parcel: Parcel) =
                GFProductBrand(
                    brandCode = parcel.readString()!!,
                    groups = parcel.createStringArrayList(),
                    identifier = parcel.readString()!!,
                    name = parcel.readString()!!
                )

            override fun newArray(size: Int) =
                arrayOfNulls<GFProductBrand>(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(brandCode)
        parcel.writeStringList(groups)
        parcel.writeString(identifier)
        parcel.writeString(name)
    }

    /**
     * Recomputed on every read from GFApiClient.metadataCache. It is false while no metadata
     * object is cached or when it holds no exempt codes, and the match on brandCode is exact.
     */
    val isExemptFromVehicleAgeRule: Boolean
        get() = GFApiClient.metadataCache.getObject()?.exemptedVehicleAgeBrandCodes?.contains(brandCode) ?: false
}
