/*
 * Builds the navigation action from the change-email screen to the verification-code entry screen,
 * carrying email, password and route. Callers get it only through the companion factory, and the
 * private data class builds a new Bundle each time arguments is read.
 */
package com.cytanix.account.changeemail

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.garsaria.greenflag.common.helper.Route
import com.cytanix.account.R
import java.io.Serializable

class MoreChangeEmailFragmentDirections private constructor() {
  private data class ActionChangeEmailFragmentToAccountVerificationCodeEntryFragment(
    val email: String,
    val route: Route,
    val password: String = ""
  ) : NavDirections {
    override val actionId: Int =
        R.id.action_changeEmailFragment_to_accountVerificationCodeEntryFragment

    override val arguments: Bundle get() {
      val result = Bundle()
      result.putString("email", this.email)
      result.putString("password", this.password)
      // The check is on the Route class itself, so the same branch is taken on every call; if
      // Route is neither Parcelable nor Serializable, reading arguments throws.
      if (Parcelable::class.java.isAssignableFrom(Route::class.java)) {
        result.putParcelable("route", this.route as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(Route::class.java)) {
        result.putSerializable("route", this.route as Serializable)
      } else {
        throw UnsupportedOperationException(Route::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }
  }

  companion object {
    /**
     * If password is omitted, the bundle still gets a "password" key holding an empty string.
     */
    fun actionChangeEmailFragmentToAccountVerificationCodeEntryFragment(
      email: String,
      route: Route,
      password: String = ""
    ): NavDirections =
        ActionChangeEmailFragmentToAccountVerificationCodeEntryFragment(email, route, password)
  }
}
