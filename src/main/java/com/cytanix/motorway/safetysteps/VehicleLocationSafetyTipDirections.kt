/*
 * Builds the navigation action from the vehicle location safety tip to the smart motorway safety
 * tip; the private constructor leaves only this factory.
 */
package com.cytanix.motorway.safetysteps

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.cytanix.motorway.R

class VehicleLocationSafetyTipDirections private constructor() {
    public companion object {
        public fun actionVehicleLocationSafetyTipToSmartMotorwaySafetyTip(): NavDirections =
                ActionOnlyNavDirections(R.id.action_vehicleLocationSafetyTip_to_smartMotorwaySafetyTip)
    }
}
