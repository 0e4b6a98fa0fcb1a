/*
 * Builds the navigation action from the plug type screen to the axle type screen and carries the
 * optional vehicle information forward. Both constructors are private, so the companion factory is
 * the only way to obtain the action.
 */
package com.cytanix.towing.plugtype

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.cytanix.gfcustomersdk.api.rescue.model.rescuerequest.GFVehicleInformation
import com.cytanix.towing.R
import java.io.Serializable

class PlugTypeFragmentDirections private constructor() {
  private data class ActionPlugTypeFragmentToAxleTypeFragment(
    val vehicleInformationData: GFVehicleInformation? = null
  ) : NavDirections {
    override val actionId: Int = R.id.action_plugTypeFragment_to_axleTypeFragment

    /**
     * The bundle is rebuilt on every read, with the same key and storage order as
     * PlugTypeFragmentArgs.toBundle. A null value is stored explicitly.
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(GFVehicleInformation::class.java)) {
          result.putParcelable("vehicleInformationData", this.vehicleInformationData as
              Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(GFVehicleInformation::class.java)) {
          result.putSerializable("vehicleInformationData", this.vehicleInformationData as
              Serializable?)
        }
        return result
      }
  }

  companion object {
    fun actionPlugTypeFragmentToAxleTypeFragment(vehicleInformationData:
        GFVehicleInformation? = null): NavDirections =
        ActionPlugTypeFragmentToAxleTypeFragment(vehicleInformationData)
  }
}
