/*
 * Turns UTC timestamp strings of the form yyyyMMddHHmmssSSS into display text. Each formatter can
 * first shift the parsed time back one hour. It then renders the time in the shared
 * defaultTimeZone with lowercase am/pm. The date formatters rely on convertStatusStringToDate for
 * parsing.
 */
package com.cytanix.gfcustomersdk.api.rescue.util

import com.cytanix.extensions.dateByAddingHours

import java.text.DateFormatSymbols
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

object GFRescueStatusDateUtil {

    /**
     * Shared and mutable; each format call reads it at call time, so changing it affects all later
     * output.
     */
    var defaultTimeZone = TimeZone.getDefault()

    /**
     * For example, a time of 14:05 in defaultTimeZone gives "02:05 pm - " followed by a two-digit
     * day, short month and four-digit year.
     */
    fun getFormattedDateTime(datetime: String, minusHour: Boolean): String {
        val date = convertStatusStringToDate(datetime)
        // With minusHour set, dateByAddingHours is called with -1 before formatting.
        val formattedDate = if (minusHour) date.dateByAddingHours(-1) else date
        val simpleDateFormat = SimpleDateFormat("hh:mm a", Locale.getDefault())
        simpleDateFormat.timeZone = defaultTimeZone

        val symbols = DateFormatSymbols()
        // Replaces the locale's AM/PM strings so output is always lowercase.
        symbols.amPmStrings = arrayOf("am", "pm")
        simpleDateFormat.dateFormatSymbols = symbols

        // The date part uses a new formatter whose zone is also defaultTimeZone.
        return "${simpleDateFormat.format(formattedDate)} - " +
                "${SimpleDateFormat("dd MMM yyyy", Locale.getDefault()).apply { timeZone = defaultTimeZone }.format(formattedDate)}"
    }

    fun getFormattedTime(datetime: String, minusHour: Boolean): String {

        val date = convertStatusStringToDate(datetime)

        val formattedDate = if (minusHour) date.dateByAddingHours(-1) else date
        // There is no space before the marker, so 14:05 renders as "02:05pm".
        val simpleDateFormat = SimpleDateFormat("hh:mma", Locale.getDefault())
        simpleDateFormat.timeZone = defaultTimeZone
        val symbols = DateFormatSymbols()
        symbols.amPmStrings = arrayOf("am", "pm")
        simpleDateFormat.dateFormatSymbols = symbols
        return simpleDateFormat.format(formattedDate)
    }

    /**
     * The input is read as UTC in the default locale. parse throws ParseException when the start
     * of the string does not match the pattern.
     */
    fun convertStatusStringToDate(dateString: String): Date {
        val format = SimpleDateFormat("yyyyMMddHHmmssSSS")
        format.timeZone = TimeZone.getTimeZone("UTC")
        return format.parse(dateString)
    }
}
