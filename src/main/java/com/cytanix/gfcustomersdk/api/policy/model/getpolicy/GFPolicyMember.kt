/*
 * Holds one policy member's contact and identity details and lets it travel between Android
 * components in a Parcel or through Java serialization. CREATOR reads the fields in exactly the
 * order writeToParcel writes them, starting with the nested address, so the two must always be
 * changed together. formattedMemberName builds a display name from the first and last names.
 */
package com.cytanix.gfcustomersdk.api.policy.model.getpolicy

import android.os.Parcel
import android.os.Parcelable
import com.cytanix.gfcustomersdk.extensions.capitalizeWords
import java.io.Serializable

data class GFPolicyMember constructor(
    val address: GFMemberAddress,
    val dataSources: List<String>,
    val dateOfBirth: String?,
    val email: String?,
    val firstName: String?,
    val gender: String?,
    val identifier: String,
    val initials: String?,
    val lastName: String,
    val phoneNumber: String?,
    val title: String?
) : Parcelable, Serializable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GFPolicyMember> = object : Parcelable.Creator<GFPolicyMember> {
            // Non-null fields are read with !!, so a parcel holding null for dataSources,
            // identifier or lastName fails here with a NullPointerException. Because those
            // constructor types are non-null, writeToParcel never writes null for them.
            override fun createFromParcel(parcel: Parcel) =
                GFPolicyMember(
                    address = GFMemberAddress.CREATOR.createFromParcel(parcel),
                    dataSources = parcel.createStringArrayList()!!,
                    dateOfBirth = parcel.readString(),
                    email = parcel.readString(),
                    firstName = parcel.readString(),
                    gender = parcel.readString(),
                    identifier = parcel.readString()!!,
                    initials = parcel.readString(),
                    lastName = parcel.readString()!!,
                    phoneNumber = parcel.readString(),
                    title = parcel.readString()
                )

            override fun newArray(size: Int) =
                arrayOfNulls<GFPolicyMember>(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The address is written inline with no presence marker, which is why createFromParcel
        // calls GFMemberAddress.CREATOR directly before reading anything else.
        address.writeToParcel(parcel, flags)
        parcel.writeStringList(dataSources)
        parcel.writeString(dateOfBirth)
        parcel.writeString(email)
        parcel.writeString(firstName)
        parcel.writeString(gender)
        parcel.writeString(identifier)
        parcel.writeString(initials)
        parcel.writeString(lastName)
        parcel.writeString(phoneNumber)
        parcel.writeString(title)
    }

    /**
     * A null first name is dropped rather than printed, so null and "smith" join to "smith", while
     * "ann" and "smith" join to "ann smith". Either result is then passed through capitalizeWords.
     */
    val formattedMemberName: String
        get() = listOfNotNull(firstName, lastName).joinToString(" ").capitalizeWords()
}
