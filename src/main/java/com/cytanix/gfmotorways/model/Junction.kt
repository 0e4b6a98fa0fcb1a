/*
 * Parcelable junction record whose name and map position are derived from its search term and
 * latitude-longitude text.
 */
package com.cytanix.gfmotorways.model

import android.os.Parcelable
import com.google.android.gms.maps.model.LatLng
import kotlinx.parcelize.Parcelize

@Parcelize
data class Junction(
    val direction: Direction?,
    val motorway: String?,
    val searchTerm: String,
    val latLng: String,
    val postCode: String
) : Parcelable {

    /**
     * "M6 TOLL T5" gives "5". "M1 J12 Toddington" splits on "J" to "12 Toddington", and its first
     * word gives "12".
     */
    val name: String
        get() = if (searchTerm.contains("M6 TOLL")) {
            searchTerm.removePrefix("M6 TOLL T")
        } else {
            searchTerm
                .split("J")
                .last()
                .split(" ")
                .first()
        }

    val coordinate: LatLng
        get() {
            val coordinates = latLng.split(",")
            return LatLng(coordinates.first().toDouble(), coordinates.last().toDouble())
        }

    companion object {

        fun isEqual(lhs: Junction, rhs: Junction) =
            lhs.direction == rhs.direction
                    && lhs.searchTerm == rhs.searchTerm
                    && lhs.latLng == rhs.latLng
                    && lhs.postCode == rhs.postCode
                    && lhs.motorway == rhs.motorway
    }
}
