/*
 * Connection-level failures (timeout, no network, unknown) as a Parcelable enum. Each constant
 * travels as its name string and is rebuilt with valueOf.
 */
package com.cytanix.gfcustomersdk.api.error

import android.os.Parcel
import android.os.Parcelable

enum class GFNetworkError : GFAPIError {
    TIMEOUT,
    NO_NETWORK,
    UNKNOWN;

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<GFNetworkError> = object : Parcelable.Creator<GFNetworkError> {
            override fun createFromParcel(`in`: Parcel): GFNetworkError {
                // Throws if the string read is null or names no constant.
                return valueOf(`in`.readString()!!)
            }

            override fun newArray(size: Int): Array<GFNetworkError?> {
                return arrayOfNulls(size)
            }
        }
    }
}
