/*
 * Carries the optional email argument for the create-account screen and converts it to and from a
 * Bundle or a SavedStateHandle, both keyed by "email". Each from factory reverses its matching to
 * method, so a value written by toBundle reads back unchanged through fromBundle.
 */
package com.cytanix.account.createaccount

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class CreateAccountFragmentArgs(
    val email: String? = null
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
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
        fun fromBundle(bundle: Bundle): CreateAccountFragmentArgs {
            // Points the bundle at this class's class loader before any value is read from it.
            bundle.classLoader = CreateAccountFragmentArgs::class.java.classLoader
            val __email : String?
            if (bundle.containsKey("email")) {
                __email = bundle.getString("email")
            } else {
                __email = null
            }
            return CreateAccountFragmentArgs(
                email = __email
            )
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                CreateAccountFragmentArgs {
            val __email : String?
            if (savedStateHandle.contains("email")) {
                __email = savedStateHandle["email"]
            } else {
                __email = null
            }
            return CreateAccountFragmentArgs(
                email = __email
            )
        }
    }
}
