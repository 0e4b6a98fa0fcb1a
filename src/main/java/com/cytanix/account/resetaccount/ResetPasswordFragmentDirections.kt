/*
 * Builds the action from the reset-password screen to the log-in screen, passing email and
 * password, both optional.
 */
package com.cytanix.account.resetaccount

import android.os.Bundle
import androidx.navigation.NavDirections
import com.cytanix.account.R

/**
 * Private constructor; actions are built only through the companion factory.
 */
class ResetPasswordFragmentDirections private constructor() {
    private data class ActionResetPasswordFragmentToLoginFragment(
        val email: String? = null,
        val password: String? = null
    ) : NavDirections {
        override val actionId: Int = R.id.action_resetPasswordFragment_to_loginFragment

        /**
         * A fresh Bundle on each read; both keys are written even when null, so they are present
         * with null values when nothing was given.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("email", this.email)
                result.putString("password", this.password)
                return result
            }
    }

    companion object {
        fun actionResetPasswordFragmentToLoginFragment(
            email: String? = null,
            password: String? = null
        ): NavDirections = ActionResetPasswordFragmentToLoginFragment(email, password)
    }
}
