/*
 * Converts the required email and message of the password-expired screen to and from a Bundle or a
 * SavedStateHandle. Writing always stores both keys. Reading throws IllegalArgumentException when
 * either key is absent or holds null, so a caller has no default to fall back on.
 */
package com.cytanix.account.passwordexpired

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

/**
 * Navigation arguments for the password-expired screen. Both are required: the account's email and
 * the message to show (expired or locked).
 */
data class PasswordExpiredFragmentArgs(
    val email: String,
    val message: String
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // Both values are non-null here, so a Bundle from toBundle always passes fromBundle.
        result.putString("email", this.email)
        result.putString("message", this.message)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("email", this.email)
        result.set("message", this.message)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PasswordExpiredFragmentArgs {
            // Sets this module's class loader on the bundle before any value is read from it.
            bundle.classLoader = PasswordExpiredFragmentArgs::class.java.classLoader
            // Checked in order, email first: a Bundle holding only "message" fails on the missing
            // email before message is looked at.
            val __email : String?
            if (bundle.containsKey("email")) {
                __email = bundle.getString("email")
                // The key can exist with a null value, for example after putString("email", null);
                // that is rejected the same as a missing key.
                if (__email == null) {
                    throw IllegalArgumentException("Argument \"email\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"email\" is missing and does not have an android:defaultValue")
            }
            val __message : String?
            if (bundle.containsKey("message")) {
                __message = bundle.getString("message")
                if (__message == null) {
                    throw IllegalArgumentException("Argument \"message\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"message\" is missing and does not have an android:defaultValue")
            }
            // Reached only when both strings are non-null, matching the non-null constructor
            // parameters.
            return PasswordExpiredFragmentArgs(__email, __message)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): PasswordExpiredFragmentArgs {
            // Same rules as fromBundle, email then message; an empty SavedStateHandle throws on
            // email.
            val __email : String?
            if (savedStateHandle.contains("email")) {
                __email = savedStateHandle["email"]
                if (__email == null) {
                    throw IllegalArgumentException("Argument \"email\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"email\" is missing and does not have an android:defaultValue")
            }
            val __message : String?
            if (savedStateHandle.contains("message")) {
                __message = savedStateHandle["message"]
                if (__message == null) {
                    throw IllegalArgumentException("Argument \"message\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"message\" is missing and does not have an android:defaultValue")
            }
            return PasswordExpiredFragmentArgs(__email, __message)
        }
    }
}
