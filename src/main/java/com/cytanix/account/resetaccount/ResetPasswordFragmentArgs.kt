/*
 * Converts the optional email of the reset-password screen to and from a Bundle or a
 * SavedStateHandle under the key "email".
 */
package com.cytanix.account.resetaccount

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

/**
 * Navigation arguments for the reset-password screen. The email is optional.
 */
data class ResetPasswordFragmentArgs(
    val email: String? = null
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // A null email is written as a null value, so the key is always present afterwards.
        result.putString("email", this.email)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("email", this.email)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ResetPasswordFragmentArgs {
            bundle.classLoader = ResetPasswordFragmentArgs::class.java.classLoader
            // A missing key or a stored null both give null; reading never throws, and an empty
            // Bundle yields ResetPasswordFragmentArgs(null).
            val __email : String?
            if (bundle.containsKey("email")) {
                __email = bundle.getString("email")
            } else {
                __email = null
            }
            return ResetPasswordFragmentArgs(__email)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ResetPasswordFragmentArgs {
            // Same result as fromBundle for a SavedStateHandle: absent or null means no email.
            val __email : String?
            if (savedStateHandle.contains("email")) {
                __email = savedStateHandle["email"]
            } else {
                __email = null
            }
            return ResetPasswordFragmentArgs(__email)
        }
    }
}
