/*
 * Wraps a list of Result entries and a status string, and offers field lookups over them. Each
 * lookup scans results in list order and returns the first Result whose matching Result getter
 * gives a non-null value, or null if none does, including when results is empty. Different address
 * fields can therefore come from different Results.
 */
package com.garsaria.greenflag.maps.reversegeocoding.model

data class GoogleGeocodeResponse(
	val results: List<Result>,
	val status: String
) {
    fun getPlusCodeResult(): Result? { return results.firstOrNull { it.getPlusCode() != null } }
    /**
     * Skips any Result whose postal_code component carries extra type tags, because getPostalCode
     * requires exactly one tag.
     */
    fun getPostalCodeResult(): Result? { return results.firstOrNull { it.getPostalCode() != null } }
    fun getStreetNumberResult(): Result? { return results.firstOrNull { it.getStreetNumber() != null } }
    fun getRouteResult(): Result? { return results.firstOrNull { it.getRoute() != null } }
    fun getPostalTownResult(): Result? { return results.firstOrNull { it.getPostalTown() != null } }
    fun getAdministrativeAreaLevel4Result(): Result? { return results.firstOrNull { it.getAdministrativeAreaLevel4() != null } }
    fun getAdministrativeAreaLevel3Result(): Result? { return results.firstOrNull { it.getAdministrativeAreaLevel3() != null } }
    fun getAdministrativeAreaLevel2Result(): Result? { return results.firstOrNull { it.getAdministrativeAreaLevel2() != null } }
    fun getAdministrativeAreaLevel1Result(): Result? { return results.firstOrNull { it.getAdministrativeAreaLevel1() != null } }
    fun getCountryResult(): Result? { return results.firstOrNull { it.getCountry() != null } }

}
