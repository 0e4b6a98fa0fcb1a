/*
 * Collects rescue request details as mutable properties that are filled in step by step and passed
 * between Android components as a Parcelable, then turns them into a GFRescueRequest.
 * getRescueRequest checks the required values and, when all are present, builds the request from
 * the derived parts: vehicle, contact, prebook, the combined fault location comment and priority.
 * These helpers read the current properties on each call, so their results reflect whatever was
 * set before the call. The fault location comment set through its setter is not parcelled, so it
 * is lost when the builder is recreated from a Parcel.
 */
package com.cytanix.gfcustomersdk.api.rescue.model.rescuerequest

import android.os.Parcelable

import com.cytanix.gfcustomersdk.api.hpi.GFVehicleDetails
import com.cytanix.gfcustomersdk.api.hpi.toRescueVehicleObject
import com.cytanix.gfcustomersdk.api.policy.model.getpolicy.GFCustomerPolicy
import com.cytanix.gfcustomersdk.api.policy.model.getpolicy.GFPolicy
import com.cytanix.gfcustomersdk.api.policy.model.getpolicy.GFVehicle
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

// Parcelize
@Parcelize
class GFRescueRequestBuilder(
        var customerPolicy: GFCustomerPolicy? = null,
        var selectedPolicy: GFPolicy? = null,
        var policyIdentifier: String? = null,
        var occupants: Int = 0,
        var additionalDetails: String = "",
        var smartSymptoms: List<String> = listOf(),
        var motorwayLocationComment: String? = null,
        var firstName: String? = null,
        var lastName: String? = null,
        var phoneNumber: String? = null,
        var vehicleInformation: GFVehicleInformation? = null,
        var prebookStart: String? = null,
        var prebookEnd: String? = null,
        var faultLocation: GFFaultLocation? = null,
        var pets: Int? = null,
        var petDetails: String? = null,
        var restrictedHeadroom: Boolean? = null,
        var vehicleDetails: GFVehicleDetails? = null,
        var registration: String = "",
        var vehicleType: String? = null
) : Parcelable {

    @IgnoredOnParcel
    private var faultLocationComment: String? = null

    fun setFaultLocationComment(faultLocationComment: String?) {
        this.faultLocationComment = faultLocationComment
    }

    /**
     * Joins the motorway comment, followed by a full stop, with the fault comment, with no space
     * between them; for example "M1 J5" and "near bridge" give "M1 J5.near bridge". Returns an
     * empty string when both are null.
     */
    fun getFaultLocationComment(): String {
        var comment = ""

        if (this.motorwayLocationComment != null) {
            comment += "${this.motorwayLocationComment}."
        }

        if (this.faultLocationComment != null) {
            comment += this.faultLocationComment
        }

        return comment
    }

    /**
     * Replaces any existing vehicle information, so towing fields set earlier are dropped.
     */
    fun setNotTowing() {
        this.vehicleInformation = GFVehicleInformation().apply {
            towedItems = false
        }
    }

    fun getPriority() : GFPriorityBooking? {
        val addressLine2 = this.faultLocation?.addressLine2
        // This is a case-sensitive exact match; any other value, or a missing fault location,
        // gives no priority.
        return if (addressLine2 == "Motorway") {
            GFPriorityBooking(
                    priority = true,
                    reason = "DANGEROUS LOCATION (MOTORWAY/DUAL-CARRIAGEWAY)"
            )
        } else {
            null
        }
    }

    /**
     * Starts from a placeholder with the builder's registration and swaps in the policy's vehicle
     * for that registration when one is found. HPI details then override it, and the placeholder
     * or policy vehicle is the fallback when the HPI conversion returns null.
     */
    fun getVehicle() : GFRescueVehicle {
        // firstly, try to find vehicle details based on policy
        var vehicle = GFVehicle(
                registration = registration,
                make = "unknown",
                model = "unknown",
                year = null,
                colour = null
        )
        customerPolicy?.getVehicle(registration)?.let {
            vehicle = it
        }

        // if available, prefer the hpi result
        if (vehicleDetails != null) {
            val hpiVehicle = vehicleDetails?.toRescueVehicleObject(vehicle, vehicleType)

            if (hpiVehicle != null) {
                return hpiVehicle
            }
        }

        // otherwise, create vehicle from known info
        return GFRescueVehicle(
                make = vehicle.make ?: "unknown",
                model = vehicle.model ?: "unknown",
                registration = vehicle.registration,
                engine = "unknown",
                type = vehicleType
        )
    }

    fun getContact() : GFRescueContact {
        return GFRescueContact(
                firstName,
                lastName,
                phoneNumber
        )
    }

    fun getPrebook(): GFRescuePrebook? {
        return when {
            // Either bound alone is enough to produce a prebook, with the other left null.
            prebookStart == null && prebookEnd == null -> null
            else -> {
                GFRescuePrebook(
                        start = prebookStart,
                        end = prebookEnd
                )
            }
        }
    }

    fun getRescueRequest() : GFRescueRequest? {
        // getVehicle, getContact and additionalDetails can never be null, so the check effectively
        // requires selectedPolicy, faultLocation, pets, petDetails and restrictedHeadroom.
        val requiredValues = listOf(
                selectedPolicy,
                getVehicle(),
                getContact(),
                additionalDetails,
                faultLocation,
                pets,
                petDetails,
                restrictedHeadroom
        )

        // Any null required value returns null rather than a partial request; otherwise the
        // non-null assertions below hold for the checked fields.
        return when (requiredValues.size == requiredValues.filterNotNull().size) {
            true -> GFRescueRequest(
                    policyIdentifier = selectedPolicy?.identifier!!,
                    vehicle = getVehicle(),
                    occupants = occupants,
                    contact = getContact(),
                    additionalVehicleInformation = vehicleInformation,
                    additionalDetails = additionalDetails,
                    preBook = getPrebook(),
                    smartSymptoms = smartSymptoms,
                    faultLocation = faultLocation!!,
                    faultLocationComment = getFaultLocationComment(),
                    pets = pets!!,
                    petDetails = petDetails!!,
                    restrictedHeadroom = restrictedHeadroom!!,
                    priority = getPriority()
            )
            false -> null
        }

    }


}
