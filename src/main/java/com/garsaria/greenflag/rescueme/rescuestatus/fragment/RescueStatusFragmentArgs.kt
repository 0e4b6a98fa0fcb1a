/*
 * Converts the two required arguments of the rescue status screen, a GFRescue and a
 * GFNavigationController, between a typed value and either a Bundle or a SavedStateHandle. The
 * writers store each value under the keys "rescuestatus" and "navigation". They pick Parcelable
 * storage before Serializable by inspecting each declared class, not the instance. The readers
 * look up the same keys and throw if a key is absent, if its value is null, or if the declared
 * class implements neither interface. A round trip works only while the key strings match on both
 * sides.
 */
package com.garsaria.greenflag.rescueme.rescuestatus.fragment

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.garsaria.greenflag.common.navigation.GFNavigationController
import com.cytanix.gfcustomersdk.api.rescue.model.rescuestatus.GFRescue
import java.io.Serializable
import kotlin.jvm.JvmStatic

/**
 * Both properties are non-null, so each reading path must reject a missing or null entry before it
 * builds an instance.
 */
data class RescueStatusFragmentArgs(
    val rescuestatus: GFRescue,
    val navigation: GFNavigationController
): NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // The test is on the GFRescue class itself, so every call takes the same branch. A class
        // that implements both interfaces is stored as Parcelable.
        if (Parcelable::class.java.isAssignableFrom(GFRescue::class.java)) {
            result.putParcelable("rescuestatus", this.rescuestatus as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(GFRescue::class.java)) {
            result.putSerializable("rescuestatus", this.rescuestatus as Serializable)
        } else {
            throw UnsupportedOperationException(GFRescue::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }

        // This is reached only after "rescuestatus" is written. If it throws, the partly filled
        // Bundle is dropped because it is never returned.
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
     * Uses the same branch order and keys as toBundle, so fromSavedStateHandle reads back exactly
     * what this writes.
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
        fun fromBundle(bundle: Bundle): RescueStatusFragmentArgs {
            // Setting this class loader lets the Bundle unparcel the app's GFRescue and
            // GFNavigationController classes when it was filled by another process or restored
            // from saved state.
            bundle.setClassLoader(RescueStatusFragmentArgs::class.java.classLoader)
            val __rescuestatus : GFRescue?
            if (bundle.containsKey("rescuestatus")) {
                if (Parcelable::class.java.isAssignableFrom(GFRescue::class.java) ||
                        Serializable::class.java.isAssignableFrom(GFRescue::class.java)) {
                    // bundle.get returns the raw stored object. The cast to GFRescue? throws
                    // ClassCastException, not the IllegalArgumentException below, if another type
                    // sits under the key.
                    __rescuestatus = bundle.get("rescuestatus") as GFRescue?
                } else {
                    throw UnsupportedOperationException(GFRescue::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }

                // containsKey is true for a key stored with a null value, so only this check
                // separates "present but null" from "missing".
                if (__rescuestatus == null) {
                    throw IllegalArgumentException("Argument \"rescuestatus\" is marked as non-null " +
                            "but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"rescuestatus\" is missing and " +
                        "does not have an android:defaultValue")
            }
            // This is read only after "rescuestatus" passes all checks. A Bundle missing both keys
            // therefore reports "rescuestatus" first.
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
                    throw IllegalArgumentException("Argument \"navigation\" is marked as non-null " +
                            "but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"navigation\" is missing and " +
                        "does not have an android:defaultValue")
            }

            // At this point both locals are known to be non-null, which lets them smart-cast to
            // the non-null constructor parameters.
            return RescueStatusFragmentArgs(__rescuestatus, __navigation)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): RescueStatusFragmentArgs {
            val __rescuestatus : GFRescue?
            if (savedStateHandle.contains("rescuestatus")) {
                if (Parcelable::class.java.isAssignableFrom(GFRescue::class.java) ||
                        Serializable::class.java.isAssignableFrom(GFRescue::class.java)) {
                    __rescuestatus = savedStateHandle.get<GFRescue?>("rescuestatus")
                } else {
                    throw UnsupportedOperationException(GFRescue::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }

                if (__rescuestatus == null) {
                    throw IllegalArgumentException("Argument \"rescuestatus\" is marked as non-null " +
                            "but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"rescuestatus\" is missing and " +
                        "does not have an android:defaultValue")
            }
            // As in fromBundle, "navigation" is checked only after "rescuestatus" succeeds, so the
            // first failing key decides which exception is thrown.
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
                    throw IllegalArgumentException("Argument \"navigation\" is marked as non-null " +
                            "but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"navigation\" is missing and " +
                        "does not have an android:defaultValue")
            }

            // Returns a fresh instance that holds whatever objects the handle returned for the two
            // keys.
            return RescueStatusFragmentArgs(__rescuestatus, __navigation)
        }
    }
}
