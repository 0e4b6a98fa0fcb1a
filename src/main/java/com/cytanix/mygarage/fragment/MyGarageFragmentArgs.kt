/*
 * Holds the one nullable policy argument for a navigation destination and moves it in and out of a
 * Bundle or a SavedStateHandle under the key "customerpolicy". On write, the storage form is
 * chosen at runtime by checking whether the policy class implements Parcelable or Serializable. On
 * read, the key must be present, though its value may be null. toBundle pairs with fromBundle, and
 * toSavedStateHandle with fromSavedStateHandle, because each pair relies on the same key.
 */
package com.cytanix.mygarage.fragment

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.cytanix.gfcustomersdk.api.policy.model.getpolicy.GFCustomerPolicy
import java.io.Serializable

data class MyGarageFragmentArgs(
    val customerpolicy: GFCustomerPolicy?
) : NavArgs {
    /**
     * Parcelable is checked before Serializable, so a class implementing both is stored with
     * putParcelable. A null policy is still written under the key, so fromBundle later finds the
     * key and returns null instead of throwing.
     */
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(GFCustomerPolicy::class.java)) {
            result.putParcelable("customerpolicy", this.customerpolicy as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(GFCustomerPolicy::class.java)) {
            result.putSerializable("customerpolicy", this.customerpolicy as Serializable?)
        } else {
            // The check is made on the class, not the value, so this throws even when
            // customerpolicy is null.
            throw UnsupportedOperationException(GFCustomerPolicy::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    /**
     * Applies the same Parcelable-first choice as toBundle, but stores the value in a
     * SavedStateHandle.
     */
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(GFCustomerPolicy::class.java)) {
            result.set("customerpolicy", this.customerpolicy as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(GFCustomerPolicy::class.java)) {
            result.set("customerpolicy", this.customerpolicy as Serializable?)
        } else {
            throw UnsupportedOperationException(GFCustomerPolicy::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MyGarageFragmentArgs {
            // Points the bundle at this class's loader so that unparcelling the stored policy can
            // resolve its class.
            bundle.classLoader = MyGarageFragmentArgs::class.java.classLoader
            val __customerpolicy : GFCustomerPolicy?
            if (bundle.containsKey("customerpolicy")) {
                if (Parcelable::class.java.isAssignableFrom(GFCustomerPolicy::class.java) ||
                        Serializable::class.java.isAssignableFrom(GFCustomerPolicy::class.java)) {
                    // bundle.get returns the object in whichever form toBundle stored it, and the
                    // cast restores the policy type.
                    __customerpolicy = bundle.get("customerpolicy") as GFCustomerPolicy?
                } else {
                    throw UnsupportedOperationException(GFCustomerPolicy::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"customerpolicy\" is missing and does not have an android:defaultValue")
            }
            return MyGarageFragmentArgs(__customerpolicy)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): MyGarageFragmentArgs {
            val __customerpolicy : GFCustomerPolicy?
            if (savedStateHandle.contains("customerpolicy")) {
                if (Parcelable::class.java.isAssignableFrom(GFCustomerPolicy::class.java) ||
                        Serializable::class.java.isAssignableFrom(GFCustomerPolicy::class.java)) {
                    __customerpolicy = savedStateHandle.get<GFCustomerPolicy?>("customerpolicy")
                } else {
                    throw UnsupportedOperationException(GFCustomerPolicy::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"customerpolicy\" is missing and does not have an android:defaultValue")
            }
            return MyGarageFragmentArgs(__customerpolicy)
        }
    }
}
