/*
 * Parcels a rescue vehicle's 28 nullable string fields. It writes them in constructor order
 * through values() and reads the same number back by position in createFromParcel. Both the list
 * in values() and the indexes in createFromParcel follow constructor order. Adding, removing or
 * reordering a field therefore means changing the constructor, values(), the read count and the
 * indexes together.
 */
package com.cytanix.gfcustomersdk.api.rescue.model.rescuerequest

import android.os.Parcel
import android.os.Parcelable

/**
 * The vehicle of a rescue request, from the vehicle registry's details where known.
 */
class GFRescueVehicle(
        val make: String? = null,
        val model: String? = null,
        val colour: String? = null,
        val registration: String? = null,
        val type: String? = null,
        val vin: String? = null,
        val gearbox: String? = null,
        val fuel: String? = null,
        val doors: String? = null,
        val engine: String? = null,
        val wheelPlan: String? = null,
        val motValid: String? = null,
        val weight: String? = null,
        val height: String? = null,
        val length: String? = null,
        val width: String? = null,
        val driveType: String? = null,
        val registrationDate: String? = null,
        val taxDueDate: String? = null,
        val motExpiryDate: String? = null,
        val year: String? = null,
        val taxValid: String? = null,
        val trailerType: String? = null,
        val towedItemWidth: String? = null,
        val towedItemHeight: String? = null,
        val towedItemLength: String? = null,
        val towedItemWeight: String? = null,
        val towedItemLoadDescription: String? = null
) : Parcelable {

    /**
     * Holds 28 entries, and their order is the parcel layout that createFromParcel depends on.
     */
    private fun values() = listOf(make, model, colour, registration, type, vin, gearbox, fuel, doors,
            engine, wheelPlan, motValid, weight, height, length, width, driveType, registrationDate,
            taxDueDate, motExpiryDate, year, taxValid, trailerType, towedItemWidth, towedItemHeight,
            towedItemLength, towedItemWeight, towedItemLoadDescription)

    /**
     * Every field is written as a string, in the order of the constructor.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        values().forEach { parcel.writeString(it) }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GFRescueVehicle> {
        override fun createFromParcel(parcel: Parcel): GFRescueVehicle {
            // Reads exactly 28 strings, one per field written, so v[0] is make and v[27] is
            // towedItemLoadDescription. A count that differs from the size of values() would shift
            // later fields or read past the written data.
            val v = List(28) { parcel.readString() }
            return GFRescueVehicle(v[0], v[1], v[2], v[3], v[4], v[5], v[6], v[7], v[8], v[9], v[10],
                    v[11], v[12], v[13], v[14], v[15], v[16], v[17], v[18], v[19], v[20], v[21], v[22],
                    v[23], v[24], v[25], v[26], v[27])
        }

        /**
         * Returns an array of nulls of the requested size for the framework to fill.
         */
        override fun newArray(size: Int): Array<GFRescueVehicle?> {
            return arrayOfNulls(size)
        }
    }
}
