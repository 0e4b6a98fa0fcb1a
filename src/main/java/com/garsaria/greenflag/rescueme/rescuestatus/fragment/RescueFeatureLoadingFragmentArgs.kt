/*
 * Carries the one required "navigation" argument for the rescue feature loading screen and
 * converts it to and from a Bundle or a SavedStateHandle. Writing checks GFNavigationController's
 * class at runtime and stores the value as Parcelable if it implements Parcelable, else as
 * Serializable, else throws UnsupportedOperationException. Reading applies the same type check,
 * then rejects an absent key or a null value with IllegalArgumentException. All four conversions
 * use the literal key "navigation", so a value written by one can be read back by the matching
 * reader.
 */
package com.garsaria.greenflag.rescueme.rescuestatus.fragment

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.garsaria.greenflag.common.navigation.GFNavigationController
import java.io.Serializable

/**
 * Data class, so two instances are equal exactly when their navigation values are equal.
 */
data class RescueFeatureLoadingFragmentArgs(
  val navigation: GFNavigationController
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    // Parcelable is tested first, so a type implementing both interfaces is always stored as
    // Parcelable.
    if (Parcelable::class.java.isAssignableFrom(GFNavigationController::class.java)) {
      result.putParcelable("navigation", this.navigation as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(GFNavigationController::class.java)) {
      result.putSerializable("navigation", this.navigation as Serializable)
    } else {
      throw UnsupportedOperationException(GFNavigationController::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  /**
   * Mirrors toBundle but writes into a fresh SavedStateHandle, with the same key and the same
   * Parcelable-before-Serializable order.
   */
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(GFNavigationController::class.java)) {
      result.set("navigation", this.navigation as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(GFNavigationController::class.java)) {
      result.set("navigation", this.navigation as Serializable)
    } else {
      throw UnsupportedOperationException(GFNavigationController::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): RescueFeatureLoadingFragmentArgs {
      // Sets the loader before get so that a stored Parcelable can be rebuilt with classes visible
      // to this class.
      bundle.setClassLoader(RescueFeatureLoadingFragmentArgs::class.java.classLoader)
      val __navigation : GFNavigationController?
      if (bundle.containsKey("navigation")) {
        if (Parcelable::class.java.isAssignableFrom(GFNavigationController::class.java) ||
            Serializable::class.java.isAssignableFrom(GFNavigationController::class.java)) {
          // The cast is unchecked against what the Bundle holds, so a value of another type under
          // this key fails here with ClassCastException.
          __navigation = bundle.get("navigation") as GFNavigationController?
        } else {
          throw UnsupportedOperationException(GFNavigationController::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key that is present but maps to null is rejected rather than treated as absent.
        if (__navigation == null) {
          throw IllegalArgumentException("Argument \"navigation\" is marked as non-null but was passed a null value.")
        }
      } else {
        // There is no fallback value, so a Bundle without the key cannot produce args.
        throw IllegalArgumentException("Required argument \"navigation\" is missing and does not have an android:defaultValue")
      }
      return RescueFeatureLoadingFragmentArgs(__navigation)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): RescueFeatureLoadingFragmentArgs {
      // Same rules as fromBundle, but no class loader step because SavedStateHandle.get takes no
      // loader.
      val __navigation : GFNavigationController?
      if (savedStateHandle.contains("navigation")) {
        if (Parcelable::class.java.isAssignableFrom(GFNavigationController::class.java) ||
            Serializable::class.java.isAssignableFrom(GFNavigationController::class.java)) {
          __navigation = savedStateHandle.get<GFNavigationController?>("navigation")
        } else {
          throw UnsupportedOperationException(GFNavigationController::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__navigation == null) {
          throw IllegalArgumentException("Argument \"navigation\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"navigation\" is missing and does not have an android:defaultValue")
      }
      return RescueFeatureLoadingFragmentArgs(__navigation)
    }
  }
}
