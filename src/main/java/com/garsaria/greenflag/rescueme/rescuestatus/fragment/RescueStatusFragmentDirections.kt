/*
 * Builds the navigation actions that lead away from the rescue status screen, each as a
 * NavDirections value that pairs an action id with a Bundle of arguments. Callers get instances
 * only through the companion's factory functions, whose return type hides the private data
 * classes. Each class's arguments getter writes its fields into a fresh Bundle on every read,
 * choosing Parcelable over Serializable by testing the declared argument type. A type that is
 * neither makes the getter throw, so the failure shows only when the arguments are read, not when
 * the action is created.
 */
package com.garsaria.greenflag.rescueme.rescuestatus.fragment

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.garsaria.greenflag.common.error.GFErrorPageItem
import com.garsaria.greenflag.common.navigation.GFNavigationController
import com.garsaria.greenflag.rescueme.R
import com.garsaria.greenflag.rescueme.rescue.rmeloggedin.fragment.MapParent
import com.cytanix.gfcustomersdk.api.rescue.model.rescuestatus.GFRescue
import java.io.Serializable

/**
 * The private constructor means this class is never instantiated; it serves only as a holder for
 * the companion functions.
 */
class RescueStatusFragmentDirections private constructor() {
  /**
   * As a data class, two instances built from equal rescue and navigation values compare equal.
   */
  private data class ActionRescueStatusFragmentToTechnicianTrackingFragment(
    val rescuestatus: GFRescue,
    val navigation: GFNavigationController
  ) : NavDirections {
    override val actionId: Int = R.id.action_RescueStatusFragment_to_TechnicianTrackingFragment

    /**
     * A new Bundle is built on each access, so changing a returned Bundle does not affect later
     * reads. The keys "rescuestatus" and "navigation" must match the argument names the
     * destination reads back.
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        // The check is made on the declared class GFRescue, not on the runtime object, so a
        // subclass instance that alone implements Parcelable still falls through to the
        // Serializable branch or to the throw. A class that implements both interfaces is stored
        // as Parcelable because that test runs first.
        if (Parcelable::class.java.isAssignableFrom(GFRescue::class.java)) {
          result.putParcelable("rescuestatus", this.rescuestatus as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(GFRescue::class.java)) {
          result.putSerializable("rescuestatus", this.rescuestatus as Serializable)
        } else {
          // Because this exception is thrown from the getter, it surfaces when navigation reads
          // the arguments, not when the action object is built.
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

  /**
   * Follows the same pattern as the tracking action, but carries an error page description under
   * "pageItem" alongside the navigation controller.
   */
  private data class ActionRescueStatusFragmentToErrorFragment(
    val pageItem: GFErrorPageItem,
    val navigation: GFNavigationController
  ) : NavDirections {
    override val actionId: Int = R.id.action_RescueStatusFragment_to_ErrorFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(GFErrorPageItem::class.java)) {
          result.putParcelable("pageItem", this.pageItem as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(GFErrorPageItem::class.java)) {
          result.putSerializable("pageItem", this.pageItem as Serializable)
        } else {
          throw UnsupportedOperationException(GFErrorPageItem::class.java.name +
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

  /**
   * Carries only the navigation controller, so its Bundle holds the single "navigation" key.
   */
  private data class ActionRescueStatusFragmentToRescueMeNoPolicyFragment(
    val navigation: GFNavigationController
  ) : NavDirections {
    override val actionId: Int = R.id.action_RescueStatusFragment_to_RescueMeNoPolicyFragment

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

  /**
   * This is the only action here without a navigation controller; it passes just the map parent
   * under "mapParent".
   */
  private data class ActionRescueStatusFragmentToBookRescueJourney(
    val mapParent: MapParent
  ) : NavDirections {
    override val actionId: Int = R.id.action_RescueStatusFragment_to_BookRescueJourney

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

  /**
   * Each factory wraps its parameters in the matching private class and does no checks, so an
   * unsupported argument type is found only when arguments is read.
   */
  companion object {
    fun actionRescueStatusFragmentToTechnicianTrackingFragment(rescuestatus: GFRescue,
        navigation: GFNavigationController): NavDirections =
        ActionRescueStatusFragmentToTechnicianTrackingFragment(rescuestatus, navigation)

    fun actionRescueStatusFragmentToErrorFragment(pageItem: GFErrorPageItem,
        navigation: GFNavigationController): NavDirections =
        ActionRescueStatusFragmentToErrorFragment(pageItem, navigation)

    fun actionRescueStatusFragmentToRescueMeNoPolicyFragment(navigation: GFNavigationController):
        NavDirections = ActionRescueStatusFragmentToRescueMeNoPolicyFragment(navigation)

    fun actionRescueStatusFragmentToBookRescueJourney(mapParent: MapParent): NavDirections =
        ActionRescueStatusFragmentToBookRescueJourney(mapParent)
  }
}
