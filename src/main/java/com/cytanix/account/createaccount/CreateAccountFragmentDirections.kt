/*
 * Builds the navigation actions that leave the create-account screen, each pairing a fixed action
 * id with an argument Bundle that is rebuilt on every read of arguments. The outer constructor and
 * both action classes are private, so callers use the companion factories and pass the returned
 * NavDirections to navigation. The verification-code action requires an email, a password and a
 * Route, while the login action takes both strings as optional.
 */
package com.cytanix.account.createaccount

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.garsaria.greenflag.common.helper.Route
import com.cytanix.account.R
import java.io.Serializable

class CreateAccountFragmentDirections private constructor() {
    private data class ActionCreateAccountFragmentToAccountVerificationCodeEntryFragment(
        val email: String,
        val password: String,
        val route: Route
    ) : NavDirections {
        override val actionId: Int = R.id.action_createAccountFragment_to_accountVerificationCodeEntryFragment

        override val arguments: Bundle get() {
            val result = Bundle()
            result.putString("email", this.email)
            result.putString("password", this.password)
            // Route is stored as Parcelable first, then as Serializable; if it is neither, reading
            // arguments throws UnsupportedOperationException instead of producing a Bundle.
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

    private data class ActionCreateAccountFragmentToLoginUsernameFragment(
        val email: String? = null,
        val password: String? = null
    ) : NavDirections {
        override val actionId: Int = R.id.action_createAccountFragment_to_loginUsernameFragment

        override val arguments: Bundle get() {
            val result = Bundle()
            // Null values are still put under their keys, so the destination finds both keys
            // present and holding null.
            result.putString("email", this.email)
            result.putString("password", this.password)
            return result
        }
    }

    companion object {
        fun actionCreateAccountFragmentToAccountVerificationCodeEntryFragment(
            email: String,
            password: String,
            route: Route
        ): NavDirections =
                ActionCreateAccountFragmentToAccountVerificationCodeEntryFragment(email, password,
                route)

        fun actionCreateAccountFragmentToLoginUsernameFragment(email: String? = null, password:
        String? = null): NavDirections = ActionCreateAccountFragmentToLoginUsernameFragment(email,
            password)
    }
}
