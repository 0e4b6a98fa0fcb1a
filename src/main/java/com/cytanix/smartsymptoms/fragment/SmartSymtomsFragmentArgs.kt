/*
 * Holds the navigation argument for the symptoms screen and converts it to and from a Bundle or a
 * SavedStateHandle, always under the key "smartsymptoms". Both readers throw
 * IllegalArgumentException when the key is absent, but a stored null is accepted and comes back as
 * a null array.
 */
package com.cytanix.smartsymptoms.fragment

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.cytanix.gfcustomersdk.api.metadata.smartsymptoms.GFSmartSymptom

data class SmartSymtomsFragmentArgs(
    val smartsymptoms: Array<GFSmartSymptom>?
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putParcelableArray("smartsymptoms", this.smartsymptoms)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("smartsymptoms", this.smartsymptoms)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SmartSymtomsFragmentArgs {
            // Sets the class loader so the bundle can unmarshal the SDK's parcelable symptom
            // objects.
            bundle.setClassLoader(SmartSymtomsFragmentArgs::class.java.getClassLoader())
            val __smartsymptoms : Array<GFSmartSymptom>?
            if (bundle.containsKey("smartsymptoms")) {
                val tmp = bundle.getParcelableArray("smartsymptoms")
                __smartsymptoms = if (tmp != null) {
                    // getParcelableArray returns a Parcelable array, which cannot be cast as a
                    // whole to Array<GFSmartSymptom>. Each element is therefore cast into a new
                    // array, and a non-symptom element throws ClassCastException.
                    Array<GFSmartSymptom>(tmp.size) { idx -> tmp[idx] as GFSmartSymptom }
                } else {
                    null
                }
            } else {
                throw IllegalArgumentException("Required argument \"smartsymptoms\" is missing and does not have an android:defaultValue")
            }
            return SmartSymtomsFragmentArgs(__smartsymptoms)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): SmartSymtomsFragmentArgs {
            val __smartsymptoms : Array<GFSmartSymptom>?
            if (savedStateHandle.contains("smartsymptoms")) {
                // Reads the array back as Parcelable elements and casts each one, as fromBundle
                // does.
                val tmp = savedStateHandle.get<Array<Parcelable>>("smartsymptoms")
                __smartsymptoms = if (tmp != null) {
                    Array<GFSmartSymptom>(tmp.size) { idx -> tmp[idx] as GFSmartSymptom }
                } else {
                    null
                }
            } else {
                throw IllegalArgumentException("Required argument \"smartsymptoms\" is missing and does not have an android:defaultValue")
            }
            return SmartSymtomsFragmentArgs(__smartsymptoms)
        }
    }
}
