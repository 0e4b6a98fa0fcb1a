/*
 * Tracks a customer's active policies and narrows them, step by step, to the covers that can pay
 * for a roadside rescue. selectHomeCover, selectNotAtHome and selectVehicleRegistrationNumber each
 * rebuild eligibleCovers from allCovers, so the last call decides the set.
 * validateVehicleRegistration then looks up the vehicle off the main thread and may trim the set
 * further. The cover-selection methods pick one cover and its policy and write them into the
 * shared rescueRequestBuilder. The object is parcelable, and writeToParcel and CREATOR must keep
 * the same field order.
 */
package com.cytanix.gfcustomersdk.api.rescue

import android.os.Parcel
import android.os.Parcelable

import com.cytanix.gfcustomersdk.api.GFApiClient
import com.cytanix.gfcustomersdk.api.error.GFAPIError
import com.cytanix.gfcustomersdk.api.hpi.GFVehicleDetails
import com.cytanix.gfcustomersdk.api.hpi.getVehicleDetails
import com.cytanix.gfcustomersdk.api.hpi.isMotValid
import com.cytanix.gfcustomersdk.api.hpi.isTaxValid
import com.cytanix.gfcustomersdk.api.hpi.getAge
import com.cytanix.gfcustomersdk.api.policy.model.getpolicy.GFCover
import com.cytanix.gfcustomersdk.api.policy.model.getpolicy.GFCustomerPolicy
import com.cytanix.gfcustomersdk.api.policy.model.getpolicy.GFPolicy
import com.cytanix.gfcustomersdk.api.policy.model.getpolicy.GFPolicyMember
import com.cytanix.gfcustomersdk.api.rescue.model.rescuerequest.GFRescueRequestBuilder
import com.cytanix.gfcustomersdk.api.result.GFApiResult

import java.util.Locale

