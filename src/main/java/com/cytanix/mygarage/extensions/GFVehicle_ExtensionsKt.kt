/*
 * Builds the display label for a vehicle from its make and model.
 */
package com.cytanix.mygarage.extensions

import com.cytanix.gfcustomersdk.api.policy.model.getpolicy.GFVehicle

fun GFVehicle.formatVehicleModelMakeText(): String {
    val isVehicleModelMakeNull = arrayOf(this.make, this.model).filterNotNull().joinToString(" ").isEmpty()
    return if (isVehicleModelMakeNull) {
        "VEHICLE MAKE UNAVAILABLE"
    } else {
        // Nulls are dropped and the first character is upper-cased: make "ford" and model "focus"
        // give "Ford focus".
        arrayOf(this.make, this.model).filterNotNull().joinToString(" ").capitalize()
    }
}
