/*
 * Carries an optional email and password between navigation destinations, converting them to and
 * from a Bundle or a SavedStateHandle under the keys "email" and "password". The to- methods and
 * the from- factories use the same keys, so a value written by one is read back by the other. An
 * absent key gives null rather than an error.
 */
package com.cytanix.account.login

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class LoginUsernameFragmentArgs(
    val email: String? = null,
    val password: String? = null
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("email", this.email)
        result.putString("password", this.password)
        return result
    }

    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("email", this.email)
        result.set("password", this.password)
        return result
    }
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): LoginUsernameFragmentArgs {
            // The class loader is set on the bundle before any read, so its contents are unpacked
            // with this app's classes.
            bundle.classLoader = LoginUsernameFragmentArgs::class.java.classLoader
            // A missing key and a key stored with a null value both end up as null here, so the
            // two cases cannot be told apart after reading.
            val __email : String?
            if (bundle.containsKey("email")) {
                __email = bundle.getString("email")
            } else {
                __email = null
            }
            val __password : String?
            if (bundle.containsKey("password")) {
                __password = bundle.getString("password")
            } else {
                __password = null
            }
            return LoginUsernameFragmentArgs(__email, __password)
        }
        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                LoginUsernameFragmentArgs {
            // Reads the saved state the same way as fromBundle; a key present with a null value
            // also yields null.
            val __email : String?
            if (savedStateHandle.contains("email")) {
                __email = savedStateHandle["email"]
            } else {
                __email = null
            }
            val __password : String?
            if (savedStateHandle.contains("password")) {
                __password = savedStateHandle["password"]
            } else {
                __password = null
            }
            return LoginUsernameFragmentArgs(__email, __password)
        }
    }
}
