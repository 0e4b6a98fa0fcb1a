/*
 * Holds a required route plus optional area, postcode, country and lat-long text.
 */
package com.garsaria.greenflag.maps.reversegeocoding.model

data class GFMotorwayFaultLocationResult(
        val route: String,
        val administrativeLevel1: String?,
        val administrativeLevel2: String?,
        val postCode: String?,
        val country: String?,
        val latLong: String?
)
