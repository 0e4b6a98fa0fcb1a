/*
 * Builds the two navigation actions that leave the forgot-password screen, one to the
 * reset-password screen and one to create account, each passing the optional email.
 */
package com.cytanix.account.forgotpassword

import android.os.Bundle
import androidx.navigation.NavDirections
import com.cytanix.account.R

/**
 * Private constructor; actions are built only through the companion factories.
 */
class ForgotPasswordFragmentDirections private constructor() {
    /**
     * Holds the action id and the email; arguments builds a new Bundle on every read, with "email"
     * present even when it is null.
     */
    private data class ActionForgotPasswordFragmentToResetPasswordFragment(
        val email: String? = null
    ) : NavDirections {
        override val actionId: Int = R.id.action_forgotPasswordFragment_to_resetPasswordFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("email", this.email)
                return result
            }
    }

    private data class ActionForgotPasswordFragmentToCreateAccountFragment(
        val email: String? = null
    ) : NavDirections {
        override val actionId: Int = R.id.action_forgotPasswordFragment_to_createAccountFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("email", this.email)
                return result
            }
    }

    companion object {
        /**
         * A Bundle built with the default null email holds a null "email", which
         * ResetPasswordFragmentArgs.fromBundle reads back as null.
         */
        fun actionForgotPasswordFragmentToResetPasswordFragment(email: String? = null): NavDirections =
            ActionForgotPasswordFragmentToResetPasswordFragment(email)

        fun actionForgotPasswordFragmentToCreateAccountFragment(email: String? = null): NavDirections =
            ActionForgotPasswordFragmentToCreateAccountFragment(email)
    }
}
