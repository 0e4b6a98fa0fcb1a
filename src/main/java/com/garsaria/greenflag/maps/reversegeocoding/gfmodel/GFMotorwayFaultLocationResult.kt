/*
 * Holds a motorway location whose route is required and whose other fields may be null.
 */
package com.garsaria.greenflag.maps.reversegeocoding.gfmodel

data class GFMotorwayFaultLocationResult(
    val route: String,
    val administrativeLevel1: String?,
    val administrativeLevel2: String?,
    val postCode: String?,
    val country: String?,
    val latLong: String?,
)
