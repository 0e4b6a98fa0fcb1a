/*
 * Builds an address model from a Google reverse-geocoding response. The companion factory pulls
 * each address component out of the response and returns null when there is no postcode. Computed
 * properties then derive address lines, an optional fault location and a display address, and
 * userLocationResult bundles these with the country. Every derived property is recalculated on
 * each read.
 */
package com.garsaria.greenflag.maps.reversegeocoding.gfmodel

import com.garsaria.greenflag.maps.reversegeocoding.model.GoogleGeocodeResponse
import com.cytanix.gfcustomersdk.api.rescue.model.rescuerequest.GFFaultLocation

data class GFGeocodeResult(
    private val postcode: String,
    private val latLong: String,
    private val street: String?,
    private val route: String?,
    private val administrativeAreaLevel4: String?,
    private val administrativeAreaLevel3: String?,
    private val town: String?,
    private val county: String?,
    private val administrativeAreaLevel1: String?,
    private val country: String?
) {

    /**
     * An unknown country becomes an empty string, so isInUK is false for it.
     */
    val userLocationResult: GFUserLocationResult
        get() = GFUserLocationResult(faultLocation, formattedAddress, country.orEmpty())

    /**
     * Null unless both addressLine1 and town exist; the size-2 check ensures this, so the
     * requireNotNull calls cannot fail.
     */
    private val faultLocation: GFFaultLocation?
        get() = listOfNotNull(addressLine1, town).takeIf { it.size == 2 }?.run {
            GFFaultLocation(
                addressLine1 = requireNotNull(addressLine1),
                addressLine2 = addressLine2,
                addressLine3 = addressLine3,
                town = requireNotNull(town),
                county = county,
                country = country,
                postCode = postcode,
                latLong = latLong
            )
        }

    /**
     * Joins street number and route with a space, e.g. "10" and "High St" give "10 High St";
     * either one alone is used as it is, and null when both are missing.
     */
    private val addressLine1: String?
        get() = listOfNotNull(street, route).takeIf { it.isNotEmpty() }?.joinToString(" ")

    private val addressLine2: String?
        get() = administrativeAreaLevel4

    private val addressLine3: String?
        get() = administrativeAreaLevel3

    /**
     * Absent lines are dropped; e.g. town "Leeds", no county, postcode "LS1", level 1 "England"
     * gives "10 High St\nLeeds\nLS1, England". Postcode is never null, so the last line is always
     * present.
     */
    private val formattedAddress: String
        get() = arrayOf(
            addressLine1,
            listOfNotNull(town, county).takeIf { it.isNotEmpty() }?.joinToString(", "),
            listOfNotNull(postcode, administrativeAreaLevel1).joinToString(", ")
        ).filterNotNull().joinToString("\n")

    companion object {
        fun fromGoogleGeocodeResponse(response: GoogleGeocodeResponse): GFGeocodeResult? {
            val postcode = response.getPostalCodeResult()?.getPostalCode() ?: return null
            return GFGeocodeResult(
                postcode = postcode,
                latLong = response.results.first().getLatLong(),
                street = response.getStreetNumberResult()?.getStreetNumber(),
                route = response.getRouteResult()?.getRoute(),
                administrativeAreaLevel4 = response.getAdministrativeAreaLevel4Result()?.getAdministrativeAreaLevel4(),
                administrativeAreaLevel3 = response.getAdministrativeAreaLevel3Result()?.getAdministrativeAreaLevel3(),
                town = response.getPostalTownResult()?.getPostalTown(),
                county = response.getAdministrativeAreaLevel2Result()?.getAdministrativeAreaLevel2(),
                administrativeAreaLevel1 = response.getAdministrativeAreaLevel1Result()?.getAdministrativeAreaLevel1(),
                country = response.getCountryResult()?.getCountry()
            )
        }
    }
}
