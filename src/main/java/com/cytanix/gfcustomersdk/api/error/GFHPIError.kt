/*
 * Vehicle lookup error, parcelled by constant name. The HPI lookup returns VEHICLE_NOT_RECOGNIZED
 * when a successful response body carries GFHPIErrorType.INVALID_VEHICLE.
 */
package com.cytanix.gfcustomersdk.api.error

import android.os.Parcel
import android.os.Parcelable

enum class GFHPIError : GFAPIError {
    VEHICLE_NOT_RECOGNIZED;

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<GFHPIError> = object : Parcelable.Creator<GFHPIError> {
            override fun createFromParcel(`in`: Parcel): GFHPIError {
                // Unknown or null names throw rather than returning a default.
                return valueOf(`in`.readString()!!)
            }

            override fun newArray(size: Int): Array<GFHPIError?> {
                return arrayOfNulls(size)
            }
        }
    }
}
