/*
 * Pairs an optional fault location with a formatted address and country name. The Android
 * Parcelable code is written by hand, so it can pass between components.
 */
package com.garsaria.greenflag.maps.reversegeocoding.model

import android.os.Parcel
import android.os.Parcelable
import com.cytanix.gfcustomersdk.api.rescue.model.rescuerequest.GFFaultLocation

data class GFUserLocationResult(val faultLocation: GFFaultLocation?, val formattedAddress: String, val country: String) :
    Parcelable {
    /**
     * True only when the country text is exactly equal to this value, with case counted.
     */
    val isInUK
        get() = country == "United Kingdom"

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The order written here must match the read order in createFromParcel: location, then
     * address, then country.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(faultLocation, flags)
        parcel.writeString(formattedAddress)
        parcel.writeString(country)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<GFUserLocationResult> {
            override fun createFromParcel(parcel: Parcel): GFUserLocationResult {
                // Both strings are forced non-null with !!, so a parcel holding a null string
                // throws instead of building a result.
                return GFUserLocationResult(
                    parcel.readParcelable<GFFaultLocation>(GFUserLocationResult::class.java.classLoader),
                    parcel.readString()!!,
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<GFUserLocationResult?> {
                return arrayOfNulls(size)
            }
        }
    }
}
