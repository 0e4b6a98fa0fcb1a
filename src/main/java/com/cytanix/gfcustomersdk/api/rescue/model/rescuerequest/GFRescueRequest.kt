/*
 * Full rescue request holding policy, vehicle, contact, fault location, occupants, pets and
 * optional extras. It is parcelled so it can pass between Android components, and buildRequestBody
 * turns it into an HTTP body. A Parcel carries no field names, so writeToParcel and
 * CREATOR.createFromParcel must list the fields in the same order. Nested objects are written
 * inline through their own writeToParcel and read back through their creators. Each nullable
 * nested object is preceded by an int flag, 0 for null and 1 for present.
 */
package com.cytanix.gfcustomersdk.api.rescue.model.rescuerequest

import android.os.Parcel
import android.os.Parcelable
import com.cytanix.gfcustomersdk.extensions.createRequestBody
import kotlinx.parcelize.parcelableCreator
import okhttp3.RequestBody

class GFRescueRequest(
        val policyIdentifier: String,
        val vehicle: GFRescueVehicle,
        val occupants: Int,
        val contact: GFRescueContact,
        val additionalVehicleInformation: GFVehicleInformation?,
        val additionalDetails: String,
        val preBook: GFRescuePrebook?,
        val smartSymptoms: List<String>,
        val faultLocation: GFFaultLocation,
        val faultLocationComment: String?,
        val pets: Int,
        val petDetails: String,
        val restrictedHeadroom: Boolean,
        val priority: GFPriorityBooking?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(policyIdentifier)
        // vehicle and contact are required, so they are written inline without a presence flag.
        vehicle.writeToParcel(parcel, flags)
        parcel.writeInt(occupants)
        contact.writeToParcel(parcel, flags)
        // Example: a null additionalVehicleInformation writes only 0. The reader sees 0 and moves
        // straight on to additionalDetails.
        if (additionalVehicleInformation == null) { parcel.writeInt(0) } else {parcel.writeInt(1); additionalVehicleInformation.writeToParcel(parcel, flags)}
        parcel.writeString(additionalDetails)
        if (preBook == null) { parcel.writeInt(0) } else {parcel.writeInt(1); preBook.writeToParcel(parcel, flags)}
        parcel.writeStringList(smartSymptoms)
        faultLocation.writeToParcel(parcel, flags)
        parcel.writeString(faultLocationComment)
        parcel.writeInt(pets)
        parcel.writeString(petDetails)
        // Stored as 1 or 0; createFromParcel treats any non-zero int as true.
        parcel.writeInt(if (restrictedHeadroom) 1 else 0)
        if (priority == null) { parcel.writeInt(0) } else {parcel.writeInt(1); priority.writeToParcel(parcel, flags)}
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Delegates to the createRequestBody extension on this request.
     */
    fun buildRequestBody(): RequestBody {
        return this.createRequestBody()
    }

    companion object CREATOR : Parcelable.Creator<GFRescueRequest> {
        override fun createFromParcel(parcel: Parcel): GFRescueRequest {
            val request = GFRescueRequest(
                    policyIdentifier = parcel.readString()!!,
                    vehicle = GFRescueVehicle.CREATOR.createFromParcel(parcel),
                    occupants = parcel.readInt(),
                    contact = GFRescueContact.CREATOR.createFromParcel(parcel),
                    additionalVehicleInformation =
                        if (parcel.readInt() == 0) {
                            null
                        } else {
                            // Read through kotlinx.parcelize's parcelableCreator lookup of the
                            // GFVehicleInformation creator.
                            parcelableCreator<GFVehicleInformation>().createFromParcel(parcel)
                        },
                    additionalDetails = parcel.readString()!!,
                    preBook =
                        if (parcel.readInt() == 0) {
                            null
                        } else {
                            GFRescuePrebook.CREATOR.createFromParcel(parcel)
                        },
                    smartSymptoms = parcel.createStringArrayList()!!,
                    faultLocation =
                        GFFaultLocation.CREATOR.createFromParcel(parcel),
                    faultLocationComment = parcel.readString(),
                    pets = parcel.readInt(),
                    petDetails = parcel.readString()!!,
                    restrictedHeadroom = parcel.readInt() != 0,
                    priority =
                        if (parcel.readInt() == 0) {
                            null
                        } else {
                            GFPriorityBooking.CREATOR.createFromParcel(parcel)
                        }
            )
            return request
        }

        override fun newArray(size: Int): Array<GFRescueRequest?> {
            return arrayOfNulls(size)
        }
    }
}
