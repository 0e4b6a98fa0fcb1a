/*
 * Builds the navigation actions that leave the login-username screen, each pairing an action id
 * from R.id with a Bundle of its arguments. Callers use the companion factories, which return the
 * private action classes only as NavDirections. The navigation controller then reads actionId and
 * arguments. Each arguments getter builds a fresh Bundle on every access, keyed by the parameter
 * names, so the receiving screen must read those same keys.
 */
package com.cytanix.account.login

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.garsaria.greenflag.common.helper.Route
import com.cytanix.account.R
import java.io.Serializable

/**
 * The private constructor means this class has no instances and serves only as a holder for the
 * companion factories.
 */
class LoginUsernameFragmentDirections private constructor() {
    /**
     * This is the only action with a non-string argument, and unlike the other actions its email
     * and password are required and non-null.
     */
    private data class ActionLoginUsernameFragmentToWelcomeBackFragment(
            val email: String,
            val password: String,
            val route: Route
    ) : NavDirections {
        override val actionId: Int = R.id.action_loginUsernameFragment_to_welcomeBackFragment

        @Suppress("CAST_NEVER_SUCCEEDS")
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("email", this.email)
                result.putString("password", this.password)
                // The route is stored by whichever Bundle mechanism Route's class supports,
                // checked by reflection on each access. Parcelable is chosen if both apply and
                // Serializable is the fallback. If neither applies, reading arguments throws
                // instead of dropping the route.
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

    /**
     * A null email is still written under "email", so the key is present in the Bundle with a null
     * value.
     */
    private data class ActionLoginUsernameFragmentToResetPasswordFragment(
            val email: String? = null
    ) : NavDirections {
        override val actionId: Int = R.id.action_loginUsernameFragment_to_resetPasswordFragment

        @Suppress("CAST_NEVER_SUCCEEDS")
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("email", this.email)
                return result
            }
    }

    /**
     * Both values are required, so this action always writes a non-null email and message.
     */
    private data class ActionLoginUsernameFragmentToPasswordExpiredFragment(
            val email: String,
            val message: String
    ) : NavDirections {
        override val actionId: Int = R.id.action_loginUsernameFragment_to_passwordExpiredFragment

        @Suppress("CAST_NEVER_SUCCEEDS")
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("email", this.email)
                result.putString("message", this.message)
                return result
            }
    }

    private data class ActionLoginUsernameFragmentToCreateAccountFragment(
            val email: String? = null
    ) : NavDirections {
        override val actionId: Int = R.id.action_loginUsernameFragment_to_createAccountFragment

        @Suppress("CAST_NEVER_SUCCEEDS")
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("email", this.email)
                return result
            }
    }

    /**
     * This action writes the same "email" and "password" keys that
     * LoginUsernameFragmentArgs.fromBundle reads.
     */
    private data class ActionLoginUsernameFragmentToLoginPasswordFragment(
            val email: String? = null,
            val password: String? = null
    ) : NavDirections {
        override val actionId: Int = R.id.action_loginUsernameFragment_to_loginPasswordFragment

        @Suppress("CAST_NEVER_SUCCEEDS")
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("email", this.email)
                result.putString("password", this.password)
                return result
            }
    }

    /**
     * The factories default optional arguments to null, so callers can omit email or password.
     * Their NavDirections return type hides which action class was built.
     */
    companion object {
        fun actionLoginUsernameFragmentToWelcomeBackFragment(
            email: String,
            password: String,
            route: Route
        ): NavDirections =
                ActionLoginUsernameFragmentToWelcomeBackFragment(email, password, route)

        fun actionLoginUsernameFragmentToResetPasswordFragment(email: String? = null):
                NavDirections = ActionLoginUsernameFragmentToResetPasswordFragment(email)

        fun actionLoginUsernameFragmentToPasswordExpiredFragment(email: String, message: String):
                NavDirections = ActionLoginUsernameFragmentToPasswordExpiredFragment(email,
            message)

        fun actionLoginUsernameFragmentToCreateAccountFragment(email: String? = null):
                NavDirections = ActionLoginUsernameFragmentToCreateAccountFragment(email)

        fun actionLoginUsernameFragmentToLoginPasswordFragment(
            email: String? = null,
            password: String? = null
        ): NavDirections = ActionLoginUsernameFragmentToLoginPasswordFragment(email, password)
    }
}
