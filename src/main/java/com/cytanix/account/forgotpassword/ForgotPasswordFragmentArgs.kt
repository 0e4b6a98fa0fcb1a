/*
 * Converts the optional email for the forgot-password screen to and from a Bundle or a
 * SavedStateHandle, always under the key "email".
 */
package com.cytanix.account.forgotpassword

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

/**
 * Navigation arguments for the forgot-password screen. The email is optional and prefills the
 * field when given.
 */
data class ForgotPasswordFragmentArgs(
    val email: String? = null
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // A null email is still written, so the key exists and reads back as null.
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
        fun fromBundle(bundle: Bundle): ForgotPasswordFragmentArgs {
            // Lets the bundle resolve classes with this module's class loader when it unpacks
            // values.
            bundle.classLoader = ForgotPasswordFragmentArgs::class.java.classLoader
            // A missing key and a stored null both give null, so reading never fails; an empty
            // Bundle yields ForgotPasswordFragmentArgs(null).
            val __email : String?
            if (bundle.containsKey("email")) {
                __email = bundle.getString("email")
            } else {
                __email = null
            }
            return ForgotPasswordFragmentArgs(__email)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ForgotPasswordFragmentArgs {
            val __email : String?
            if (savedStateHandle.contains("email")) {
                __email = savedStateHandle["email"]
            } else {
                __email = null
            }
            return ForgotPasswordFragmentArgs(__email)
        }
    }
}
