/*
 * Builds customer-facing sentences about when help will arrive, from a Date and a booking-type
 * string. `string` chooses the wording for ASAP, BEFORE or SLOT bookings. For single times it
 * delegates to `format`, which adds "today", "tomorrow" or a weekday-date label. The
 * defaultTimeZone field drives hour formatting and the SLOT window arithmetic, and
 * GFRescueStatusFormatter overwrites it whenever its own zone is set. Weekday-date text for SLOT
 * labels uses GFRescueStatusDateUtil.defaultTimeZone instead of this field.
 */
package com.garsaria.greenflag.rescueme.rescuestatus.util

import com.cytanix.gfcustomersdk.api.rescue.util.GFRescueStatusDateUtil
import com.cytanix.gfcustomersdk.extensions.convertStringToEEEEddMMMM
import com.cytanix.gfcustomersdk.extensions.convertStringToHHmm
import com.cytanix.gfcustomersdk.extensions.isEqualTo
import com.cytanix.gfcustomersdk.extensions.isToday
import com.cytanix.gfcustomersdk.extensions.isTomorrow
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

/**
 * Formats the date responses from Rescue API
 */
internal class GFRescueStatusDateFormatter {
    var defaultTimeZone = TimeZone.getDefault()

    /**
     * @param date the date to format.
     * @param bookingType ASAP = "ASAP", Booked SSP = "SLOT", Booked for a user = "BEFORE"
     * @param isETA used to generate message and date for ETA, set to false for confirmation date and time, On Scene date and time
     *
     * @return the formatted string for ASAP, BEFORE or SLOT.
     */
    fun string(date: Date, bookingType: String, isETA: Boolean): String {
        // The placeholder gives "We’ll aim to get to you" for estimates and "We’ll get to you" for
        // confirmed or on-scene times.
        var etaMessage = "We’ll{REPLACE} get to you"
        etaMessage = if (isETA) {
            etaMessage.replace("{REPLACE}", " aim to")
        } else {
            etaMessage.replace("{REPLACE}", "")
        }
        // An unrecognised booking type matches no branch, so only the opening phrase is returned,
        // with no time.
        when (bookingType) {
            "ASAP" -> {
                etaMessage = etaMessage + " by " + format(date) + ""
            }
            "BEFORE" -> {
                etaMessage = etaMessage + " before " + format(date)
            }
            "SLOT" -> {
                val calendar = Calendar.getInstance(defaultTimeZone)
                calendar.time = date
                // SLOT dates mark the end of a one-hour window. A lenient Calendar rolls hour
                // minus one across midnight, so 00:30 on Tuesday gives 23:30 on Monday.
                calendar.set(Calendar.HOUR_OF_DAY, calendar.get(Calendar.HOUR_OF_DAY) - 1)
                val previousHoursTime = calendar.time
                // The start gets its own day label only in the cases below. For example, a
                // 23:30–00:30 window where Monday is today yields "between 23:30 today and 00:30
                // tomorrow".
                val previousForExtension = if (previousHoursTime != null && previousHoursTime.isToday() && !date.isToday()) {
                    "today "
                } else if (previousHoursTime != null && previousHoursTime.isTomorrow() && !date.isTomorrow()) {
                    "tomorrow "
                } else if (previousHoursTime != null && !previousHoursTime.isEqualTo(date)) {
                    val prev = previousHoursTime?.convertStringToEEEEddMMMM(GFRescueStatusDateUtil.defaultTimeZone)
                    "on $prev "
                } else {
                    ""
                }
                val dateForExtension = if (date.isToday()) {
                    "today"
                } else if (date.isTomorrow()) {
                    "tomorrow"
                } else {
                    val slot = date
                    "on " + slot.convertStringToEEEEddMMMM(
                        GFRescueStatusDateUtil.defaultTimeZone
                    )
                }

                // The window's end always carries a day label, while the start's label may be
                // empty, so the sentence ends with the slot's day.
                val previousHoursTimeText = previousHoursTime!!.convertStringToHHmm(defaultTimeZone)
                val slotText = date.convertStringToHHmm(defaultTimeZone)
                etaMessage = etaMessage + " between " + previousHoursTimeText + " " + previousForExtension + "and " + slotText + " " + dateForExtension
            }
        }
        return etaMessage
    }

    /**
     * Returns the time text followed by a day label, for example "14:30 today", "09:00 tomorrow",
     * or the time, "on" and the weekday-date text for later days.
     */
    fun format(date: Date): String {
        val time = date.convertStringToHHmm(defaultTimeZone)
        val thDate = date.convertStringToEEEEddMMMM(defaultTimeZone)

        val today = Date()
        val calendar = Calendar.getInstance()
        calendar.time = today
        if (date.isToday()) {
            return "$time today"
        } else if (date.isTomorrow()) {
            return "$time tomorrow"
        }
        return "$time on $thDate"
    }
}
