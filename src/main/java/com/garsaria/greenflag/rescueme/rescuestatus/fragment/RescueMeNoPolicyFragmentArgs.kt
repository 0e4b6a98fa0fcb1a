/*
 * Converts the single required navigation argument between a typed object and a Bundle or
 * SavedStateHandle, always under the key "navigation". The two writers pick Parcelable or
 * Serializable storage from the declared class, and the two readers rebuild the object and reject
 * a missing or null value. Because every type check uses GFNavigationController's class rather
 * than the instance, each branch gives the same result for every call.
 */
package com.garsaria.greenflag.rescueme.rescuestatus.fragment

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.garsaria.greenflag.common.navigation.GFNavigationController
import java.io.Serializable

data class RescueMeNoPolicyFragmentArgs(
  val navigation: GFNavigationController
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  public fun toBundle(): Bundle {
    val result = Bundle()
    // Parcelable is tested first, so a class implementing both interfaces is stored as a
    // Parcelable.
    if (Parcelable::class.java.isAssignableFrom(GFNavigationController::class.java)) {
      result.putParcelable("navigation", this.navigation as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(GFNavigationController::class.java)) {
      result.putSerializable("navigation", this.navigation as Serializable)
    } else {
      // Reached only if GFNavigationController implements neither interface, so every call then
      // fails the same way.
      throw UnsupportedOperationException(GFNavigationController::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  @Suppress("CAST_NEVER_SUCCEEDS")
  public fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    // Same branch order as toBundle, so both writers store the value the same way.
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

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): RescueMeNoPolicyFragmentArgs {
      // Set before reading so the bundle can load app classes when it unparcels the stored value.
      bundle.classLoader = RescueMeNoPolicyFragmentArgs::class.java.classLoader
      val __navigation : GFNavigationController?
      if (bundle.containsKey("navigation")) {
        if (Parcelable::class.java.isAssignableFrom(GFNavigationController::class.java) ||
            Serializable::class.java.isAssignableFrom(GFNavigationController::class.java)) {
          // Cast to a nullable type so a stored null passes the cast and is caught by the check
          // below.
          __navigation = bundle.get("navigation") as GFNavigationController?
        } else {
          throw UnsupportedOperationException(GFNavigationController::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key that is present but holds null is rejected, because the property is non-null.
        if (__navigation == null) {
          throw IllegalArgumentException("Argument \"navigation\" is marked as non-null but was passed a null value.")
        }
      } else {
        // There is no default value, so a missing key is always an error rather than a fallback.
        throw IllegalArgumentException("Required argument \"navigation\" is missing and does not have an android:defaultValue")
      }
      return RescueMeNoPolicyFragmentArgs(__navigation)
    }

    @JvmStatic
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): RescueMeNoPolicyFragmentArgs {
      val __navigation : GFNavigationController?
      if (savedStateHandle.contains("navigation")) {
        if (Parcelable::class.java.isAssignableFrom(GFNavigationController::class.java) ||
            Serializable::class.java.isAssignableFrom(GFNavigationController::class.java)) {
          // The generic get takes its type from the declared local, so a stored null arrives here
          // and is rejected below.
          __navigation = savedStateHandle["navigation"]
        } else {
          throw UnsupportedOperationException(GFNavigationController::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__navigation == null) {
          throw IllegalArgumentException("Argument \"navigation\" is marked as non-null but was passed a null value")
        }
      } else {
        // Gives the same outcome as fromBundle when the key is absent.
        throw IllegalArgumentException("Required argument \"navigation\" is missing and does not have an android:defaultValue")
      }
      return RescueMeNoPolicyFragmentArgs(__navigation)
    }
  }
}
