/*
 * Converts a nullable GFPolicy into the app's CoverDetails, copying the main member's name,
 * formatted address and contact fields, every additional member, each cover's vehicle, and the
 * product group name as the policy description.
 */
package com.cytanix.renewals.data

import com.cytanix.gfcustomersdk.api.policy.model.getpolicy.GFPolicy

class CoverDetailsMapper {
    /**
     * A null policy gives null rather than an empty CoverDetails, so callers must handle its
     * absence; no other input is checked.
     */
    fun map(gfPolicy: GFPolicy?): CoverDetails? {
        if (gfPolicy == null) {
            return null
        }

        // Registrations are uppercased, so "ab12 cde" shows as "AB12 CDE"; a missing renewal
        // record gives a RenewalDate that holds null.
        return CoverDetails(
            policyholder = CoverDetails.Policyholder(
                firstname = gfPolicy.mainMember.firstName,
                lastname = gfPolicy.mainMember.lastName
            ),
            address = CoverDetails.Address(
                gfPolicy.mainMember.address.getFormattedAddress()
            ),
            additionalPolicyHolders = gfPolicy.members.map { additionalMember ->
                CoverDetails.Policyholder(
                    firstname = additionalMember.firstName,
                    lastname = additionalMember.lastName
                )
            },
            contactInformation = CoverDetails.ContactInformation(
                email = gfPolicy.mainMember.email,
                phoneNumber = gfPolicy.mainMember.phoneNumber
            ),
            // Only covers with a vehicle: the policy's own product cover has none to show.
            vehicles = gfPolicy.covers.mapNotNull { it.vehicle }.map { vehicle ->
                CoverDetails.Vehicle(
                    vehicle.registration.uppercase(),
                    vehicle.make,
                    vehicle.model,
                    vehicle.year,
                    vehicle.colour
                )
            },
            policy = CoverDetails.Policy(
                policyNumber = gfPolicy.policyNumber,
                description = gfPolicy.productGroup.name
            ),
            renewalDate = CoverDetails.RenewalDate(gfPolicy.renewal?.renewalLocalDate)
        )
    }
}
