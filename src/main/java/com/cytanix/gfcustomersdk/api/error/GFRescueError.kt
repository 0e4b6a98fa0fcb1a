/*
 * Rescue API errors as a Parcelable enum, each written to a Parcel as its name and restored with
 * valueOf. INVALID_FORM also appears in GFPolicyError.
 */
package com.cytanix.gfcustomersdk.api.error

import android.os.Parcel
import android.os.Parcelable

enum class GFRescueError : GFAPIError {
    RESCUE_NOT_FOUND,
    INVALID_FORM,
    TWENTY_EIGHT_DAYS_CLAIM
    ;

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<GFRescueError> = object : Parcelable.Creator<GFRescueError> {
            override fun createFromParcel(`in`: Parcel): GFRescueError {
                // Renaming a constant makes parcels that hold its old name throw here.
                return valueOf(`in`.readString()!!)
            }

            override fun newArray(size: Int): Array<GFRescueError?> {
                return arrayOfNulls(size)
            }
        }
    }
}
