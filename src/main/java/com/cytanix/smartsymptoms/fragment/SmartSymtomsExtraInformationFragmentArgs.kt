/*
 * Carries the required array of smart symptoms into the extra-information fragment and rebuilds it
 * from either a Bundle or a SavedStateHandle. Both directions use the single key "smartsymptoms",
 * so toBundle and fromBundle, like toSavedStateHandle and fromSavedStateHandle, round-trip the
 * same array. Reading fails with IllegalArgumentException when the key is absent or holds null.
 */
package com.cytanix.smartsymptoms.fragment

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.cytanix.gfcustomersdk.api.metadata.smartsymptoms.GFSmartSymptom
import kotlin.jvm.JvmStatic

data class SmartSymtomsExtraInformationFragmentArgs(
  val smartsymptoms: Array<GFSmartSymptom>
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
    fun fromBundle(bundle: Bundle): SmartSymtomsExtraInformationFragmentArgs {
      // Setting the class loader first lets the bundle unparcel GFSmartSymptom elements.
      bundle.classLoader = SmartSymtomsExtraInformationFragmentArgs::class.java.classLoader
      val __smartsymptoms : Array<GFSmartSymptom>?
      if (bundle.containsKey("smartsymptoms")) {
        // Each element is cast to GFSmartSymptom, so a stored array holding any other Parcelable
        // type throws ClassCastException instead of IllegalArgumentException.
        __smartsymptoms = bundle.getParcelableArray("smartsymptoms")?.map { it as GFSmartSymptom }?.toTypedArray()
        if (__smartsymptoms == null) {
          throw IllegalArgumentException("Argument \"smartsymptoms\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"smartsymptoms\" is missing and does not have an android:defaultValue")
      }
      return SmartSymtomsExtraInformationFragmentArgs(__smartsymptoms)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        SmartSymtomsExtraInformationFragmentArgs {
      val __smartsymptoms : Array<GFSmartSymptom>?
      if (savedStateHandle.contains("smartsymptoms")) {
        // The saved state stores a Parcelable array, so it is read as one and its elements are
        // cast one by one, the same way fromBundle does.
        __smartsymptoms = savedStateHandle.get<Array<Parcelable>?>("smartsymptoms")?.map { it
            as GFSmartSymptom }?.toTypedArray()
        if (__smartsymptoms == null) {
          throw IllegalArgumentException("Argument \"smartsymptoms\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"smartsymptoms\" is missing and does not have an android:defaultValue")
      }
      return SmartSymtomsExtraInformationFragmentArgs(__smartsymptoms)
    }
  }
}
