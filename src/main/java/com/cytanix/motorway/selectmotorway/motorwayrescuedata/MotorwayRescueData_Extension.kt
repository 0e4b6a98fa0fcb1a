/*
 * Extension properties on MotorwayRescueData that turn its motorway segment into display text and
 * a fault location for a rescue request. The start and end motorways come from each junction's own
 * motorway, or from the data's motorway when the junction has none. The annotation label picks one
 * of three text layouts from how the rescue, start and end junctions and the motorways compare.
 * The fault location combines the rescue junction's search term and postcode with a
 * latitude,longitude string of the user's position.
 */
package com.cytanix.motorway.selectmotorway.motorwayrescuedata

import com.cytanix.gfcustomersdk.api.rescue.model.rescuerequest.GFFaultLocation
import com.cytanix.gfmotorways.model.Junction
import com.cytanix.gfmotorways.model.MotorwayRescueData
import java.math.BigDecimal

val MotorwayRescueData.startJunction: Junction
    get() = this.motorwaySegment.startJunction

val MotorwayRescueData.endJunction: Junction
    get() = this.motorwaySegment.endJunction

val MotorwayRescueData.rescueJunction: Junction
    get() = this.motorwaySegment.rescueJunction

/**
 * Falls back to the data's motorway when the start junction has no motorway of its own.
 */
val MotorwayRescueData.startMotorway: String
    get() = this.startJunction.motorway ?: this.motorway

val MotorwayRescueData.endMotorway: String
    get() = this.endJunction.motorway ?: this.motorway

val MotorwayRescueData.hasDifferentMotorways: Boolean
    get() = this.startMotorway != this.endMotorway

val MotorwayRescueData.formattedAnnotationViewName: String
    get() {
        val hasDifferentMotorways = this.startMotorway != this.endMotorway

        return when {
            // The rescue-junction check comes first, so a segment spanning two motorways still
            // gets the single-junction label when the rescue junction equals the end junction.
            this.rescueJunction == this.endJunction -> singleJunctionFormat
            hasDifferentMotorways -> multipleMotorwaysFormat
            else -> standardJunctionFormat
        }
    }

private val MotorwayRescueData.singleJunctionFormat: String
    get() = "${this.motorway} J${this.rescueJunction.name}\nHeading ${this.directionOfTravel}"

val MotorwayRescueData.multipleMotorwaysFormat: String
    get() = "${this.startMotorway} J${this.startJunction.name} - ${this.endMotorway} J${this.endJunction.name}\nHeading ${this.directionOfTravel}"

private val MotorwayRescueData.standardJunctionFormat: String
    get() {
        // M6 TOLL junctions use a "T" prefix instead of "J"
        val startPrefix = if (this.startMotorway == "M6 TOLL") "T" else "J"
        val endPrefix = if (this.startMotorway == "M6 TOLL") "T" else "J"

        return "${this.motorway} $startPrefix${this.startJunction.name} - ${this.motorway} $endPrefix${this.endJunction.name}\nHeading ${this.directionOfTravel}"
    }

/**
 * BigDecimal.valueOf takes the double's shortest decimal form, so 51.5 and -0.12 give
 * "51.5,-0.12", with no space after the comma.
 */
val MotorwayRescueData.userCoordinateLatlngString: String
    get() = "${BigDecimal.valueOf(this.userCoordinate.latitude)},${BigDecimal.valueOf(this.userCoordinate.longitude)}"

/**
 * Arguments are positional; the values that vary come from the rescue junction's search term and
 * postcode and the user coordinate string, and the rest are fixed.
 */
val MotorwayRescueData.faultlocation: GFFaultLocation
    get() = GFFaultLocation(
        this.rescueJunction.searchTerm, "Motorway", null, "", null,
        "United Kingdom", this.rescueJunction.postCode,
        this.userCoordinateLatlngString,
    )
