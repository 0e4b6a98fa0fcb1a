/*
 * Holds the vehicle record returned by the registry lookup, together with helpers that interpret
 * it. The class is Serializable so the HPI cache can save lists of it to disk. Its date strings
 * are parsed on each read into Calendars through convertStringToDate. The validity checks treat
 * anything but "N" as valid, getAge derives years from the year field, and toRescueVehicleObject
 * merges the record with a policy vehicle.
 */
package com.cytanix.gfcustomersdk.api.hpi

import com.cytanix.gfcustomersdk.api.policy.model.getpolicy.GFVehicle
import com.cytanix.gfcustomersdk.api.rescue.model.rescuerequest.GFRescueVehicle
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.io.Serializable

/**
 * A vehicle as the vehicle registry (HPI) reports it. Dates are "yyyyMMdd"; motValid and taxValid
 * are "Y" or "N". An unknown registration comes back with [error] set.
 */
data class GFVehicleDetails(
    val registration: String? = null,
    val make: String? = null,
    val model: String? = null,
    val colour: String? = null,
    val type: String? = null,
    val vin: String? = null,
    val gearbox: String? = null,
    val fuel: String? = null,
    val doors: String? = null,
    val engine: String? = null,
    val wheelPlan: String? = null,
    val motValid: String? = null,
    val weight: String? = null,
    val height: String? = null,
    val length: String? = null,
    val width: String? = null,
    val driveType: String? = null,
    val registrationDate: String? = null,
    val taxDueDate: String? = null,
    val motExpiryDate: String? = null,
    val year: String? = null,
    val taxValid: String? = null,
    val trailerType: String? = null,
    val towedItemAxleWidth: String? = null,
    val towedItemAxleHeight: String? = null,
    val towedItemAxleLength: String? = null,
    val towedItemWeight: String? = null,
    val towedItemLoadDescription: String? = null,
    val error: GFHPIErrorType? = null
) : Serializable {

    /**
     * Recomputed on every read; null when taxDueDate is null or cannot be parsed as yyyyMMdd.
     * GFHPICache stores copies with taxDueDate cleared, so vehicles read back from the cache give
     * null here.
     */
    val taxDueDateCalendar: Calendar?
        get() = taxDueDate.convertStringToDate()?.let { date -> Calendar.getInstance().apply { time = date } }

    /**
     * Same rule applied to motExpiryDate, which the cache also clears.
     */
    val motExpiryDateCalendar: Calendar?
        get() = motExpiryDate.convertStringToDate()?.let { date -> Calendar.getInstance().apply { time = date } }
}

/**
 * Null counts as valid, as does any value other than "n" in either case; "N" or "n" gives false,
 * "Y" gives true. Cached copies have taxValid set to null and so report true.
 */
fun GFVehicleDetails.isTaxValid(): Boolean {
        return this.taxValid?.toLowerCase()?.let { x -> x != "n" } ?: true
    }

/**
 * Same rule for motValid, which the cache also clears to null, so cached copies read as valid.
 */
fun GFVehicleDetails.isMotValid(): Boolean {
        return this.motValid?.toLowerCase()?.let { x -> x != "n" } ?: true
    }

/**
 * Returns 0 for a null or empty year.
 */
fun GFVehicleDetails.getAge(): Int {
        return this.year?.takeIf { it.isNotEmpty() }?.let { yr ->
            val year = yr.toInt()
            val calendar = Calendar.getInstance()
            val currentYear = calendar[Calendar.YEAR]
            // Compares whole years only: a year field 7 below the current year gives 7, whatever
            // the month.
            currentYear - year
        } ?: 0
    }

/**
 * vehicleType is used only when this record's type is null.
 */
fun GFVehicleDetails.toRescueVehicleObject(gfVehicle: GFVehicle, vehicleType: String?) : GFRescueVehicle {

        // Make and model fall back to "unknown" when both sources lack them, but registration and
        // type can stay null. The towed axle width, height and length feed the rescue vehicle's
        // towedItem width, height and length.
        return GFRescueVehicle(
            // we sometimes get make & model from policy, so use vehicle details first
            make = this.make ?: gfVehicle.make ?: "unknown",
            model = this.model ?: gfVehicle.model ?: "unknown",
            // we don't have this from policy, so just use vehicle details for this
            colour = this.colour ?: "unknown",
            // we have registration from policy but if not just use vehicle details
            registration = this.registration ?: gfVehicle.registration,
            // use the type from the vehicle details if we have it
            type = this.type ?: vehicleType,

            vin = this.vin, gearbox = this.gearbox, fuel = this.fuel, doors = this.doors,
            engine = this.engine, wheelPlan = this.wheelPlan, motValid = this.motValid, weight = this.weight ,
            height = this.height ,length = this.length ,width = this.width ,driveType = this.driveType ,
            registrationDate = this.registrationDate ,taxDueDate = this.taxDueDate ,motExpiryDate = this.motExpiryDate ,
            year = this.year ,taxValid = this.taxValid ,
            trailerType = this.trailerType ,towedItemWidth = this.towedItemAxleWidth ,towedItemHeight = this.towedItemAxleHeight ,
            towedItemLength = this.towedItemAxleLength ,towedItemWeight = this.towedItemWeight ,towedItemLoadDescription = this.towedItemLoadDescription
        )
    }

/**
 * A null receiver returns null through the safe call.
 */
@Suppress("SimpleDateFormat")
fun String?.convertStringToDate() : Date? {
    return this?.let {
        try {
            // Uses the default locale; the return exits convertStringToDate itself, not just the
            // let block.
            return SimpleDateFormat("yyyyMMdd", Locale.getDefault()).parse(it)
        } catch (e: ParseException) {
            // Text that cannot be parsed as yyyyMMdd yields null instead of throwing.
            return null
        }
    }
}
