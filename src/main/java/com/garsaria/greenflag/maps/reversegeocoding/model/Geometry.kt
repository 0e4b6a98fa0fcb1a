/*
 * Holds a result's Location, a location_type string and a Viewport.
 */
package com.garsaria.greenflag.maps.reversegeocoding.model

data class Geometry(
	val location: Location,
	val location_type: String,
	val viewport: Viewport
)
