/*
 * Carries the two required arguments of the rescue-status error screen, a page item and a
 * navigation controller, and converts them to and from a Bundle or a SavedStateHandle under the
 * keys "pageItem" and "navigation". Writers and readers must use the same keys, so toBundle pairs
 * with fromBundle and toSavedStateHandle pairs with fromSavedStateHandle. Each conversion stores a
 * value as Parcelable before trying Serializable, and throws UnsupportedOperationException when a
 * type is neither. Reading throws IllegalArgumentException when a key is missing or holds null, so
 * a built instance always has both values.
 */
package com.garsaria.greenflag.rescueme.rescuestatus.fragment

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.garsaria.greenflag.common.error.GFErrorPageItem
import com.garsaria.greenflag.common.navigation.GFNavigationController
import java.io.Serializable

/**
 * Data class, so two instances with equal pageItem and navigation compare equal; both properties
 * are non-null.
 */
data class RescueStatusErrorFragmentArgs(
  val pageItem: GFErrorPageItem,
  val navigation: GFNavigationController
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    // The check is on the declared class, not the runtime object, so the same branch is taken on
    // every call; a type that is both Parcelable and Serializable is stored as Parcelable.
    if (Parcelable::class.java.isAssignableFrom(GFErrorPageItem::class.java)) {
      result.putParcelable("pageItem", this.pageItem as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(GFErrorPageItem::class.java)) {
      result.putSerializable("pageItem", this.pageItem as Serializable)
    } else {
      throw UnsupportedOperationException(GFErrorPageItem::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    // The navigation value is handled the same way as pageItem; if either type qualifies for
    // neither storage form the method throws, and no partial Bundle is returned.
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
   * Builds a fresh handle with the same keys and the same type checks as toBundle, for callers
   * that read arguments back through fromSavedStateHandle.
   */
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(GFErrorPageItem::class.java)) {
      result.set("pageItem", this.pageItem as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(GFErrorPageItem::class.java)) {
      result.set("pageItem", this.pageItem as Serializable)
    } else {
      throw UnsupportedOperationException(GFErrorPageItem::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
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
    fun fromBundle(bundle: Bundle): RescueStatusErrorFragmentArgs {
      // Sets the loader from this class so that Parcelable values in the Bundle can be rebuilt as
      // the app's own classes when it is unparceled.
      bundle.setClassLoader(RescueStatusErrorFragmentArgs::class.java.classLoader)
      val __pageItem : GFErrorPageItem?
      if (bundle.containsKey("pageItem")) {
        if (Parcelable::class.java.isAssignableFrom(GFErrorPageItem::class.java) ||
            Serializable::class.java.isAssignableFrom(GFErrorPageItem::class.java)) {
          // The cast accepts a stored null, which the next check rejects; a value of another type
          // would fail here with a ClassCastException.
          __pageItem = bundle.get("pageItem") as GFErrorPageItem?
        } else {
          throw UnsupportedOperationException(GFErrorPageItem::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__pageItem == null) {
          throw IllegalArgumentException("Argument \"pageItem\" is marked as non-null but was passed a null value.")
        }
      } else {
        // pageItem is checked before navigation, so a Bundle holding only "navigation" fails here
        // with the missing-argument message and navigation is never read.
        throw IllegalArgumentException("Required argument \"pageItem\" is missing and does not have an android:defaultValue")
      }
      val __navigation : GFNavigationController?
      if (bundle.containsKey("navigation")) {
        if (Parcelable::class.java.isAssignableFrom(GFNavigationController::class.java) ||
            Serializable::class.java.isAssignableFrom(GFNavigationController::class.java)) {
          __navigation = bundle.get("navigation") as GFNavigationController?
        } else {
          throw UnsupportedOperationException(GFNavigationController::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__navigation == null) {
          throw IllegalArgumentException("Argument \"navigation\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"navigation\" is missing and does not have an android:defaultValue")
      }
      // Both locals are smart-cast to non-null here because every null or missing path above
      // throws.
      return RescueStatusErrorFragmentArgs(__pageItem, __navigation)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): RescueStatusErrorFragmentArgs {
      val __pageItem : GFErrorPageItem?
      if (savedStateHandle.contains("pageItem")) {
        if (Parcelable::class.java.isAssignableFrom(GFErrorPageItem::class.java) ||
            Serializable::class.java.isAssignableFrom(GFErrorPageItem::class.java)) {
          __pageItem = savedStateHandle.get<GFErrorPageItem?>("pageItem")
        } else {
          throw UnsupportedOperationException(GFErrorPageItem::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__pageItem == null) {
          throw IllegalArgumentException("Argument \"pageItem\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"pageItem\" is missing and does not have an android:defaultValue")
      }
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
      return RescueStatusErrorFragmentArgs(__pageItem, __navigation)
    }
  }
}
