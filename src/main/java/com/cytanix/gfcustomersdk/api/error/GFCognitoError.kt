/*
 * Parcelable error enum with a single UNAUTHORIZED constant. It is written to a Parcel as its name
 * and rebuilt by name, so renaming the constant breaks reading parcels written earlier.
 */
package com.cytanix.gfcustomersdk.api.error

import android.os.Parcel
import android.os.Parcelable

enum class GFCognitoError : GFAPIError {
    UNAUTHORIZED;

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<GFCognitoError> = object : Parcelable.Creator<GFCognitoError> {
            override fun createFromParcel(`in`: Parcel): GFCognitoError {
                // A null string fails at !!, and a name this enum lacks makes valueOf throw.
                return valueOf(`in`.readString()!!)
            }

            override fun newArray(size: Int): Array<GFCognitoError?> {
                return arrayOfNulls(size)
            }
        }
    }
}
