/*
 * Carries the two values the technician tracking screen needs, a GFRescue and a
 * GFNavigationController, between navigation destinations. toBundle and toSavedStateHandle write
 * each value under the keys "rescuestatus" and "navigation". fromBundle and fromSavedStateHandle
 * read those same keys back to rebuild the object. Both readers throw IllegalArgumentException if
 * either key is missing or holds null, so the key strings on the writing and reading sides must
 * stay identical.
 */
package com.garsaria.greenflag.rescueme.rescuestatus.fragment

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.garsaria.greenflag.common.navigation.GFNavigationController
import com.cytanix.gfcustomersdk.api.rescue.model.rescuestatus.GFRescue
import java.io.Serializable

/**
 * Both properties are non-null. Data class equality compares both values, so two args objects
 * holding equal rescue and controller values are equal.
 */
data class TechnicianTrackingFragmentArgs(
    val rescuestatus: GFRescue,
    val navigation: GFNavigationController
) : NavArgs {
    /**
     * Builds a new Bundle on every call; nothing is cached between calls.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        // The check is made on the declared class, not on the runtime object, so the same branch
        // is taken on every call. Parcelable is tested first, so a type implementing both
        // interfaces is stored as Parcelable.
        if (Parcelable::class.java.isAssignableFrom(GFRescue::class.java)) {
            result.putParcelable("rescuestatus", this.rescuestatus as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(GFRescue::class.java)) {
            result.putSerializable("rescuestatus", this.rescuestatus as Serializable)
        } else {
            // Thrown on every call when the class implements neither interface, before the
            // navigation value is written.
            throw UnsupportedOperationException(GFRescue::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        // Same dispatch as for the rescue value, applied to the controller's declared class.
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
     * Mirrors toBundle but fills a fresh SavedStateHandle, so fromSavedStateHandle can read it
     * back with the same keys.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(GFRescue::class.java)) {
            result.set("rescuestatus", this.rescuestatus as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(GFRescue::class.java)) {
            result.set("rescuestatus", this.rescuestatus as Serializable)
        } else {
            throw UnsupportedOperationException(GFRescue::class.java.name +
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
        fun fromBundle(bundle: Bundle): TechnicianTrackingFragmentArgs {
            // Set before any read so the Bundle can unmarshal these custom classes with this
            // class's loader.
            bundle.classLoader = TechnicianTrackingFragmentArgs::class.java.classLoader
            // The rescue value is read and checked first, so if both keys are missing, the
            // exception names "rescuestatus".
            val __rescuestatus : GFRescue?
            if (bundle.containsKey("rescuestatus")) {
                if (Parcelable::class.java.isAssignableFrom(GFRescue::class.java) ||
                    Serializable::class.java.isAssignableFrom(GFRescue::class.java)) {
                    // The cast is to the nullable type, so a stored null passes here and is
                    // rejected by the null check that follows.
                    __rescuestatus = bundle.get("rescuestatus") as GFRescue?
                } else {
                    throw UnsupportedOperationException(GFRescue::class.java.name
                            + " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__rescuestatus == null) {
                    throw IllegalArgumentException("Argument \"rescuestatus\" is marked as non-null but was passed a null value.")
                }
            } else {
                // A missing key and a key holding null both end in IllegalArgumentException, with
                // different messages. No default value exists to fall back on.
                throw IllegalArgumentException("Required argument \"rescuestatus\" is missing and does not have an android:defaultValue")
            }
            val __navigation : GFNavigationController?
            if (bundle.containsKey("navigation")) {
                if (Parcelable::class.java.isAssignableFrom(GFNavigationController::class.java) ||
                    Serializable::class.java.isAssignableFrom(GFNavigationController::class.java)) {
                    __navigation = bundle.get("navigation") as GFNavigationController?
                } else {
                    throw UnsupportedOperationException(GFNavigationController::class.java.name
                            + " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__navigation == null) {
                    throw IllegalArgumentException("Argument \"navigation\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"navigation\" is missing and does not have an android:defaultValue")
            }
            // Reached only when both locals hold non-null values, so smart casts allow them into
            // the non-null constructor.
            return TechnicianTrackingFragmentArgs(__rescuestatus, __navigation)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                TechnicianTrackingFragmentArgs {
            // Follows the same order and rules as fromBundle, but sets no class loader. A missing
            // key or null value raises IllegalArgumentException, and a class implementing neither
            // interface raises UnsupportedOperationException.
            val __rescuestatus : GFRescue?
            if (savedStateHandle.contains("rescuestatus")) {
                if (Parcelable::class.java.isAssignableFrom(GFRescue::class.java) ||
                    Serializable::class.java.isAssignableFrom(GFRescue::class.java)) {
                    __rescuestatus = savedStateHandle.get<GFRescue?>("rescuestatus")
                } else {
                    throw UnsupportedOperationException(GFRescue::class.java.name
                            + " must implement Parcelable or Serializable or must be an Enum.")
                }
                // contains can be true while the stored value is null, which is why this separate
                // check is needed.
                if (__rescuestatus == null) {
                    throw IllegalArgumentException("Argument \"rescuestatus\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"rescuestatus\" is missing and does not have an android:defaultValue")
            }
            val __navigation : GFNavigationController?
            if (savedStateHandle.contains("navigation")) {
                if (Parcelable::class.java.isAssignableFrom(GFNavigationController::class.java) ||
                    Serializable::class.java.isAssignableFrom(GFNavigationController::class.java)) {
                    __navigation =
                            savedStateHandle.get<GFNavigationController?>("navigation")
                } else {
                    throw UnsupportedOperationException(GFNavigationController::class.java.name
                            + " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__navigation == null) {
                    throw
                    IllegalArgumentException("Argument \"navigation\" is marked as non-null but was passed a null value")
                }
            } else {
                throw
                IllegalArgumentException("Required argument \"navigation\" is missing and does not have an android:defaultValue")
            }
            // Both values are non-null here; any other path has already thrown.
            return TechnicianTrackingFragmentArgs(__rescuestatus, __navigation)
        }
    }
}
