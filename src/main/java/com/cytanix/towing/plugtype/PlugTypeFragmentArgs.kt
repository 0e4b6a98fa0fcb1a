/*
 * Carries the optional vehicle information handed to the plug type screen. It converts that value
 * to and from a Bundle or a SavedStateHandle, always under the key "vehicleInformationData". The
 * write methods store the value as Parcelable first and fall back to Serializable. The read
 * methods accept either form and cast the stored value back to GFVehicleInformation.
 */
package com.cytanix.towing.plugtype

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.cytanix.gfcustomersdk.api.rescue.model.rescuerequest.GFVehicleInformation
import java.io.Serializable

data class PlugTypeFragmentArgs(
  val vehicleInformationData: GFVehicleInformation? = null
) : NavArgs {
  /**
   * A null value is still written, so the key is present and fromBundle returns null for it. If
   * GFVehicleInformation were neither Parcelable nor Serializable, nothing would be written and
   * the bundle would stay empty.
   */
  fun toBundle(): Bundle {
    val result = Bundle()
    if (Parcelable::class.java.isAssignableFrom(GFVehicleInformation::class.java)) {
      result.putParcelable("vehicleInformationData", this.vehicleInformationData as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(GFVehicleInformation::class.java)) {
      result.putSerializable("vehicleInformationData", this.vehicleInformationData as
          Serializable?)
    }
    return result
  }

  /**
   * Uses the same key and the same Parcelable-then-Serializable order as toBundle, so
   * fromSavedStateHandle reads it back the same way.
   */
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(GFVehicleInformation::class.java)) {
      result.set("vehicleInformationData", this.vehicleInformationData as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(GFVehicleInformation::class.java)) {
      result.set("vehicleInformationData", this.vehicleInformationData as Serializable?)
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): PlugTypeFragmentArgs {
      // The class loader is set before reading so an unparcelled GFVehicleInformation can be
      // resolved to its class.
      bundle.setClassLoader(PlugTypeFragmentArgs::class.java.classLoader)
      val __vehicleInformationData : GFVehicleInformation?
      if (bundle.containsKey("vehicleInformationData")) {
        if (Parcelable::class.java.isAssignableFrom(GFVehicleInformation::class.java) ||
            Serializable::class.java.isAssignableFrom(GFVehicleInformation::class.java)) {
          __vehicleInformationData = bundle.get("vehicleInformationData") as GFVehicleInformation?
        } else {
          // This is thrown only when the key is present and the type supports neither form.
          throw UnsupportedOperationException(GFVehicleInformation::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __vehicleInformationData = null
      }
      return PlugTypeFragmentArgs(__vehicleInformationData)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): PlugTypeFragmentArgs {
      val __vehicleInformationData : GFVehicleInformation?
      if (savedStateHandle.contains("vehicleInformationData")) {
        if (Parcelable::class.java.isAssignableFrom(GFVehicleInformation::class.java) ||
            Serializable::class.java.isAssignableFrom(GFVehicleInformation::class.java)) {
          __vehicleInformationData = savedStateHandle.get<GFVehicleInformation?>("vehicleInformationData")
        } else {
          throw UnsupportedOperationException(GFVehicleInformation::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __vehicleInformationData = null
      }
      return PlugTypeFragmentArgs(__vehicleInformationData)
    }
  }
}
