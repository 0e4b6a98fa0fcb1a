/*
 * Carries optional renewal pricing; in a Parcel it is written as an int flag, followed by the
 * nested pricing data only when the flag is 1.
 */
package com.cytanix.gfcustomersdk.api.policy.model.getpolicy

import android.os.Parcel
import android.os.Parcelable

import java.io.Serializable

data class GFRenewalQuote(val pricingObjects: GFRenewalPricing?) : Parcelable, Serializable {
    /**
     * A flag of 0 gives null, and any other value reads the pricing next, so the reader and
     * writeToParcel must keep this flag-then-data order.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else GFRenewalPricing.CREATOR.createFromParcel(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (pricingObjects == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            pricingObjects.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GFRenewalQuote> {
        override fun createFromParcel(parcel: Parcel): GFRenewalQuote {
            return GFRenewalQuote(parcel)
        }

        override fun newArray(size: Int): Array<GFRenewalQuote?> {
            return arrayOfNulls(size)
        }
    }
}
