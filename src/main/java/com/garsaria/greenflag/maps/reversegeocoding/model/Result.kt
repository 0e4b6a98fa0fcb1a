/*
 * Holds one reverse-geocoding match and pulls named address fields out of its components. Each
 * getter returns the long_name of the first component whose first type tag equals the wanted tag,
 * or null if no component matches. Tags after the first are never checked.
 */
package com.garsaria.greenflag.maps.reversegeocoding.model

import java.math.BigDecimal

data class Result(
    val address_components: List<AddressComponent>,
    val formatted_address: String,
    val geometry: Geometry,
    val place_id: String,
    val types: List<String>
) {
    fun getPlusCode(): String? {
        return address_components.firstOrNull { it.types.first() == "plus_code" }?.long_name
    }

    fun getPostalCode(): String? {
        // Unlike the other getters, this also requires exactly one tag, so a component typed
        // [postal_code, other] is passed over.
        return address_components.firstOrNull { it.types.first() == "postal_code" && it.types.count() == 1 }?.long_name
    }

    fun getStreetNumber(): String? {
        return address_components.firstOrNull { it.types.first() == "street_number" }?.long_name
    }

    fun getRoute(): String? {
        return address_components.firstOrNull { it.types.first() == "route" }?.long_name
    }

    fun getPostalTown(): String? {
        return address_components.firstOrNull { it.types.first() == "postal_town" }?.long_name
    }

    fun getAdministrativeAreaLevel4(): String? {
        return address_components.firstOrNull { it.types.first() == "administrative_area_level_4" }?.long_name
    }

    fun getAdministrativeAreaLevel3(): String? {
        return address_components.firstOrNull { it.types.first() == "administrative_area_level_3" }?.long_name
    }

    fun getAdministrativeAreaLevel2(): String? {
        return address_components.firstOrNull { it.types.first() == "administrative_area_level_2" }?.long_name
    }

    fun getAdministrativeAreaLevel1(): String? {
        return address_components.firstOrNull { it.types.first() == "administrative_area_level_1" }?.long_name
    }

    fun getCountry(): String? {
        return address_components.firstOrNull { it.types.first() == "country" }?.long_name
    }

    fun getLatLong(): String {
        // Going through toString keeps the double's short decimal form: 0.1 becomes 0.1, not the
        // long binary expansion that BigDecimal(0.1) gives. The result reads "lat,lng", for
        // example "51.5,-0.12".
        val latDecimal = BigDecimal(geometry.location.lat.toString())
        val lngDecimal = BigDecimal(geometry.location.lng.toString())

        return "${latDecimal},${lngDecimal}"
    }
}
