/*
 * Pairs a northeast and a southwest corner into one bounding-box value.
 */
package com.garsaria.greenflag.maps.reversegeocoding.model

data class Viewport(

    val northeast: Northeast,

    val southwest: Southwest
)
