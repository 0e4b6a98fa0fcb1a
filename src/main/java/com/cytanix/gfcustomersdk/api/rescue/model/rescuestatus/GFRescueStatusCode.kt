/*
 * Lists the raw rescue status codes from the API, and Gson maps spaced JSON strings such as "ANS
 * SEND" to these constants. Parceling stores the constant's name rather than the JSON string, and
 * the creator turns that name back into the same constant.
 */
package com.cytanix.gfcustomersdk.api.rescue.model.rescuestatus

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

enum class GFRescueStatusCode : Parcelable{

    @SerializedName(value = "PART CANCELLED") PART_CANCELLED,
    @SerializedName(value = "PART CANCELLED PENDING") PART_CANCELLED_PENDING,
    @SerializedName(value = "FULL CANCELLED") FULL_CANCELLED,
    @SerializedName(value = "FULL CANCELLED PENDING") FULL_CANCELLED_PENDING,
    @SerializedName(value = "REFUSED") REFUSED,
    @SerializedName(value = "CLOSED") CLOSED,
    @SerializedName(value = "NEW") NEW,
    @SerializedName(value = "ANS SEND") ANS_SEND,
    @SerializedName(value = "ANS SEND PENDING") ANS_SEND_PENDING,
    @SerializedName(value = "PASSED") PASSED,
    @SerializedName(value = "ANS FAILURE") ANS_FAILURE,
    @SerializedName(value = "SUSPENDED") SUSPENDED;

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<GFRescueStatusCode> {
        override fun createFromParcel(parcel: Parcel): GFRescueStatusCode {
            // valueOf needs the exact constant name: a null string fails the !! check, and an
            // unknown name throws IllegalArgumentException.
            return GFRescueStatusCode.valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<GFRescueStatusCode?> {
            return arrayOfNulls(size)
        }
    }

}
