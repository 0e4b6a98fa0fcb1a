/*
 * Moves the code-entry arguments in and out of a Bundle or a SavedStateHandle under the keys
 * "email", "password" and "route". Writing stores route as a Parcelable when Route implements
 * Parcelable, else as a Serializable, and throws UnsupportedOperationException when it is neither.
 * Reading requires all three keys with non-null values and throws IllegalArgumentException
 * otherwise, which is why newInstance in the fragment maps a null email or password to an empty
 * string.
 */
package com.cytanix.account.verificationcode

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.garsaria.greenflag.common.helper.Route
import java.io.Serializable

/**
 * Navigation arguments for the code entry screen: the email the code went to, the password typed (may be empty) and the route that decides what the code verifies.
 */
data class AccountVerificationCodeEntryFragmentArgs(
    val email: String,
    val password: String,
    val route: Route
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // The strings are non-null here, so their keys never hold null and fromBundle accepts
        // them.
        result.putString("email", this.email)
        result.putString("password", this.password)
        // The test looks at Route itself rather than the runtime subclass, so every route takes
        // the same branch; Parcelable is tried first when Route implements both.
        if (Parcelable::class.java.isAssignableFrom(Route::class.java)) {
            result.putParcelable("route", this.route as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Route::class.java)) {
            result.putSerializable("route", this.route as Serializable)
        } else {
            throw UnsupportedOperationException(Route::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("email", this.email)
        result.set("password", this.password)
        if (Parcelable::class.java.isAssignableFrom(Route::class.java)) {
            // SavedStateHandle.set accepts only types a Bundle can hold, hence the same Parcelable
            // or Serializable choice as toBundle.
            result.set("route", this.route as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Route::class.java)) {
            result.set("route", this.route as Serializable)
        } else {
            throw UnsupportedOperationException(Route::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        /**
         * Bundle.get is deprecated; it is used because it returns route whichever way toBundle
         * stored it.
         */
        @JvmStatic
        @Suppress("DEPRECATION")
        fun fromBundle(bundle: Bundle): AccountVerificationCodeEntryFragmentArgs {
            // Needed so the bundle can find Route's class when it unpacks a parcelled route.
            bundle.classLoader = AccountVerificationCodeEntryFragmentArgs::class.java.classLoader
            val __email : String?
            if (bundle.containsKey("email")) {
                __email = bundle.getString("email")
                if (__email == null) {
                    throw IllegalArgumentException("Argument \"email\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"email\" is missing and does not have an android:defaultValue")
            }
            // The password is required but may be empty: newInstance(null, null, route) stores ""
            // for both strings, which pass; a key holding null throws.
            val __password : String?
            if (bundle.containsKey("password")) {
                __password = bundle.getString("password")
                if (__password == null) {
                    throw IllegalArgumentException("Argument \"password\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"password\" is missing and does not have an android:defaultValue")
            }
            val __route : Route?
            if (bundle.containsKey("route")) {
                // Repeats the type test of toBundle; the cast to Route? throws ClassCastException
                // if the key holds some other type.
                if (Parcelable::class.java.isAssignableFrom(Route::class.java) ||
                        Serializable::class.java.isAssignableFrom(Route::class.java)) {
                    __route = bundle.get("route") as Route?
                } else {
                    throw UnsupportedOperationException(Route::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A present key with a null value is rejected the same as a missing one.
                if (__route == null) {
                    throw IllegalArgumentException("Argument \"route\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"route\" is missing and does not have an android:defaultValue")
            }
            return AccountVerificationCodeEntryFragmentArgs(__email, __password, __route)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): AccountVerificationCodeEntryFragmentArgs {
            // Same order and rules as fromBundle: email, then password, then route, each required
            // and non-null.
            val __email : String?
            if (savedStateHandle.contains("email")) {
                __email = savedStateHandle["email"]
                if (__email == null) {
                    throw IllegalArgumentException("Argument \"email\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"email\" is missing and does not have an android:defaultValue")
            }
            val __password : String?
            if (savedStateHandle.contains("password")) {
                __password = savedStateHandle["password"]
                if (__password == null) {
                    throw IllegalArgumentException("Argument \"password\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"password\" is missing and does not have an android:defaultValue")
            }
            val __route : Route?
            if (savedStateHandle.contains("route")) {
                // Unlike fromBundle, there is no Parcelable or Serializable check on reading; the
                // value is taken as stored.
                __route = savedStateHandle.get<Route?>("route")
                if (__route == null) {
                    throw IllegalArgumentException("Argument \"route\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"route\" is missing and does not have an android:defaultValue")
            }
            // Reached only with all three values non-null.
            return AccountVerificationCodeEntryFragmentArgs(__email, __password, __route)
        }
    }
}
