/*
 * Latitude and longitude doubles, shaped the same as Location and Northeast.
 */
package com.garsaria.greenflag.maps.reversegeocoding.model

data class Southwest(
	val lat: Double,
	val lng: Double
)
