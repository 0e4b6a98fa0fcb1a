/*
 * Carries the single required "faqs" argument and converts it to and from a Bundle or a
 * SavedStateHandle under that key. Writing stores the value as Parcelable when GFFAQ implements
 * Parcelable, otherwise as Serializable, and throws UnsupportedOperationException if it implements
 * neither. Reading applies three checks in turn: the key must be present, the type must meet the
 * same rule, and the value must not be null. MoreFaqDetailsFragment.instance writes with toBundle,
 * and its navArgs delegate reads the value back from the fragment's arguments.
 */
package com.cytanix.moremenu.ui.fragment

import android.os.Bundle
import android.os.Parcelable

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

import com.cytanix.gfcustomersdk.api.metadata.faqs.model.GFFAQ

import java.io.Serializable

data class MoreFaqDetailsFragmentArgs(
  val faqs: GFFAQ
) : NavArgs {
  /**
   * The cast is guarded at runtime by the isAssignableFrom check, so the compiler warning about it
   * is suppressed.
   */
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    // Parcelable is tested first, so a GFFAQ that implements both interfaces is stored as
    // Parcelable.
    if (Parcelable::class.java.isAssignableFrom(GFFAQ::class.java)) {
      result.putParcelable("faqs", this.faqs as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(GFFAQ::class.java)) {
      result.putSerializable("faqs", this.faqs as Serializable)
    } else {
      throw UnsupportedOperationException(GFFAQ::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(GFFAQ::class.java)) {
      result.set("faqs", this.faqs as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(GFFAQ::class.java)) {
      result.set("faqs", this.faqs as Serializable)
    } else {
      throw UnsupportedOperationException(GFFAQ::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): MoreFaqDetailsFragmentArgs {
      // The bundle is given this class's loader so the GFFAQ class can be resolved when the stored
      // value is unparceled.
      bundle.setClassLoader(MoreFaqDetailsFragmentArgs::class.java.classLoader)
      if (!bundle.containsKey("faqs")) {
        throw IllegalArgumentException("Required argument \"faqs\" is missing and does not have an android:defaultValue")
      }
      if (!Parcelable::class.java.isAssignableFrom(GFFAQ::class.java) &&
          !Serializable::class.java.isAssignableFrom(GFFAQ::class.java)) {
        throw UnsupportedOperationException(GFFAQ::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      // A value of another type stored under "faqs" would make this cast throw ClassCastException
      // instead of the IllegalArgumentException below.
      val faqs = bundle.get("faqs") as GFFAQ?
      if (faqs == null) {
        throw IllegalArgumentException("Argument \"faqs\" is marked as non-null but was passed a null value.")
      }
      return MoreFaqDetailsFragmentArgs(faqs)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        MoreFaqDetailsFragmentArgs {
      // The key check is separate from the null check. A key that is present but holds null
      // therefore reaches the second exception instead of this one.
      if (!savedStateHandle.contains("faqs")) {
        throw IllegalArgumentException("Required argument \"faqs\" is missing and does not have an android:defaultValue")
      }
      if (!Parcelable::class.java.isAssignableFrom(GFFAQ::class.java) &&
          !Serializable::class.java.isAssignableFrom(GFFAQ::class.java)) {
        throw UnsupportedOperationException(GFFAQ::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      val faqs = savedStateHandle.get<GFFAQ?>("faqs")
      if (faqs == null) {
        throw IllegalArgumentException("Argument \"faqs\" is marked as non-null but was passed a null value")
      }
      return MoreFaqDetailsFragmentArgs(faqs)
    }
  }
}
