/*
 * Holds a read-only view of a renewal cover: who holds it, where and how to reach them, the
 * insured vehicles, the policy identity and the renewal date, grouped as nested value types.
 */
package com.cytanix.renewals.data

import java.time.LocalDate

data class CoverDetails(
    val policyholder: Policyholder,
    val address: Address,
    val additionalPolicyHolders: List<Policyholder>,
    val contactInformation: ContactInformation,
    val vehicles: List<Vehicle>,
    val policy: Policy,
    val renewalDate: RenewalDate
    ) {

    /**
     * Only the last name is required; the first name may be absent.
     */
    data class Policyholder(
        val firstname: String?,
        val lastname: String
    )

    data class Address(
        val address: String
    )

    data class ContactInformation(
        val email: String?,
        val phoneNumber: String?
    )

    data class Vehicle(
        val registrationNumber: String?,
        val make: String?,
        val model: String?,
        val year: String?,
        val colour: String?
    )

    @JvmInline
    value class RenewalDate(
        val date: LocalDate?
    )

    data class Policy(
        val policyNumber: String,
        val description: String
    )
}
