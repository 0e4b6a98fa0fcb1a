/*
 * Defines the three navigation actions leaving the technician tracking screen: to an error page,
 * to a no-policy screen and to the book-rescue journey. Each action is a private data class
 * pairing a fixed action resource ID with the values it carries. Those values are packed into a
 * Bundle whenever arguments is read. Callers reach the actions only through the companion factory
 * functions, which return the plain NavDirections interface.
 */
package com.garsaria.greenflag.rescueme.rescuestatus.fragment

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.garsaria.greenflag.common.error.GFErrorPageItem
import com.garsaria.greenflag.common.navigation.GFNavigationController
import com.garsaria.greenflag.rescueme.R
import com.garsaria.greenflag.rescueme.rescue.rmeloggedin.fragment.MapParent
import java.io.Serializable

/**
 * The private constructor means the class is never instantiated; it only holds the companion
 * factories.
 */
class TechnicianTrackingFragmentDirections private constructor() {
    /**
     * Data class equality over pageItem and navigation makes two directions with equal arguments
     * compare equal.
     */
    private data class ActionTechnicianTrackingFragmentToErrorFragment(
        val pageItem: GFErrorPageItem,
        val navigation: GFNavigationController
    ) : NavDirections {
        override val actionId: Int = R.id.action_TechnicianTrackingFragment_to_ErrorFragment

        /**
         * Computed on every read, so each access builds a new Bundle from the current property
         * values.
         */
        override val arguments: Bundle
      get() {
            val result = Bundle()
            // Tests the declared class with Parcelable before Serializable. The keys "pageItem"
            // and "navigation" are the names the receiving side must look up.
            if (Parcelable::class.java.isAssignableFrom(GFErrorPageItem::class.java)) {
                result.putParcelable("pageItem", this.pageItem as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(GFErrorPageItem::class.java)) {
                result.putSerializable("pageItem", this.pageItem as Serializable)
            } else {
                // Throwing here leaves the getter before the navigation value is added, so no
                // partial Bundle is returned.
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

    private data class
    ActionTechnicianTrackingFragmentToRescueMeNoPolicyFragment(
        val navigation: GFNavigationController
    ) : NavDirections {
        // Fixed resource ID tying this action to its entry in the navigation graph.
        override val actionId: Int = R.id.action_TechnicianTrackingFragment_to_RescueMeNoPolicyFragment

        override val arguments: Bundle
      get() {
            val result = Bundle()
            // Uses the same "navigation" key and dispatch as the error action and
            // TechnicianTrackingFragmentArgs.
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

    private data class ActionTechnicianTrackingFragmentToBookRescueJourney(
        val mapParent: MapParent
    ) : NavDirections {
        override val actionId: Int = R.id.action_TechnicianTrackingFragment_to_BookRescueJourney

        override val arguments: Bundle
      get() {
            val result = Bundle()
            // mapParent is this action's only argument, stored under the key "mapParent".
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
         * Exposes the action only as NavDirections, so callers cannot see or build the private
         * data class directly.
         */
        fun actionTechnicianTrackingFragmentToErrorFragment(
            pageItem: GFErrorPageItem,
            navigation: GFNavigationController
        ): NavDirections = ActionTechnicianTrackingFragmentToErrorFragment(pageItem, navigation)

        fun actionTechnicianTrackingFragmentToRescueMeNoPolicyFragment(
            navigation: GFNavigationController
        ): NavDirections =
                ActionTechnicianTrackingFragmentToRescueMeNoPolicyFragment(navigation)

        /**
         * Returns a new directions object per call, and its Bundle is built only when arguments is
         * read.
         */
        fun actionTechnicianTrackingFragmentToBookRescueJourney(mapParent: MapParent):
                NavDirections = ActionTechnicianTrackingFragmentToBookRescueJourney(mapParent)
    }
}
