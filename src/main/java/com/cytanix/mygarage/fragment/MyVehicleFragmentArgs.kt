/*
 * Holds the single nullable vehicle argument and converts it to and from a Bundle or a
 * SavedStateHandle under the key "vehicle". Writing checks at runtime whether GFVehicle is
 * Parcelable or Serializable and throws UnsupportedOperationException when it is neither. Reading
 * requires the key to be present, though the stored value may be null. A missing key throws
 * IllegalArgumentException.
 */
package com.cytanix.mygarage.fragment

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.cytanix.gfcustomersdk.api.policy.model.getpolicy.GFVehicle
import java.io.Serializable

data class MyVehicleFragmentArgs(
  val vehicle: GFVehicle?
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    // Parcelable is tested first, so a class that implements both interfaces is stored as
    // Parcelable; a null vehicle is still written under the key.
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

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    // Uses the same order as toBundle, so both forms store the value the same way.
    if (Parcelable::class.java.isAssignableFrom(GFVehicle::class.java)) {
      result.set("vehicle", this.vehicle as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(GFVehicle::class.java)) {
      result.set("vehicle", this.vehicle as Serializable?)
    } else {
      throw UnsupportedOperationException(GFVehicle::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): MyVehicleFragmentArgs {
      // Lets the bundle unmarshal GFVehicle with this class's loader and not the default one.
      bundle.setClassLoader(MyVehicleFragmentArgs::class.java.classLoader)
      val __vehicle : GFVehicle?
      if (bundle.containsKey("vehicle")) {
        if (Parcelable::class.java.isAssignableFrom(GFVehicle::class.java) ||
            Serializable::class.java.isAssignableFrom(GFVehicle::class.java)) {
          // When the key holds null, the cast yields a null vehicle and no exception.
          __vehicle = bundle.get("vehicle") as GFVehicle?
        } else {
          throw UnsupportedOperationException(GFVehicle::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        // A missing key is an error even though the property is nullable, because no default value
        // exists.
        throw IllegalArgumentException("Required argument \"vehicle\" is missing and does not have an android:defaultValue")
      }
      return MyVehicleFragmentArgs(__vehicle)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): MyVehicleFragmentArgs {
      val __vehicle : GFVehicle?
      if (savedStateHandle.contains("vehicle")) {
        if (Parcelable::class.java.isAssignableFrom(GFVehicle::class.java) ||
            Serializable::class.java.isAssignableFrom(GFVehicle::class.java)) {
          // A null stored under the key gives a null vehicle, just as in fromBundle.
          __vehicle = savedStateHandle.get<GFVehicle?>("vehicle")
        } else {
          throw UnsupportedOperationException(GFVehicle::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"vehicle\" is missing and does not have an android:defaultValue")
      }
      return MyVehicleFragmentArgs(__vehicle)
    }
  }
}
