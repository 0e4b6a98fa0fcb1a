/*
 * Parcelable location result carrying an optional fault location, a display address and a country
 * name.
 */
package com.garsaria.greenflag.maps.reversegeocoding.gfmodel

import android.os.Parcelable
import com.cytanix.gfcustomersdk.api.rescue.model.rescuerequest.GFFaultLocation
import kotlinx.parcelize.Parcelize

@Parcelize
data class GFUserLocationResult(
    val faultLocation: GFFaultLocation?,
    val formattedAddress: String,
    val country: String
) : Parcelable {
    /**
     * Exact, case-sensitive match, so an empty country is never UK.
     */
    val isInUK: Boolean
        get() = country == "United Kingdom"
}
