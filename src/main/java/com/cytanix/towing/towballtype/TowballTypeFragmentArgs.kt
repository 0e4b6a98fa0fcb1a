/*
 * Carries the optional vehicle information argument of the towball-type screen and moves it into
 * and out of a Bundle or a SavedStateHandle under the key "vehicleInformationData". The writers
 * choose Parcelable or Serializable storage by checking GFVehicleInformation at run time, and the
 * readers accept either. A missing key reads back as null. The key string must match the one
 * written by the action that navigates here.
 */
package com.cytanix.towing.towballtype

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.cytanix.gfcustomersdk.api.rescue.model.rescuerequest.GFVehicleInformation
import java.io.Serializable

data class TowballTypeFragmentArgs(
  val vehicleInformationData: GFVehicleInformation? = null
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    // Parcelable is tested first, so a type implementing both interfaces is stored as Parcelable;
    // if it implements neither, the bundle is returned empty.
    if (Parcelable::class.java.isAssignableFrom(GFVehicleInformation::class.java)) {
      result.putParcelable("vehicleInformationData", this.vehicleInformationData as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(GFVehicleInformation::class.java)) {
      result.putSerializable("vehicleInformationData", this.vehicleInformationData as Serializable?)
    }
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    // Same choice as toBundle, so both stores hold the value in the same form and
    // fromSavedStateHandle can read it back.
    if (Parcelable::class.java.isAssignableFrom(GFVehicleInformation::class.java)) {
      result.set("vehicleInformationData", this.vehicleInformationData as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(GFVehicleInformation::class.java)) {
      result.set("vehicleInformationData", this.vehicleInformationData as Serializable?)
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): TowballTypeFragmentArgs {
      // Gives the bundle this module's class loader so it can resolve the vehicle class when
      // unparcelling the stored value.
      bundle.setClassLoader(TowballTypeFragmentArgs::class.java.getClassLoader())
      val __vehicleInformationData : GFVehicleInformation?
      if (bundle.containsKey("vehicleInformationData")) {
        // The type check runs only when the key is present, so an absent key yields null even for
        // an unsupported type.
        if (Parcelable::class.java.isAssignableFrom(GFVehicleInformation::class.java) ||
            Serializable::class.java.isAssignableFrom(GFVehicleInformation::class.java)) {
          // The unchecked-looking cast throws ClassCastException if some other type was stored
          // under this key.
          __vehicleInformationData = bundle.get("vehicleInformationData") as GFVehicleInformation?
        } else {
          throw UnsupportedOperationException(GFVehicleInformation::class.java.getName() +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      }
      else {
        __vehicleInformationData = null
      }
      return TowballTypeFragmentArgs(__vehicleInformationData)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): TowballTypeFragmentArgs {
      val __vehicleInformationData : GFVehicleInformation?
      if (savedStateHandle.contains("vehicleInformationData")) {
        if (Parcelable::class.java.isAssignableFrom(GFVehicleInformation::class.java) ||
            Serializable::class.java.isAssignableFrom(GFVehicleInformation::class.java)) {
          __vehicleInformationData = savedStateHandle.get<GFVehicleInformation?>("vehicleInformationData")
        } else {
          throw UnsupportedOperationException(GFVehicleInformation::class.java.getName() +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      }
      else {
        __vehicleInformationData = null
      }
      return TowballTypeFragmentArgs(__vehicleInformationData)
    }
  }
}
