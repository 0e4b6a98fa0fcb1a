/*
 * Wraps the annual renewal pricing so it can travel in a Parcel or be Java-serialized; its parcel
 * form is just the nested annual object's data with no marker of its own.
 */
package com.cytanix.gfcustomersdk.api.policy.model.getpolicy

import android.os.Parcel
import android.os.Parcelable

import java.io.Serializable

data class GFRenewalPricing(val annually: GFRenewalPricingAnnual) : Parcelable, Serializable {
    /**
     * Reads the annual part from the current parcel position, so it must mirror writeToParcel
     * exactly.
     */
    constructor(parcel: Parcel) : this(
        GFRenewalPricingAnnual.CREATOR.createFromParcel(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        annually.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GFRenewalPricing> {
        override fun createFromParcel(parcel: Parcel): GFRenewalPricing {
            return GFRenewalPricing(parcel)
        }

        override fun newArray(size: Int): Array<GFRenewalPricing?> {
            return arrayOfNulls(size)
        }
    }
}
