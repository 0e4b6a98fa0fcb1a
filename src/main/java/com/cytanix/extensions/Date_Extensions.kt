/*
 * Date helpers: one formats a Date as 24-hour local-time text, and the others shift it by a signed
 * amount through a fresh default-zone Calendar, returning a new Date.
 */
package com.cytanix.extensions

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

fun Date.gfSimpleDateFormat(): String {
    // Output has no time zone, so it reads correctly only in the device's default zone.
    return SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(this)
}

fun Date.dateByAddingSeconds(seconds: Int): Date {
    val calendar = Calendar.getInstance()
    calendar.time = this
    calendar.add(Calendar.SECOND, seconds)
    return calendar.time
}

fun Date.dateByAddingDays(days: Int): Date {
    val calendar = Calendar.getInstance()
    calendar.time = this
    // Calendar.add carries the day over into the month, so Jan 31 plus 1 gives Feb 1; negative
    // values move backwards.
    calendar.add(Calendar.DAY_OF_MONTH, days)
    return calendar.time
}

fun Date.dateByAddingHours(hours: Int): Date {
    val calendar = Calendar.getInstance()
    calendar.time = this
    calendar.add(Calendar.HOUR, hours)
    return calendar.time
}

fun Date.dateByAddingMinutes(minutes: Int): Date {
    val calendar = Calendar.getInstance()
    calendar.time = this
    calendar.add(Calendar.MINUTE, minutes)
    return calendar.time
}
