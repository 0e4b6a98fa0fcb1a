/*
 * Defines the three navigations out of the rescue-status error screen, each as a NavDirections
 * pairing an action id with a Bundle of its arguments. Callers use only the companion factory
 * functions, which hide the private implementing classes behind the NavDirections type. Each
 * arguments getter builds a new Bundle on every read, storing each value as Parcelable if its
 * class allows, otherwise as Serializable, and throwing UnsupportedOperationException if neither.
 */
package com.garsaria.greenflag.rescueme.rescuestatus.fragment

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.garsaria.greenflag.common.navigation.GFNavigationController
import com.garsaria.greenflag.rescueme.R
import com.garsaria.greenflag.rescueme.rescue.rmeloggedin.fragment.MapParent
import com.cytanix.gfcustomersdk.api.rescue.model.rescuestatus.GFRescue
import java.io.Serializable

/**
 * The private constructor leaves the companion functions as the only entry point; no instance of
 * this class is ever created.
 */
class RescueStatusErrorFragmentDirections private constructor() {
  /**
   * Being a data class, two actions built from equal rescue and navigation values are equal.
   */
  private data class ActionErrorFragmentToRescueStatusFragment(
    val rescuestatus: GFRescue,
    val navigation: GFNavigationController
  ) : NavDirections {
    override val actionId: Int = R.id.action_ErrorFragment_to_RescueStatusFragment

    /**
     * The warning is suppressed because each cast sits inside a branch reached only when the
     * declared class is assignable to the cast type.
     */
    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle
      get() {
      val result = Bundle()
      if (Parcelable::class.java.isAssignableFrom(GFRescue::class.java)) {
        // The Bundle keys are the argument names, so a reader must use "rescuestatus" and
        // "navigation" exactly.
        result.putParcelable("rescuestatus", this.rescuestatus as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(GFRescue::class.java)) {
        result.putSerializable("rescuestatus", this.rescuestatus as Serializable)
      } else {
        throw UnsupportedOperationException(GFRescue::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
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
  }

  private data class ActionErrorFragmentToRescueMeNoPolicyFragment(
    val navigation: GFNavigationController
  ) : NavDirections {
    /**
     * Needs only the navigation controller; the Bundle it builds holds the single key
     * "navigation".
     */
    override val actionId: Int = R.id.action_ErrorFragment_to_RescueMeNoPolicyFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle
      get() {
      val result = Bundle()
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
  }

  private data class ActionErrorFragmentToBookRescueJourney(
    val mapParent: MapParent
  ) : NavDirections {
    /**
     * Unlike the other two actions, this one passes no navigation controller, only a MapParent
     * under the key "mapParent".
     */
    override val actionId: Int = R.id.action_ErrorFragment_to_BookRescueJourney

    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle
      get() {
      val result = Bundle()
      if (Parcelable::class.java.isAssignableFrom(MapParent::class.java)) {
        result.putParcelable("mapParent", this.mapParent as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(MapParent::class.java)) {
        result.putSerializable("mapParent", this.mapParent as Serializable)
      } else {
        throw UnsupportedOperationException(MapParent::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }
  }

  companion object {
    /**
     * Each factory returns the declared NavDirections type, so callers read only actionId and
     * arguments.
     */
    fun actionErrorFragmentToRescueStatusFragment(rescuestatus: GFRescue,
        navigation: GFNavigationController): NavDirections =
        ActionErrorFragmentToRescueStatusFragment(rescuestatus, navigation)

    fun actionErrorFragmentToRescueMeNoPolicyFragment(navigation: GFNavigationController):
        NavDirections = ActionErrorFragmentToRescueMeNoPolicyFragment(navigation)

    fun actionErrorFragmentToBookRescueJourney(mapParent: MapParent): NavDirections =
        ActionErrorFragmentToBookRescueJourney(mapParent)
  }
}
