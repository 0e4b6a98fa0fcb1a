/*
 * Wraps the navigation action from the smart motorway tip to the free recovery tip as
 * NavDirections with no arguments, built only through the companion factory.
 */
package com.cytanix.motorway.safetysteps

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.cytanix.motorway.R

class SmartMotorwaySafetyTipDirections private constructor() {
  companion object {
    public fun actionSmartMotorwaySafetyTipToFreeRecoverySafetyTip(): NavDirections =
        ActionOnlyNavDirections(R.id.action_smartMotorwaySafetyTip_to_freeRecoverySafetyTip)
  }
}
