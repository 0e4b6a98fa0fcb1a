/*
 * Holds a list of geocoding results with the response status text.
 */
package com.garsaria.greenflag.maps.reversegeocoding.model

data class GFGeocodeResult(val results: List<Result>, val status: String)
