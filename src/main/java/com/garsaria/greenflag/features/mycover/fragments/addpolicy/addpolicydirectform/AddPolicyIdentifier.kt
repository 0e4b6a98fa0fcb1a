/*
 * Two-value enum that is parcelled by name: writeToParcel writes the constant's name, and the
 * nested Creator, exposed as CREATOR, turns that string back into the matching constant with
 * valueOf.
 */
package com.garsaria.greenflag.features.mycover.fragments.addpolicy.addpolicydirectform

import android.os.Parcel
import android.os.Parcelable

enum class AddPolicyIdentifier : Parcelable {
    POLICY_ID, VEHICLE_REGISTRATION;

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
    }

    class Creator : Parcelable.Creator<AddPolicyIdentifier> {
        override fun createFromParcel(parcel: Parcel): AddPolicyIdentifier {
            // Throws if the string read is null or does not name one of the two constants.
            return valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<AddPolicyIdentifier?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AddPolicyIdentifier> = Creator()
    }

}
