/*
 * Holds the optional email and password arguments of the login password screen and converts them
 * to and from a Bundle or a SavedStateHandle. Both directions use the same "email" and "password"
 * keys, so converting out and back gives equal args. An absent key is read as null rather than
 * raising an error.
 */
package com.cytanix.account.login

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class LoginPasswordFragmentArgs(
        val email: String? = null,
        val password: String? = null
) : NavArgs {
    /**
     * A null field is still written, so the key is present with a null value.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("email", this.email)
        result.putString("password", this.password)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("email", this.email)
        result.set("password", this.password)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): LoginPasswordFragmentArgs {
            // The class loader is set before any value is read, so anything the bundle unmarshals
            // is loaded with this class's loader.
            bundle.setClassLoader(LoginPasswordFragmentArgs::class.java.classLoader)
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
            return LoginPasswordFragmentArgs(__email, __password)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): LoginPasswordFragmentArgs {
            // Handles keys exactly as fromBundle does, so both sources give equal args for the
            // same stored values.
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
            return LoginPasswordFragmentArgs(__email, __password)
        }
    }
}
