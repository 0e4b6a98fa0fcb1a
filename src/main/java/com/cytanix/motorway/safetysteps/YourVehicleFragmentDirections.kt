/*
 * Gives the vehicle step a NavDirections for its argument-free action to the
 * wait-in-a-safe-location step.
 */
package com.cytanix.motorway.safetysteps

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.cytanix.motorway.R

class YourVehicleFragmentDirections private constructor() {
  companion object {
    fun actionYourVehicleToWaitInASafeLocation(): NavDirections =
        ActionOnlyNavDirections(R.id.action_YourVehicle_to_WaitInASafeLocation)
  }
}
