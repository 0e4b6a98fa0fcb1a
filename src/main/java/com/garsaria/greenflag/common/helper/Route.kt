package com.garsaria.greenflag.common.helper

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Where the app goes: a bottom-menu section or an account step. Travels as the Parcelable "route"
 * extra and as a navigation argument. Routes carry no data, so two routes are equal when they are
 * of the same kind (Route.Policies() == Route.Policies()). id, on the routes that have a section
 * of their own, is the index of that section's loading view (0 to 4).
 */
sealed class Route : Parcelable {

    override fun equals(other: Any?) = other != null && other.javaClass == javaClass

    override fun hashCode() = javaClass.hashCode()

    override fun toString(): String = javaClass.simpleName

    @Parcelize
    class Rescue : Route() {
        val id: Int get() = 0
    }

    @Parcelize
    class Policies : Route() {
        val id: Int get() = 1
    }

    @Parcelize
    class More : Route() {
        val id: Int get() = 2
    }

    @Parcelize
    class AddPolicy : Route() {
        val id: Int get() = 3
    }

    @Parcelize
    class MyGarage : Route() {
        val id: Int get() = 4
    }

    @Parcelize
    class MyLocation : Route()

    @Parcelize
    class CreateAccount : Route()

    @Parcelize
    class LoginPassword : Route()

    @Parcelize
    class LoginUsername : Route()
}
