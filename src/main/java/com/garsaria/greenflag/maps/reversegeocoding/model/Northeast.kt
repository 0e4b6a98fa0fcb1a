/*
 * Latitude and longitude doubles, shaped the same as Location and Southwest.
 */
package com.garsaria.greenflag.maps.reversegeocoding.model

data class Northeast(
	val lat: Double,
	val lng: Double
)
