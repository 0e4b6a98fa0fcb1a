/*
 * Carries the text and settings for an extra question: a display flag, a title, the question,
 * further details, a link, the two values sent for yes and no answers, and the two button labels.
 * writeToParcel and createFromParcel handle the fields in one fixed order, so adding, removing or
 * moving a field means changing both in step.
 */
package com.cytanix.gfcustomersdk.api.metadata.metadata.model

import android.os.Parcel
import android.os.Parcelable

import java.io.Serializable

data class GFRescueAdditionalQuestion(
    val display: Boolean,
    val title: String,
    val question: String,
    val additionalDetails: String,
    val linkText: String,
    val linkUrl: String,
    val requestApiYesValue: String,
    val requestApiNoValue: String,
    val actionButtonTitle: String,
    val dismissButtonTitle: String
) : Parcelable, Serializable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The boolean is stored as an int, 1 for true and 0 for false, so it takes the first slot
        // ahead of the nine strings.
        parcel.writeInt(if (display) 1 else 0)
        parcel.writeString(title)
        parcel.writeString(question)
        parcel.writeString(additionalDetails)
        parcel.writeString(linkText)
        parcel.writeString(linkUrl)
        parcel.writeString(requestApiYesValue)
        parcel.writeString(requestApiNoValue)
        parcel.writeString(actionButtonTitle)
        parcel.writeString(dismissButtonTitle)
    }

    companion object CREATOR : Parcelable.Creator<GFRescueAdditionalQuestion> {
        override fun createFromParcel(parcel: Parcel): GFRescueAdditionalQuestion {
            // Any nonzero int reads back as true; every string is asserted non-null with !!, so a
            // null slot throws.
            return GFRescueAdditionalQuestion(
                display = if (parcel.readInt() == 0) false else true,
                title = parcel.readString()!!,
                question = parcel.readString()!!,
                additionalDetails = parcel.readString()!!,
                linkText = parcel.readString()!!,
                linkUrl = parcel.readString()!!,
                requestApiYesValue = parcel.readString()!!,
                requestApiNoValue = parcel.readString()!!,
                actionButtonTitle = parcel.readString()!!,
                dismissButtonTitle = parcel.readString()!!,
                )
        }

        override fun newArray(size: Int): Array<GFRescueAdditionalQuestion?> {
            return arrayOfNulls(size)
        }
    }
}
