/*
 * Holds one policy's dates, members, product brand and group, vehicle covers and optional renewal.
 * It derives display values and status flags from those fields, and a sort priority from the
 * renewal status. The expiring check uses a day window read from GFApiClient's metadata cache,
 * with a local fallback. It parcels itself field by field, and CREATOR rebuilds it by reading the
 * same fields back in the same order.
 */
package com.cytanix.gfcustomersdk.api.policy.model.getpolicy

import android.os.Parcel
import android.os.Parcelable
import com.cytanix.gfcustomersdk.api.GFApiClient
import com.cytanix.gfcustomersdk.extensions.gfSimpleDateFormat
import java.io.Serializable
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.util.Date

/**
 * Days used when the cache returns no metadata or the metadata has no window value.
 */
private const val DEFAULT_POLICY_EXPIRING_NOTIFICATION_WINDOW = 21

data class GFPolicy(
    val startDate: Date,
    val endDate: Date,
    val mainMember: GFPolicyMember,
    val members: List<GFPolicyMember>,
    val productBrand: GFProductBrand,
    val productGroup: GFProductGroup,
    internal val vehicles: List<GFCover>,
    internal val externalPolicyReference: String,
    internal val price: String?,
    internal val identifier: String,
    val renewal: GFRenewal?,
) : Parcelable, Serializable {

    // Vehicle covers plus a cover for the policy's own product group if none of them carries it
    val covers: List<GFCover> get() {
        var covers = vehicles
        // Matching is by product group identifier: vehicles in groups A and B on a policy in group
        // C give three covers, the last one with no vehicle.
        if (!vehicles.map{it.productGroup.identifier}.contains(productGroup.identifier)) {
            val personalCover = GFCover(productGroup, null)
            covers = covers + personalCover
        }
        return covers
    }
    val policyNumber: String get() = externalPolicyReference
    val policyHolderName: String get() =  mainMember.formattedMemberName
    val defaultAdditionalMemberName: String? get() = members.firstOrNull()?.formattedMemberName
    val formattedStartDate: String get() = startDate.gfSimpleDateFormat()
    val formattedEndDate: String get() = endDate.gfSimpleDateFormat()
    private val currentDate get() = Date()
    val isActive: Boolean get(){
        val now = currentDate
        // Both comparisons are strict, so at exactly endDate the policy is neither active nor
        // expired.
        return (startDate < now) && (now < endDate)
    }
    val isExpired: Boolean get() = endDate < currentDate

    val isExpiring: Boolean get() {
        val localRenewal = renewal
        if(localRenewal == null) {
            // The window ends at local midnight opening day window+1: with 21 days and today the
            // 1st, end dates before the 23rd at 00:00 count as expiring.
            val expiringWindowEnd = LocalDate.now().plusDays(expiringNotificationWindow + 1).atStartOfDay(
                ZoneId.systemDefault()).toInstant()
            val now = Instant.now()
            val endDate = endDate.toInstant()
            return endDate.isAfter(now) && endDate.isBefore(expiringWindowEnd)
        }
        // When a renewal exists, its flag alone decides the result and the end date is ignored.
        return localRenewal.isRenewable
    }
    private val expiringNotificationWindow: Long get(){
        // The cache is read on each access, so new metadata changes the result without rebuilding
        // the policy.
        val metadata = GFApiClient.metadataCache.getObject()
        val policyExpiringNotificationWindow = metadata?.let {
            it.policyExpiringNotificationWindow
        } ?: DEFAULT_POLICY_EXPIRING_NOTIFICATION_WINDOW
        return policyExpiringNotificationWindow.toLong()
    }

    val defaultVehicleReg get() = covers.firstOrNull()?.vehicle?.registration
    val vehicleAvailable get() = covers.mapNotNull{it.vehicle}.isNotEmpty()
    val hasHomeCover get() = covers.any{it.hasHomeCover}
    val hasPersonalCover get() = covers.any{it.hasPersonalCover}

    val priority: Int get() {
        val localRenewal = renewal
        return if(localRenewal != null && localRenewal.renewalStatus.isNotEmpty()) {
            // The status string is looked up by name, so it must match a GFRenewalStatus entry
            // exactly; an empty status falls back to Active's priority.
            GFRenewalStatus.valueOf(localRenewal.renewalStatus).priority
        } else {
            GFRenewalStatus.Active.priority
        }
    }

    /**
     * Declared outside the constructor, so equals, hashCode and copy ignore it; it is also not
     * parcelled, so a parcelled copy starts at false.
     */
    var carHealthEnabled: Boolean = false
        private set

    override fun describeContents() = 0

    /**
     * Lists go out as a count followed by their items, and the renewal as a 0/1 presence flag
     * before its data. Any change here must be mirrored in createFromParcel.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeSerializable(startDate)
        out.writeSerializable(endDate)
        mainMember.writeToParcel(out, flags)
        out.writeInt(members.size)
        for(member in members)
            member.writeToParcel(out, flags)
        productBrand.writeToParcel(out, flags)
        productGroup.writeToParcel(out, flags)
        out.writeInt(vehicles.size)
        for(vehicle in vehicles)
            vehicle.writeToParcel(out, flags)
        out.writeString(externalPolicyReference)
        out.writeString(price)
        out.writeString(identifier)
        renewal?.let {
            out.writeInt(1)
            it.writeToParcel(out, flags)
        } ?: run {
            out.writeInt(0)
        }
    }

    companion object CREATOR: Parcelable.Creator<GFPolicy>{

        override fun createFromParcel(parcel: Parcel) = GFPolicy(
            startDate = parcel.readSerializable() as Date,
            endDate = parcel.readSerializable() as Date,
            mainMember = GFPolicyMember.CREATOR.createFromParcel(parcel),
            members = ArrayList<GFPolicyMember>().apply {
                // The count is read once to build the range, before any member is read, which
                // keeps the parcel position in step.
                for(i in 0 until parcel.readInt()) {
                    add(GFPolicyMember.CREATOR.createFromParcel(parcel))
                }
            },
            productBrand = GFProductBrand.CREATOR.createFromParcel(parcel),
            productGroup = GFProductGroup.CREATOR.createFromParcel(parcel),
            vehicles = ArrayList<GFCover>().apply {
                for(i in 0 until parcel.readInt()) {
                    add(GFCover.CREATOR.createFromParcel(parcel))
                }
            },
            externalPolicyReference = parcel.readString()!!,
            price = parcel.readString(),
            identifier = parcel.readString()!!,
            renewal = if(parcel.readInt()==0) null else GFRenewal.CREATOR.createFromParcel(parcel)
        )

        override fun newArray(size: Int) = arrayOfNulls<GFPolicy>(size)
    }
}
