/*
 * Builds NavDirections for the two actions that leave the onboarding screen, each carrying its
 * optional string arguments in a Bundle under fixed keys. The constructor and the data classes are
 * private, so callers get instances only from the companion factory functions, typed as
 * NavDirections.
 */
package com.cytanix.account.main

import android.os.Bundle
import androidx.navigation.NavDirections
import com.cytanix.account.R

class OnboardingFragmentDirections private constructor() {
  private data class ActionOnboardingFragmentToLoginFragment(
    val email: String? = null,
    val password: String? = null
  ) : NavDirections {
    override val actionId: Int = R.id.action_onboardingFragment_to_loginFragment

    /**
     * A new Bundle is built on each read. Null values are still put, so every key is always
     * present: with no arguments given, "email" and "password" both map to null.
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("email", this.email)
        result.putString("password", this.password)
        return result
      }
  }

  private data class ActionOnboardingFragmentToCreateAccountFragment(
    val email: String? = null
  ) : NavDirections {
    override val actionId: Int = R.id.action_onboardingFragment_to_createAccountFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("email", this.email)
        return result
      }
  }

  companion object {
    /**
     * Callers can pass only the arguments they have, and the rest default to null.
     */
    fun actionOnboardingFragmentToLoginFragment(email: String? = null, password: String? = null):
        NavDirections = ActionOnboardingFragmentToLoginFragment(email, password)

    fun actionOnboardingFragmentToCreateAccountFragment(email: String? = null): NavDirections =
        ActionOnboardingFragmentToCreateAccountFragment(email)
  }
}
