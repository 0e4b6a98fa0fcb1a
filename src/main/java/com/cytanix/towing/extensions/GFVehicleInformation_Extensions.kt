package com.cytanix.towing.extensions

import com.cytanix.gfcustomersdk.api.rescue.model.rescuerequest.GFVehicleInformation

/**
 * Extension method to set the default towing dimensions on a vehicle information
 */
fun GFVehicleInformation.standardTowingDimensions(): GFVehicleInformation {
    // This changes the receiver in place and returns it, overwriting any towing values already
    // set.
    towedItems = true
    towedHeight = "3"
    towedLength = "7"
    towedWidth = "2.55"
    towedWeight = "3500"
    return this
}
