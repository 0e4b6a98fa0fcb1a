/*
 * Builds the NavDirections objects for the verification code entry screen's three navigation
 * actions: a self-action that reopens the screen with an email, a password and a Route, and
 * actions to the password and username login screens. Callers can only get instances through the
 * companion factories, because the outer constructor and all three action classes are private.
 * Each action pairs a fixed action id with a Bundle that is rebuilt on every read of arguments.
 * The Bundle keys are "email" and "password", plus "route" for the self-action.
 */
package com.cytanix.account.verificationcode

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.garsaria.greenflag.common.helper.Route
import com.cytanix.account.R
import java.io.Serializable

class AccountVerificationCodeEntryFragmentDirections private constructor() {
  private data class ActionAccountVerificationSelfSelf(
    val email: String,
    val password: String,
    val route: Route
  ) : NavDirections {
    override val actionId: Int = R.id.action_AccountVerificationSelf_self

    override val arguments: Bundle
      @SuppressWarnings("CheckResult")
      get() {
        val result = Bundle()
        result.putString("email", this.email)
        result.putString("password", this.password)
        // Route is stored according to which interface its class implements, checked at runtime,
        // and Parcelable is tried first. If Route implements neither, the action still constructs
        // fine, but reading arguments throws.
        if (Parcelable::class.java.isAssignableFrom(Route::class.java)) {
            result.putParcelable("route", this.route as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Route::class.java)) {
            result.putSerializable("route", this.route as Serializable)
        } else {
            throw UnsupportedOperationException(Route::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  private data class ActionAccountVerificationCodeEntryFragmentToLoginPasswordFragment(
    val email: String,
    val password: String
  ) : NavDirections {
    override val actionId: Int = R.id.action_accountVerificationCodeEntryFragment_to_loginPasswordFragment

    override val arguments: Bundle
      @SuppressWarnings("CheckResult")
      get() {
        val result = Bundle()
        result.putString("email", this.email)
        result.putString("password", this.password)
        return result
      }
  }

  /**
   * Both arguments default to empty strings, so this action can be created with no data. The
   * Bundle then holds "" under each key instead of leaving the keys out.
   */
  private data class ActionAccountVerificationCodeEntryFragmentToLoginUsernameFragment(
    val email: String = "",
    val password: String = ""
  ) : NavDirections {
    override val actionId: Int = R.id.action_accountVerificationCodeEntryFragment_to_loginUsernameFragment

    override val arguments: Bundle
      @SuppressWarnings("CheckResult")
      get() {
        val result = Bundle()
        result.putString("email", this.email)
        result.putString("password", this.password)
        return result
      }
  }

  companion object {
    fun actionAccountVerificationSelfSelf(email: String, password: String, route: Route):
        NavDirections = ActionAccountVerificationSelfSelf(email, password, route)

    fun actionAccountVerificationCodeEntryFragmentToLoginPasswordFragment(email: String,
        password: String): NavDirections =
        ActionAccountVerificationCodeEntryFragmentToLoginPasswordFragment(email, password)

    fun actionAccountVerificationCodeEntryFragmentToLoginUsernameFragment(email: String = "",
        password: String = ""): NavDirections =
        ActionAccountVerificationCodeEntryFragmentToLoginUsernameFragment(email, password)
  }
}
