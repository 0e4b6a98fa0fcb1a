/*
 * Wraps a customer's list of policies and derives views from it: unexpired, expiring, active, and
 * the vehicles on unexpired policies. Each query recomputes from the list on every call. The
 * parcel form is a count followed by each policy in order.
 */
package com.cytanix.gfcustomersdk.api.policy.model.getpolicy

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

data class GFCustomerPolicy(val policies: List<GFPolicy>) : Parcelable, Serializable {

    fun getUnexpiredPolicies() = policies.filterNot { it.isExpired }

    /**
     * sortedBy is stable, so policies with equal priority keep their list order.
     */
    fun getSortedUnexpiredPolicies() = getUnexpiredPolicies().sortedBy { it.priority }

    fun getExpiringPolicies() = policies.filter { it.isExpiring }

    val hasPolicies: Boolean
        get() = this.policies.isNotEmpty()

    fun getActivePolicies() = policies.filter { it.isActive }

    val hasActivePolicy: Boolean
        get() = getActivePolicies().isNotEmpty()

    /**
     * Gathers each cover's vehicle across unexpired policies and drops covers without one. The Set
     * removes repeats by GFVehicle equality and keeps first-seen order.
     */
    fun getVehicles(): Set<GFVehicle> =
            getUnexpiredPolicies()
                .flatMap { policy -> policy.covers.map { it.vehicle } }
                .filterNotNull()
                .toSet()

    /**
     * Both sides are lowercased, so "AB12 CDE" matches "ab12 cde", but spaces still count.
     */
    fun getVehicle(registration: String) = getVehicles().find { vehicle ->
            vehicle.registration.lowercase() == registration.lowercase()
        }

    fun isVehicleAvailable() = getVehicles().isNotEmpty()


    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(policies.size)
        policies.forEach { it.writeToParcel(dest, flags) }
    }

    companion object CREATOR : Parcelable.Creator<GFCustomerPolicy> {
        override fun createFromParcel(parcel: Parcel): GFCustomerPolicy = GFCustomerPolicy(
            mutableListOf<GFPolicy>().apply {
                val size = parcel.readInt()
                repeat(size) {
                    add(GFPolicy.CREATOR.createFromParcel(parcel))
                }
            }
        )

        override fun newArray(size: Int): Array<GFCustomerPolicy?> = arrayOfNulls(size)
    }
}
