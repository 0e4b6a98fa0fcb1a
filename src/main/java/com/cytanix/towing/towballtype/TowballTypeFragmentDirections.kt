/*
 * Builds the navigation action from the towball-type screen to the plug-type screen, passing along
 * the optional vehicle information. Callers get it only through the companion factory, as a
 * NavDirections. Its arguments bundle uses the same key and storage rules that the receiving
 * screen's argument class reads back.
 */
package com.cytanix.towing.towballtype

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.cytanix.gfcustomersdk.api.rescue.model.rescuerequest.GFVehicleInformation
import com.cytanix.towing.R
import java.io.Serializable

class TowballTypeFragmentDirections private constructor() {
  private data class ActionTowballTypeFragmentToPlugTypeFragment(
    val vehicleInformationData: GFVehicleInformation? = null
  ) : NavDirections {
    /**
     * Names the nav-graph action that the NavController looks up when navigating with these
     * directions.
     */
    override val actionId: Int = R.id.action_towballTypeFragment_to_plugTypeFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(GFVehicleInformation::class.java)) {
          result.putParcelable("vehicleInformationData", this.vehicleInformationData as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(GFVehicleInformation::class.java)) {
          result.putSerializable("vehicleInformationData", this.vehicleInformationData as Serializable?)
        }
        return result
      }
  }

  companion object {
    fun actionTowballTypeFragmentToPlugTypeFragment(vehicleInformationData: GFVehicleInformation?
        = null): NavDirections = ActionTowballTypeFragmentToPlugTypeFragment(vehicleInformationData)
  }
}
