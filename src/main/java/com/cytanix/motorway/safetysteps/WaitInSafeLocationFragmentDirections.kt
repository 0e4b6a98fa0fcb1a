/*
 * Gives the wait-in-safe-location step a NavDirections for its one action to the highway agency
 * step, which carries no arguments.
 */
package com.cytanix.motorway.safetysteps

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.cytanix.motorway.R

class WaitInSafeLocationFragmentDirections private constructor() {
  companion object {
    fun actionWaitInSafeLocationFragmentToCallYourHighwayAgency(): NavDirections =
        ActionOnlyNavDirections(R.id.action_WaitInSafeLocationFragment_to_CallYourHighwayAgency)
  }
}
