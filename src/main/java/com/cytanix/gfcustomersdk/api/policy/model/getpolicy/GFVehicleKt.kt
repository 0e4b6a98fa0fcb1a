@file:JvmName("GFVehicleKt")

package com.cytanix.gfcustomersdk.api.policy.model.getpolicy

import com.cytanix.gfcustomersdk.extensions.capitalizeWords

import java.util.Locale

/**
 *  Format the properties into the following format
 *
 *  Make Model
 *  Year
 *  REGISTRATION
 *
 */
fun GFVehicle.formatMakeModelYear(): String {
    // If make and model are both null, this is empty and the result starts with a blank line. A
    // null year drops its line.
    val modelV = listOfNotNull(make,model).joinToString(" ").capitalizeWords()
    return listOfNotNull(modelV, year, this.registration.uppercase(Locale.getDefault())).joinToString("\n")
}
