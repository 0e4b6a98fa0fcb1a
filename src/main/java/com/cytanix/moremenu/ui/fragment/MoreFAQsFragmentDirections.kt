/*
 * Wraps one FAQ in a navigation action to the details screen, built only through the companion
 * factory; the FAQ is packed under the "faqs" key each time arguments is read.
 */
package com.cytanix.moremenu.ui.fragment

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.cytanix.gfcustomersdk.api.metadata.faqs.model.GFFAQ
import com.cytanix.moremenu.R
import java.io.Serializable

class MoreFAQsFragmentDirections private constructor() {
  private data class ActionMoreFAQFragmentToMoreFaqDetailsFragment(
    val faqs: GFFAQ
  ) : NavDirections {
    override val actionId: Int = R.id.action_moreFAQFragment_to_moreFaqDetailsFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // Parcelable is tried first, so a type implementing both is stored as Parcelable; a type
        // implementing neither throws here, on reading arguments, not on creating the action.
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
  }

  companion object {
    public fun actionMoreFAQFragmentToMoreFaqDetailsFragment(faqs: GFFAQ): NavDirections =
        ActionMoreFAQFragmentToMoreFaqDetailsFragment(faqs)
  }
}
