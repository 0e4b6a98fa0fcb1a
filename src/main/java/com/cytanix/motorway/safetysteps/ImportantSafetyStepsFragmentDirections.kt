/*
 * Wraps the navigation action from the important safety steps screen to the vehicle location tip
 * as NavDirections without arguments; the private constructor leaves only the companion factory.
 */
package com.cytanix.motorway.safetysteps

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.cytanix.motorway.R

class ImportantSafetyStepsFragmentDirections private constructor() {
  companion object {
    public fun actionImportantSafetyStepsFragmentToVehicleLocationSafetyTip(): NavDirections =
        ActionOnlyNavDirections(R.id.action_importantSafetyStepsFragment_to_vehicleLocationSafetyTip)
  }
}
