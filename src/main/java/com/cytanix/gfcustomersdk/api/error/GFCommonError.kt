/*
 * Errors shared across API areas, parcelled by constant name. The HPI lookup returns SERVER_ERROR
 * for a non-401 failed response when no cached vehicle can be used.
 */
package com.cytanix.gfcustomersdk.api.error

import android.os.Parcel
import android.os.Parcelable

enum class GFCommonError : GFAPIError {
    SERVER_ERROR,
    RESPONSE_DECODING_ERROR,
    /**
     * CONFLICT also exists in GFPolicyError, so a parcel has to be read back with this class's
     * CREATOR.
     */
    CONFLICT
    ;

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<GFCommonError> = object : Parcelable.Creator<GFCommonError> {
            override fun createFromParcel(`in`: Parcel): GFCommonError {
                // Throws if the string is null or names no constant here.
                return valueOf(`in`.readString()!!)
            }

            override fun newArray(size: Int): Array<GFCommonError?> {
                return arrayOfNulls(size)
            }
        }
    }
}
