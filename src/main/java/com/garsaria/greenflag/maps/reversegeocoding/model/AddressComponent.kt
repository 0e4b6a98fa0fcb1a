/*
 * One address part: long and short names plus type tags.
 */
package com.garsaria.greenflag.maps.reversegeocoding.model

data class AddressComponent(
	val long_name: String,
	val short_name: String,
	val types: List<String>
)
