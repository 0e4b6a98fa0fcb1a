/*
 * A latitude/longitude pair of doubles, which Result.getLatLong formats.
 */
package com.garsaria.greenflag.maps.reversegeocoding.model

data class Location(
	val lat: Double,
	val lng: Double
)
