/*
 * Travel direction of a junction, with two names for each value. Gson reads the one-letter
 * serialized names, and initialize maps the longer display names.
 */
package com.cytanix.gfmotorways.model

import com.google.gson.annotations.SerializedName

enum class Direction(val direction: String) {

    @SerializedName("N")
    NORTHBOUND("Northbound"),
    @SerializedName("E")
    EASTBOUND("Eastbound"),
    @SerializedName("S")
    SOUTHBOUND("Southbound"),
    @SerializedName("W")
    WESTBOUND("Westbound"),
    @SerializedName("C")
    CLOCKWISE("Clockwise"),
    @SerializedName("A")
    ANTICLOCKWISE("Anticlockwise");

    companion object {

        /**
         * Matches on the display name exactly, so "Eastbound" gives EASTBOUND. Any other text,
         * including the case-different "eastbound" or a one-letter code, falls back to NORTHBOUND.
         */
        fun initialize(direction: String): Direction =
            when (direction) {
                Direction.SOUTHBOUND.direction -> Direction.SOUTHBOUND
                Direction.NORTHBOUND.direction -> Direction.NORTHBOUND
                Direction.EASTBOUND.direction -> Direction.EASTBOUND
                Direction.WESTBOUND.direction -> Direction.WESTBOUND
                Direction.CLOCKWISE.direction -> Direction.CLOCKWISE
                Direction.ANTICLOCKWISE.direction -> Direction.ANTICLOCKWISE
                else -> Direction.NORTHBOUND
            }
    }
}