import kotlinx.parcelize.parcelableCreator

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class GFRescueRequestManager(
    val customerPolicy: GFCustomerPolicy,
    val rescueRequestBuilder: GFRescueRequestBuilder = GFRescueRequestBuilder(),
    private var allPolicies: List<GFPolicy> = listOf(),
    private var allCovers: Set<GFCover> = setOf(),
    private var vehicleAtHomeSelected: Boolean = false,
    var eligibleCovers: MutableSet<GFCover> = mutableSetOf()
) : Parcelable {

    companion object {
        @JvmField val CREATOR = object : Parcelable.Creator<GFRescueRequestManager> {
            override fun createFromParcel(inParcel: Parcel): GFRescueRequestManager {
                // Reads fields in exactly the order writeToParcel writes them: customer policy,
                // builder, counted policies, counted covers, an int flag, then counted eligible
                // covers.
                return GFRescueRequestManager(
                    GFCustomerPolicy.CREATOR.createFromParcel(inParcel),
                    parcelableCreator<GFRescueRequestBuilder>().createFromParcel(inParcel),
                    ArrayList<GFPolicy>().also {
                        repeat (inParcel.readInt()) { _ -> it.add(GFPolicy.CREATOR.createFromParcel(inParcel)) }
                    },
                    mutableSetOf<GFCover>().also {
                        repeat(inParcel.readInt()) { _ -> it.add(GFCover.CREATOR.createFromParcel(inParcel)) }
                    },
                    inParcel.readInt() != 0,
                    mutableSetOf<GFCover>().also {
                        repeat(inParcel.readInt()) { _ -> it.add(GFCover.CREATOR.createFromParcel(inParcel)) }
                    }
                )
            }
            override fun newArray(size: Int): Array<GFRescueRequestManager?> { return arrayOfNulls(size) }
        }

        /**
         * The age check uses a strict greater-than, so a vehicle of exactly 15 passes and one of
         * 16 does not.
         */
        private const val MAX_VEHICLE_AGE = 15
    }

    /**
     * Runs after the constructor's properties are set, so allPolicies and allCovers always come
     * from customerPolicy's active policies, whatever values were passed for them.
     */
    init {
        allPolicies = customerPolicy.getActivePolicies()
        allCovers = allPolicies.flatMap { it.covers }.toSet()
        rescueRequestBuilder.customerPolicy = customerPolicy
    }

    // Get the cover which is eligible to use when creating the rescue request
    fun getSelectedCoverForRescueRequest(): GFCover? {
        // Registrations are lowercased on both sides because the builder stores them in upper
        // case. The fallbacks run in order. For example, if no cover matches the registration and
        // the set holds A (home only) and B (home and personal), B is chosen.
        var newCover = eligibleCovers.firstOrNull { cover ->
            cover.vehicle?.registration?.toLowerCase(Locale.ROOT) ==
                rescueRequestBuilder.registration.toLowerCase(Locale.ROOT)
        }

        if (newCover == null) {
            newCover = eligibleCovers.firstOrNull { cover ->
                cover.hasHomeCover && cover.hasPersonalCover
            }
        }

        if (newCover == null) {
            newCover = eligibleCovers.firstOrNull { cover ->
                cover.hasHomeCover
            }
        }

        if (newCover == null) {
            newCover = eligibleCovers.firstOrNull()
        }

        return newCover
    }

    fun getSelectedCoverParentPolicy(): GFPolicy? {
        val existingCover = getSelectedCoverForRescueRequest()
        existingCover?.let {
            // first throws if no policy in allPolicies holds the cover.
            val policy: GFPolicy = allPolicies.first { it.covers.contains(existingCover) }
            // Calling this, or either of the two getters below, also writes the selected policy
            // and its identifier into the builder.
            rescueRequestBuilder.selectedPolicy = policy
            rescueRequestBuilder.policyIdentifier = policy.identifier

            return policy
        } ?: return null
    }

    /**
     * Wraps every active policy that owns at least one currently eligible cover.
     */
    fun getEligiblePolicies(): GFCustomerPolicy {
        return GFCustomerPolicy(allPolicies.filter { policy ->
            policy.covers.any { cover ->
                eligibleCovers.contains(cover)
            }
        })
    }

    // vehicle is at home so only home covers available
    fun selectHomeCover() {
        eligibleCovers = allCovers.filter { cover ->
            cover.hasHomeCover
        }.toMutableSet()

        // Stays false when no home cover exists, so later registration entry starts again from all
        // covers.
        vehicleAtHomeSelected = eligibleCovers.count() > 0
    }

    // not at home
    fun selectNotAtHome() {
        eligibleCovers = allCovers.toMutableSet()
        vehicleAtHomeSelected = false
    }

    // entering the registration number
    fun selectVehicleRegistrationNumber(registrationNumber: String) {
        // The builder keeps the upper-case form, which getSelectedCoverForRescueRequest compares
        // case-insensitively.
        rescueRequestBuilder.registration = registrationNumber.toUpperCase(Locale.ROOT)

        // Rebuilds from allCovers before filtering, so entering several registrations in turn does
        // not compound the narrowing.
        if (vehicleAtHomeSelected) {
            selectHomeCover()
        } else {
            eligibleCovers = allCovers.toMutableSet()
        }

        val registration = registrationNumber.toLowerCase(Locale.ROOT)
        val validHomeCovers = eligibleCovers.filter { cover ->
            cover.vehicle?.registration?.toLowerCase(Locale.ROOT) == registration
        }

        val personalCovers = eligibleCovers.filter { cover ->
            cover.hasPersonalCover
        }

        // The result keeps covers for this registration plus all personal covers. With X (this
        // registration, not personal), Y (other registration, personal) and Z (other registration,
        // not personal), the result is {X, Y}.
        eligibleCovers = validHomeCovers.union(personalCovers).toMutableSet()
    }

    fun validateVehicleRegistration(registrationNumber: String, completion: (GFHPIState?, GFAPIError?) -> Unit) {
        // With nothing eligible, the completion is called at once without a vehicle lookup.
        if (eligibleCovers.isEmpty()) {
            completion(GFHPIState.INVALID_COVER_LEVEL, null)
            return
        }

        // The lookup runs on the IO dispatcher and the completion is invoked on the main
        // dispatcher.
        GlobalScope.launch(Dispatchers.Main) {
            val res = withContext(Dispatchers.IO) {
                GFApiClient.getVehicleDetails(registrationNumber)
            }

            when (res) {
                is GFApiResult.Success -> {
                    val vehicleDetails: GFVehicleDetails = res.data
                    rescueRequestBuilder.vehicleDetails = vehicleDetails
                    rescueRequestBuilder.vehicleType = vehicleDetails.type

                    // When both checks fail, the combined state wins over the single MOT or tax
                    // states.
                    if (!vehicleDetails.isMotValid() && !vehicleDetails.isTaxValid()) {
                        completion(GFHPIState.INVALID_TAX_OR_MOT, null)
                    } else if (!vehicleDetails.isMotValid()) {
                        completion(GFHPIState.INVALID_MOT, null)
                    } else if (!vehicleDetails.isTaxValid()) {
                        completion(GFHPIState.INVALID_TAX, null)
                    } else {
                        // Only vehicles older than MAX_VEHICLE_AGE trigger removal of other
                        // vehicles' non-exempt personal covers. The vehicle's own covers are
                        // always kept.
                        if (vehicleDetails.getAge() > MAX_VEHICLE_AGE) {
                            removeVehicleTooOldPersonalCovers(registrationNumber)

                            if (eligibleCovers.isEmpty()) {
                                completion(GFHPIState.INVALID_VEHICLE_AGE, null)
                                return@launch
                            }
                        }

                        // Reports VALID only while at least one cover is still eligible.
                        if (eligibleCovers.isEmpty()) {
                            completion(GFHPIState.INVALID_COVER_LEVEL, null)
                        } else {
                            completion(GFHPIState.VALID, null)
                        }
                    }
                }
                is GFApiResult.Error -> {
                    // On failure the state is null and only the API error is passed.
                    completion(null, res.error)
                }
                // getVehicleDetails returns cached vehicles as Success, never as CacheSuccess.
                is GFApiResult.CacheSuccess -> Unit
            }
        }
    }

    // drops personal covers of other vehicles unless their brand is exempt from the vehicle age rule
    private fun removeVehicleTooOldPersonalCovers(registrationNumber: String) {
        val registration = registrationNumber.toLowerCase(Locale.ROOT)
        // A cover whose getBrand returns null is kept, as is any cover that is not personal or
        // whose brand is exempt.
        eligibleCovers = eligibleCovers.filter { cover ->
            if (cover.vehicle?.registration?.toLowerCase(Locale.ROOT) == registration) {
                true
            } else {
                cover.getBrand(allPolicies)?.let {  brand ->
                    if (cover.hasPersonalCover && !brand.isExemptFromVehicleAgeRule) {
                        return@filter false
                    }
                }
                true
            }
        }.toMutableSet()
    }

    // checks whether or not the 'vehicle at home' option would be available
    fun isHomeCoverAvailable(): Boolean {
        // Checks allCovers rather than eligibleCovers, so the answer does not depend on earlier
        // selections.
        return allCovers.any { cover -> cover.hasHomeCover }
    }

    // get the default vehicle number to fill in in the registration number in views
    fun getDefaultVehicleRegistrationNumber(): String? {
        // Returns the registration of the first eligible cover that has a vehicle, in the set's
        // iteration order, or null if none has one.
        return eligibleCovers.firstOrNull{ it.vehicle != null }?.vehicle?.registration
    }

    fun getDefaultPolicyHolder(): String {
        // Returns an empty string when no cover, and so no parent policy, is selected.
        return getSelectedCoverParentPolicy()?.policyHolderName ?: ""
    }

    fun getMainPolicyMember(): GFPolicyMember? {
        return getSelectedCoverParentPolicy()?.mainMember
    }

    override fun describeContents(): Int { return 0 }

    /**
     * The write order here is the read order in CREATOR. Each collection is preceded by its size
     * so the reader knows how many entries follow.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        customerPolicy.writeToParcel(parcel, flags)
        rescueRequestBuilder.writeToParcel(parcel, flags)

        parcel.writeInt(allPolicies.size)
        allPolicies.forEach { policy -> policy.writeToParcel(parcel, flags) }

        parcel.writeInt(allCovers.size)
        allCovers.forEach { cover -> cover.writeToParcel(parcel, flags) }

        parcel.writeInt(if (vehicleAtHomeSelected) 1 else 0)

        parcel.writeInt(eligibleCovers.size)
        eligibleCovers.forEach { cover -> cover.writeToParcel(parcel, flags) }
        
    }
}
