/*
 * Builds the one navigation action from the password-expired screen to the reset-password screen,
 * passing an optional email.
 */
package com.cytanix.account.passwordexpired

import android.os.Bundle
import androidx.navigation.NavDirections
import com.cytanix.account.R

/**
 * Private constructor; actions are built only through the companion factory.
 */
class PasswordExpiredFragmentDirections private constructor() {
    private data class ActionPasswordExpiredFragmentToResetPasswordFragment(
        val email: String? = null
    ) : NavDirections {
        override val actionId: Int = R.id.action_passwordExpiredFragment_to_resetPasswordFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("email", this.email)
                return result
            }
    }

    companion object {
        /**
         * The email defaults to null; arguments still writes the "email" key, and
         * ResetPasswordFragmentArgs.fromBundle reads a null value back as null.
         */
        fun actionPasswordExpiredFragmentToResetPasswordFragment(email: String? = null): NavDirections =
            ActionPasswordExpiredFragmentToResetPasswordFragment(email)
    }
}
