/*
 * Turns a GFRescue into three display strings: estimated arrival, confirmed arrival and on-scene
 * time. Each falls back to fixed text when data is missing. The two arrival methods delegate to a
 * shared GFRescueStatusDateFormatter, while on-scene time is formatted directly. Setting
 * defaultTimeZone also pushes the zone into that formatter, so all hour text uses the same zone.
 */
package com.garsaria.greenflag.rescueme.rescuestatus.util

import com.cytanix.gfcustomersdk.api.rescue.model.rescuestatus.GFRescue
import com.cytanix.gfcustomersdk.api.rescue.util.GFRescueStatusDateUtil
import com.cytanix.gfcustomersdk.extensions.convertStringToEEEEddMMMM
import com.cytanix.gfcustomersdk.extensions.convertStringToHHmm
import com.cytanix.gfcustomersdk.extensions.isToday
import com.cytanix.gfcustomersdk.extensions.isTomorrow
import java.util.TimeZone

/**
 * Formatter to get formatted Strings from [GFRescue].
 *
 */
internal class GFRescueStatusFormatter {
    var dateFormatter = GFRescueStatusDateFormatter()

    var defaultTimeZone: TimeZone = TimeZone.getDefault()
        set(value) {
            // If dateFormatter is replaced after this setter has run, the new instance starts
            // again from TimeZone.getDefault().
            field = value
            dateFormatter.defaultTimeZone = value
        }

    /**
     * @return ETA message by formatting [GFRescue.estimatedTime].
     */
    fun formattedETA(rescue: GFRescue?): String {
        // A missing rescue, booking type or estimated time all produce "To be confirmed" (callers end
        // the sentence).
        return if (rescue == null || rescue.bookingType == null) {
            "To be confirmed"
        } else rescue.estimatedTime()?.let {
            // isETA true selects the "We’ll aim to get to you" wording.
            dateFormatter.string(it, rescue.bookingType as String, true)
        } ?: "To be confirmed"
    }

    /**
     * @return arrival message by formatting [GFRescue.confirmedTime].
     */
    fun formattedArrivalTime(rescue: GFRescue?): String {
        val bookingType = rescue?.bookingType
        return if (rescue == null || bookingType == null) {
            "To be confirmed"
        } else rescue.confirmedTime()?.let {
            // isETA false gives the firmer "We’ll get to you" wording for a confirmed time.
            dateFormatter.string(it, bookingType, false)
        } ?: "To be confirmed"
    }

    /**
     * @return SSP onScene time by formatting [GFRescue.onSceneTime].
     */
    fun formattedOnSceneTime(rescue: GFRescue?): String {

        val date = rescue?.onSceneTime()
        val isToday = rescue != null && date != null && date.isToday()
        // The day label is "today", "tomorrow" or the weekday-date text. It stays empty when there
        // is no rescue or no on-scene time.
        val dateExtension = if (isToday) {
            "today"
        } else {
            if (rescue != null && rescue.onSceneTime()?.isTomorrow() == true) {
                "tomorrow"
            } else rescue?.onSceneTime()?.convertStringToEEEEddMMMM(
                GFRescueStatusDateUtil.defaultTimeZone
            ).orEmpty()
        }
        // Produces, for example, "10:15 tomorrow". With no rescue or no on-scene time the result
        // is "Technician Arrived".
        return rescue?.onSceneTime()?.let {
            val time = it.convertStringToHHmm(defaultTimeZone)

            "$time $dateExtension"
        } ?: "Technician Arrived"
    }

}
