/*
 * Defines the four navigation actions that leave the rescue feature loading screen: to rescue
 * status, to the error page, to the no-policy screen and to the book-rescue journey. Each action
 * pairs a fixed R.id action id with a Bundle built in its arguments getter. That getter stores
 * each value as Parcelable if its type implements Parcelable, else as Serializable, else throws
 * UnsupportedOperationException. The action classes are private, so callers get them only as
 * NavDirections from the companion factory methods. Three actions pass the GFNavigationController
 * under "navigation"; the book-rescue action passes only a MapParent under "mapParent".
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
 * The private constructor blocks instances; the companion object is the only way in.
 */
class RescueFeatureLoadingFragmentDirections private constructor() {
  /**
   * Data class equality means two actions built from equal rescue and navigation values compare
   * equal.
   */
  private data class ActionRescueFeatureLoadingFragmentToRescueStatusFragment(
    val rescuestatus: GFRescue,
    val navigation: GFNavigationController
  ) : NavDirections {
    /**
     * The navigation library resolves this id against the current destination's actions, so it
     * must be an action reachable from the loading screen.
     */
    override val actionId: Int = R.id.action_RescueFeatureLoadingFragment_to_RescueStatusFragment

    /**
     * The getter builds a new Bundle on every read, so each read reflects the current state of the
     * held objects.
     */
    override val arguments: Bundle
      get() {
      val result = Bundle()
      // The key "rescuestatus" is the name under which the destination finds the rescue.
      if (Parcelable::class.java.isAssignableFrom(GFRescue::class.java)) {
        result.putParcelable("rescuestatus", this.rescuestatus as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(GFRescue::class.java)) {
        result.putSerializable("rescuestatus", this.rescuestatus as Serializable)
      } else {
        // The type check runs when arguments is read, not when the action is built, so the factory
        // call succeeds and the failure appears only on navigation.
        throw UnsupportedOperationException(GFRescue::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      // Uses the same "navigation" key that RescueFeatureLoadingFragmentArgs reads, so the
      // controller travels under one consistent name.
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

  private data class ActionRescueFeatureLoadingFragmentToErrorFragment(
    val pageItem: GFErrorPageItem,
    val navigation: GFNavigationController
  ) : NavDirections {
    override val actionId: Int = R.id.action_RescueFeatureLoadingFragment_to_ErrorFragment

    override val arguments: Bundle
      get() {
      val result = Bundle()
      // The error page item goes under "pageItem", written before the controller; the two values
      // use separate keys, so their order does not matter.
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
   * Takes only the controller, so the no-policy screen receives a Bundle with a single
   * "navigation" entry.
   */
  private data class ActionRescueFeatureLoadingFragmentToRescueMeNoPolicyFragment(
    val navigation: GFNavigationController
  ) : NavDirections {
    override val actionId: Int = R.id.action_RescueFeatureLoadingFragment_to_RescueMeNoPolicyFragment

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
   * This is the only action without a navigation controller, so its Bundle holds just the
   * "mapParent" entry.
   */
  private data class ActionRescueFeatureLoadingFragmentToBookRescueJourney(
    val mapParent: MapParent
  ) : NavDirections {
    override val actionId: Int = R.id.action_RescueFeatureLoadingFragment_to_BookRescueJourney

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
   * Each factory returns the NavDirections interface, which keeps the private action types hidden
   * while still giving callers actionId and arguments.
   */
  companion object {
    fun actionRescueFeatureLoadingFragmentToRescueStatusFragment(rescuestatus: GFRescue,
        navigation: GFNavigationController): NavDirections =
        ActionRescueFeatureLoadingFragmentToRescueStatusFragment(rescuestatus, navigation)

    fun actionRescueFeatureLoadingFragmentToErrorFragment(pageItem: GFErrorPageItem,
        navigation: GFNavigationController): NavDirections =
        ActionRescueFeatureLoadingFragmentToErrorFragment(pageItem, navigation)

    /**
     * Builds the no-policy action from the controller alone; no rescue or page item is needed.
     */
    fun
        actionRescueFeatureLoadingFragmentToRescueMeNoPolicyFragment(navigation: GFNavigationController):
        NavDirections =
        ActionRescueFeatureLoadingFragmentToRescueMeNoPolicyFragment(navigation)

    /**
     * Builds the book-rescue action from the map parent alone, with no controller passed on.
     */
    fun actionRescueFeatureLoadingFragmentToBookRescueJourney(mapParent: MapParent): NavDirections =
        ActionRescueFeatureLoadingFragmentToBookRescueJourney(mapParent)
  }
}
