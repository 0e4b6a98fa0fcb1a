/*
 * Builds the NavDirections for the four navigation actions that leave the login password screen,
 * each pairing an action id with a Bundle of its arguments. Callers can use only the companion
 * factory functions, which return the private data classes typed as NavDirections, and the outer
 * class cannot be instantiated. The Bundle is rebuilt on every read of arguments. The welcome-back
 * action decides at that read how to store its route.
 */
package com.cytanix.account.login

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.garsaria.greenflag.common.helper.Route
import com.cytanix.account.R
import java.io.Serializable

class LoginPasswordFragmentDirections private constructor() {
    private data class ActionLoginPasswordFragmentToWelcomeBackFragment(
            val email: String,
            val password: String,
            val route: Route
    ) : NavDirections {
        override val actionId: Int = R.id.action_loginPasswordFragment_to_welcomeBackFragment

        override val arguments: Bundle get() {
            val result = Bundle()
            result.putString("email", this.email)
            result.putString("password", this.password)
            // Parcelable is checked first, so a Route that implements both interfaces is stored as
            // a Parcelable. Enums fall to the Serializable branch, since every Java enum is
            // Serializable.
            if (Parcelable::class.java.isAssignableFrom(Route::class.java)) {
                result.putParcelable("route", this.route as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(Route::class.java)) {
                result.putSerializable("route", this.route as Serializable)
            } else {
                // This is thrown when arguments is read, not when the direction is created, if
                // Route implements neither interface.
                throw UnsupportedOperationException(Route::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }
    }

    private data class ActionLoginPasswordFragmentToResetPasswordFragment(
            val email: String? = null
    ) : NavDirections {
        override val actionId: Int = R.id.action_loginPasswordFragment_to_resetPasswordFragment

        override val arguments: Bundle get() {
            val result = Bundle()
            // A null email is still written, so the destination receives the key with a null
            // value.
            result.putString("email", this.email)
            return result
        }
    }

    private data class ActionLoginPasswordFragmentToPasswordExpiredFragment(
            val email: String,
            val message: String
    ) : NavDirections {
        override val actionId: Int =
                R.id.action_loginPasswordFragment_to_passwordExpiredFragment

        override val arguments: Bundle get() {
            val result = Bundle()
            result.putString("email", this.email)
            result.putString("message", this.message)
            return result
        }
    }

    private data class
            ActionLoginPasswordFragmentToCreateAccountFragment(
            val email: String? = null
    ) : NavDirections {
        override val actionId: Int =
                R.id.action_loginPasswordFragment_to_createAccountFragment

        override val arguments: Bundle get() {
            val result = Bundle()
            result.putString("email", this.email)
            return result
        }
    }

    companion object {
        fun actionLoginPasswordFragmentToWelcomeBackFragment(
                email: String,
                password: String,
                route: Route
        ): NavDirections =
                ActionLoginPasswordFragmentToWelcomeBackFragment(email, password, route)

        /**
         * Email defaults to null here and in the create-account action, so either can be called
         * without one. The password-expired action instead requires both email and message.
         */
        fun actionLoginPasswordFragmentToResetPasswordFragment(email: String? = null): NavDirections
                =
                ActionLoginPasswordFragmentToResetPasswordFragment(email)

        fun actionLoginPasswordFragmentToPasswordExpiredFragment(
                email: String,
                message: String
        ): NavDirections = ActionLoginPasswordFragmentToPasswordExpiredFragment(email, message)

        fun actionLoginPasswordFragmentToCreateAccountFragment(email: String? = null): NavDirections
                =
                ActionLoginPasswordFragmentToCreateAccountFragment(email)
    }
}
