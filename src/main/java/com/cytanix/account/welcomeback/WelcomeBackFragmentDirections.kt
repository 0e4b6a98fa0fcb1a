/*
 * Builds the two navigation actions that leave the welcome-back screen, each a NavDirections
 * pairing an action id with its arguments Bundle. The action classes are private, so the companion
 * factories are the only way to create them. The login action may carry a null email and password.
 * The verification-code action needs all three values and stores the route the same way
 * WelcomeBackFragmentArgs does.
 */
package com.cytanix.account.welcomeback

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.garsaria.greenflag.common.helper.Route
import com.cytanix.account.R
import java.io.Serializable

/**
 * Private constructor; actions are built only through the companion factories.
 */
class WelcomeBackFragmentDirections private constructor() {
    private data class ActionWelcomeBackFragmentToLoginFragment3(
        val email: String? = null,
        val password: String? = null
    ) : NavDirections {
        override val actionId: Int = R.id.action_welcomeBackFragment_to_loginFragment3

        /**
         * The Bundle is built anew on each read. putString stores a null email or password as a
         * null value under its key, so both keys are present even when no value was given.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("email", this.email)
                result.putString("password", this.password)
                return result
            }
    }

    private data class ActionWelcomeBackFragmentToAccountVerificationCodeEntryFragment(
        val email: String,
        val password: String,
        val route: Route
    ) : NavDirections {
        override val actionId: Int =
            R.id.action_welcomeBackFragment_to_accountVerificationCodeEntryFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("email", this.email)
                result.putString("password", this.password)
                // Picks Parcelable before Serializable by the declared Route class. A Route
                // implementing neither throws here, when arguments is read, rather than when the
                // action is created.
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
        fun actionWelcomeBackFragmentToLoginFragment3(
            email: String? = null,
            password: String? = null
        ): NavDirections = ActionWelcomeBackFragmentToLoginFragment3(email, password)

        fun actionWelcomeBackFragmentToAccountVerificationCodeEntryFragment(
            email: String,
            password: String,
            route: Route
        ): NavDirections =
            ActionWelcomeBackFragmentToAccountVerificationCodeEntryFragment(email, password, route)
    }
}
