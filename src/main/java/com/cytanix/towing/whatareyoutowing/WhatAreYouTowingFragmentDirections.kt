/*
 * Builds the navigation action from the towing-type screen to the measurements screen, carrying an
 * optional GFVehicleInformation. The companion factory returns it as NavDirections, which supply
 * the action id and a Bundle that is rebuilt each time arguments is read.
 */
package com.cytanix.towing.whatareyoutowing

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.cytanix.gfcustomersdk.api.rescue.model.rescuerequest.GFVehicleInformation
import com.cytanix.towing.R
import java.io.Serializable

class WhatAreYouTowingFragmentDirections private constructor() {
  private data class ActionWhatAreYouTowingFragmentToTowingMeasurementsFragment(
    public val vehicleInformationData: GFVehicleInformation? = null
  ) : NavDirections {
    public override val actionId: Int =
        R.id.action_whatAreYouTowingFragment_to_towingMeasurementsFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // Picks the Bundle method by the class's runtime type, trying Parcelable first and then
        // Serializable; if it is neither, the bundle is returned empty. A null value is stored as
        // null under the key.
        if (Parcelable::class.java.isAssignableFrom(GFVehicleInformation::class.java)) {
          result.putParcelable("vehicleInformationData",
              this.vehicleInformationData as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(GFVehicleInformation::class.java)) {
          result.putSerializable("vehicleInformationData",
              this.vehicleInformationData as Serializable?)
        }
        return result
      }
  }

  public companion object {
    /**
     * Calling it with no argument yields a bundle whose vehicleInformationData entry is null.
     */
    public fun actionWhatAreYouTowingFragmentToTowingMeasurementsFragment(
      vehicleInformationData: GFVehicleInformation? = null
    ): NavDirections =
        ActionWhatAreYouTowingFragmentToTowingMeasurementsFragment(vehicleInformationData)
  }
}
