/*
 * Holds one renewal of a policy together with its quote, parcelled field by field with the quote
 * nested last. It decides from the status text whether the renewal counts as renewable.
 */
package com.cytanix.gfcustomersdk.api.policy.model.getpolicy

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

data class GFRenewal(
    val renewalId: String,
    val policyId: String,
    val renewalDate: String,
    val renewalStatus: String,
    val loremQuote: GFRenewalQuote
) : Parcelable, Serializable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GFRenewal> = object : Parcelable.Creator<GFRenewal> {
            override fun createFromParcel(parcel: Parcel) =
                GFRenewal(
                    renewalId = parcel.readString()!!,
                    policyId = parcel.readString()!!,
                    renewalDate = parcel.readString()!!,
                    renewalStatus = parcel.readString()!!,
                    loremQuote = GFRenewalQuote.CREATOR.createFromParcel(parcel)
                )

            override fun newArray(size: Int) =
                arrayOfNulls<GFRenewal>(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(renewalId)
        parcel.writeString(policyId)
        parcel.writeString(renewalDate)
        parcel.writeString(renewalStatus)
        loremQuote.writeToParcel(parcel, flags)
    }

    /**
     * Only the exact, case-sensitive statuses Waiting, Lapsed and LapsedByCustomer give true. Any
     * other value, such as "waiting" in lower case, gives false.
     */
    val isRenewable: Boolean
        get() = renewalStatus == "Waiting" ||
            renewalStatus == "Lapsed" ||
            renewalStatus == "LapsedByCustomer"
}
