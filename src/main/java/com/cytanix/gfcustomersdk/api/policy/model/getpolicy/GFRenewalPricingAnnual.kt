/*
 * Holds the annual total price as text and marshals it in a Parcel as one string; it is also
 * Serializable for Java serialization.
 */
package com.cytanix.gfcustomersdk.api.policy.model.getpolicy

import android.os.Parcel
import android.os.Parcelable

import java.io.Serializable

data class GFRenewalPricingAnnual(val totalPriceWithExtras: String) : Parcelable, Serializable {
    /**
     * The !! throws a NullPointerException if the parcel holds a null where the price string is
     * expected.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(totalPriceWithExtras)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GFRenewalPricingAnnual> {
        override fun createFromParcel(parcel: Parcel): GFRenewalPricingAnnual {
            return GFRenewalPricingAnnual(parcel)
        }

        override fun newArray(size: Int): Array<GFRenewalPricingAnnual?> {
            return arrayOfNulls(size)
        }
    }
}
