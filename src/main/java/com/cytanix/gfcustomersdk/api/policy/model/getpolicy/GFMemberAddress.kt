/*
 * Holds a member's postal address and an optional comma-separated latitude/longitude string. It
 * formats the address for display and parses the string into a Coordinate. Parcelling writes the
 * seven strings in constructor order, and the creator reads them back in that order.
 */
package com.cytanix.gfcustomersdk.api.policy.model.getpolicy

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

    data class GFMemberAddress(
        val addressLine1: String,
        val addressLine2: String?,
        val addressLine3: String?,
        val county: String?,
        val town: String?,
        val postCode: String,
        val latLong: String?
    ) : Parcelable, Serializable {

        /**
         * Declared outside the constructor, so data-class equals and copy ignore it and the parcel
         * does not carry it.
         */
        var coordinate: Coordinate? = null

        /**
         * Null parts are dropped. For example, line1 "1 High St", town "Leeds" and postcode "ls1
         * 1aa" give "1 High St, Leeds, LS1 1AA".
         */
        fun getFormattedAddress() = listOf(
            this.addressLine1, this.addressLine2, this.addressLine3,
            this.county, this.town, this.postCode.uppercase()
        ).filterNotNull().joinToString(separator = ", ")

        fun getCustomerHomeCoordinate(): Coordinate? {
            if (latLong == null) return null
            // Spaces are stripped first, so "51.5, -0.12" gives latitude 51.5 and longitude -0.12.
            // A part that does not parse, or a missing second part, becomes null.
            val locationValues = latLong.replace(" ", "").split(",")
            return Coordinate(
                latitude = locationValues[0].toDoubleOrNull(),
                longitude = locationValues.getOrNull(1)?.toDoubleOrNull()
            )
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(addressLine1)
            out.writeString(addressLine2)
            out.writeString(addressLine3)
            out.writeString(county)
            out.writeString(town)
            out.writeString(postCode)
            out.writeString(latLong)
        }

        override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<GFMemberAddress> {
        /**
         * The assertions on the first and sixth reads match the two non-nullable fields.
         */
        override fun createFromParcel(parcel: Parcel): GFMemberAddress = GFMemberAddress(
            parcel.readString()!!,
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()!!,
            parcel.readString()
        )

        override fun newArray(size: Int): Array<GFMemberAddress?> = arrayOfNulls(size)
    }
}
