/*
 * Builds the navigation action from the garage screen to the vehicle screen, packing the nullable
 * vehicle into the argument Bundle under the key "vehicle". The private constructor means callers
 * get directions only through the companion factory, which returns the plain NavDirections type.
 */
package com.cytanix.mygarage.fragment

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.cytanix.gfcustomersdk.api.policy.model.getpolicy.GFVehicle
import com.cytanix.mygarage.R
import java.io.Serializable

class MyGarageFragmentDirections private constructor() {
  private data class ActionMyGarageFragmentToGfVehicleFragment(
    val vehicle: GFVehicle?
  ) : NavDirections {
    /**
     * Identifies the navigation action that NavController looks up when these directions are
     * followed.
     */
    override val actionId: Int = R.id.action_myGarageFragment_to_gfVehicleFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle
      get() {
        // A new Bundle is built on every read of arguments, and a null vehicle is still written so
        // the key exists.
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(GFVehicle::class.java)) {
          result.putParcelable("vehicle", this.vehicle as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(GFVehicle::class.java)) {
          result.putSerializable("vehicle", this.vehicle as Serializable?)
        } else {
          throw UnsupportedOperationException(GFVehicle::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  companion object {
    /**
     * Wraps the vehicle in the private action class and returns it as NavDirections.
     */
    fun actionMyGarageFragmentToGfVehicleFragment(vehicle: GFVehicle?): NavDirections =
        ActionMyGarageFragmentToGfVehicleFragment(vehicle)
  }
}
