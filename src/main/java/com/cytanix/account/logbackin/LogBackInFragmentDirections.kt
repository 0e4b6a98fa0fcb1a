/*
 * Builds the navigation action from the log-back-in screen to the login screen, carrying an
 * optional email and password as string arguments.
 */
package com.cytanix.account.logbackin

import android.os.Bundle
import androidx.navigation.NavDirections
import com.cytanix.account.R

class LogBackInFragmentDirections private constructor() {
    private data class ActionLogBackInFragmentToLoginFragment(
        val email: String? = null,
        val password: String? = null
    ) : NavDirections {
        override val actionId: Int = R.id.action_logBackInFragment_to_loginFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("email", this.email)
                result.putString("password", this.password)
                return result
            }
    }

    companion object {
        fun actionLogBackInFragmentToLoginFragment(
            email: String? = null,
            password: String? = null
        ): NavDirections =
            ActionLogBackInFragmentToLoginFragment(email, password)
    }
}
