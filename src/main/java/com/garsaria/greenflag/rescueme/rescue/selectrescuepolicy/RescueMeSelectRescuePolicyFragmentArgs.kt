/*
 * Converts one required GFCustomerPolicy, stored under the "customerpolicy" key, between a typed
 * object and a Bundle or SavedStateHandle. That is the key the select-policy fragment reads in
 * onCreate. The writers choose Parcelable or Serializable storage by checking the class at
 * runtime. The readers reject a missing key or a null value with IllegalArgumentException.
 */
package com.garsaria.greenflag.rescueme.rescue.selectrescuepolicy

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.cytanix.gfcustomersdk.api.policy.model.getpolicy.GFCustomerPolicy
import java.io.Serializable

data class RescueMeSelectRescuePolicyFragmentArgs(
    val customerpolicy: GFCustomerPolicy
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is tested first, so a class that implements both is stored as Parcelable. A
        // class that implements neither makes every method here throw
        // UnsupportedOperationException.
        if (Parcelable::class.java.isAssignableFrom(GFCustomerPolicy::class.java)) {
            result.putParcelable("customerpolicy", this.customerpolicy as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(GFCustomerPolicy::class.java)) {
            result.putSerializable("customerpolicy", this.customerpolicy as Serializable)
        } else {
            throw UnsupportedOperationException(
                GFCustomerPolicy::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum."
            )
        }
        return result
    }

    /**
     * Mirrors toBundle, with the same key and storage choice, but fills a new SavedStateHandle.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(GFCustomerPolicy::class.java)) {
            result.set("customerpolicy", this.customerpolicy as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(GFCustomerPolicy::class.java)) {
            result.set("customerpolicy", this.customerpolicy as Serializable)
        } else {
            throw UnsupportedOperationException(
                GFCustomerPolicy::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum."
            )
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): RescueMeSelectRescuePolicyFragmentArgs {
            // Points the bundle at this class's class loader so that get can unmarshal the
            // app-defined policy class.
            bundle.setClassLoader(RescueMeSelectRescuePolicyFragmentArgs::class.java.classLoader)
            val __customerpolicy: GFCustomerPolicy?
            if (bundle.containsKey("customerpolicy")) {
                if (Parcelable::class.java.isAssignableFrom(GFCustomerPolicy::class.java) ||
                    Serializable::class.java.isAssignableFrom(GFCustomerPolicy::class.java)
                ) {
                    // get returns the value whether it was stored as Parcelable or Serializable; a
                    // value of any other type fails the cast with ClassCastException.
                    __customerpolicy = bundle.get("customerpolicy") as GFCustomerPolicy?
                    if (__customerpolicy == null) {
                        // A key stored with a null value passes containsKey but is still rejected,
                        // because customerpolicy is non-null.
                        throw IllegalArgumentException(
                            "Argument \"customerpolicy\" is marked as " +
                                    "non-null but was passed a null value."
                        )
                    }
                } else {
                    throw UnsupportedOperationException(
                        GFCustomerPolicy::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
            } else {
                // No default value exists, so a missing key is an error rather than a fallback.
                throw IllegalArgumentException("Required argument \"customerpolicy\" is missing and does not have an android:defaultValue")
            }
            return RescueMeSelectRescuePolicyFragmentArgs(__customerpolicy)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): RescueMeSelectRescuePolicyFragmentArgs {
            // Applies the same checks and exceptions as fromBundle, using contains and get on the
            // handle; no class loader is set here.
            val __customerpolicy: GFCustomerPolicy?
            if (savedStateHandle.contains("customerpolicy")) {
                if (Parcelable::class.java.isAssignableFrom(GFCustomerPolicy::class.java) ||
                    Serializable::class.java.isAssignableFrom(GFCustomerPolicy::class.java)
                ) {
                    __customerpolicy =
                        savedStateHandle.get<GFCustomerPolicy?>("customerpolicy") as GFCustomerPolicy?
                    if (__customerpolicy == null) {
                        throw IllegalArgumentException(
                            "Argument \"customerpolicy\" is marked as " +
                                    "non-null but was passed a null value"
                        )
                    }
                } else {
                    throw UnsupportedOperationException(
                        GFCustomerPolicy::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
            } else {
                throw IllegalArgumentException("Required argument \"customerpolicy\" is missing and does not have an android:defaultValue")
            }
            // This is reached only after the null check, so the local passes to the non-null
            // constructor parameter by smart cast.
            return RescueMeSelectRescuePolicyFragmentArgs(__customerpolicy)
        }
    }
}
