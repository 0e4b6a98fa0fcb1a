/*
 * Builds the navigation action from the motorway location selection screen to the location
 * confirmation map, carrying an optional MotorwayRescueData. The private constructor leaves the
 * companion factory as the only entry point. The arguments getter builds a new Bundle on each
 * access.
 */
package com.cytanix.motorway.selectmotorway.directionselection

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.cytanix.gfmotorways.model.MotorwayRescueData
import com.cytanix.motorway.R
import java.io.Serializable

class GFSelectMotorwayLocationFragmentDirections private constructor() {
  private data class ActionGfSelectMotorwayLocationFragmentToGfMotorwayLocationConfirmationMap(
    val motorwayRescueData: MotorwayRescueData? = null
  ) : NavDirections {
    override val actionId: Int = R.id.action_gfSelectMotorwayLocationFragment_to_gfMotorwayLocationConfirmationMap

    override val arguments: Bundle
      get() {
      val result = Bundle()
      // The check tries Parcelable before Serializable. If MotorwayRescueData is neither, the
      // Bundle stays empty. A null value is still written under the key.
      if (Parcelable::class.java.isAssignableFrom(MotorwayRescueData::class.java)) {
        result.putParcelable("motorwayRescueData", this.motorwayRescueData as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(MotorwayRescueData::class.java)) {
        result.putSerializable("motorwayRescueData", this.motorwayRescueData as Serializable?)
      }
      return result
    }
  }

  companion object {
    fun actionGfSelectMotorwayLocationFragmentToGfMotorwayLocationConfirmationMap(
      motorwayRescueData: MotorwayRescueData? = null
    ): NavDirections =
        ActionGfSelectMotorwayLocationFragmentToGfMotorwayLocationConfirmationMap(motorwayRescueData)
  }
}
