/*
 * Policy API errors as a Parcelable enum written and read by constant name. CONFLICT and
 * INVALID_FORM share names with constants in other error enums, so the matching CREATOR must be
 * used.
 */
package com.cytanix.gfcustomersdk.api.error

import android.os.Parcel
import android.os.Parcelable

enum class GFPolicyError : GFAPIError {
    NOT_FOUND,
    CONFLICT,
    INVALID_FORM;

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<GFPolicyError> = object : Parcelable.Creator<GFPolicyError> {
            override fun createFromParcel(`in`: Parcel): GFPolicyError {
                // A null or unknown name throws instead of yielding a value.
                return valueOf(`in`.readString()!!)
            }

            override fun newArray(size: Int): Array<GFPolicyError?> {
                return arrayOfNulls(size)
            }
        }
    }
}
