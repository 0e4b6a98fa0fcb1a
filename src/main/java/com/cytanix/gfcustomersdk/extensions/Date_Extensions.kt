/*
 * Date extensions built on java.util.Calendar in the device's default zone. They cover display
 * formatting, the UTC API timestamp format, same-day checks, and moving times into a 06:00–21:59
 * window.
 */
package com.cytanix.gfcustomersdk.extensions

import com.fullstory.FS

import java.text.DateFormatSymbols
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Gives an unpadded day, a short month name, a comma and the year.
 */
fun Date.gfSimpleDateFormat(): String = SimpleDateFormat("d MMM, yyyy", Locale.getDefault()).format(this)

/**
 * Here time is a Calendar field constant and delayedTime is the amount added to that field. If the
 * resulting hour is 6 through 21, the minute-level time is kept. Otherwise the time moves to 10:00
 * on the following calendar day. For example, 23:30 on day 5 becomes 10:00 on day 6, and 02:15 on
 * day 5 also becomes 10:00 on day 6.
 */
fun Date.buildPendingPolicyRetrieveDateTime(time: Int, delayedTime: Int): Date {
    val calendar = Calendar.getInstance()
    calendar.time = this
    calendar.add(time, delayedTime)
    // Logs the shifted date through FS.log_v under the tag "ExpiryDate".
    FS.log_v("ExpiryDate", calendar.time.toString())
    val day = calendar[Calendar.DAY_OF_MONTH]
    val hourOfTheDay = calendar[Calendar.HOUR_OF_DAY]
    val month = calendar[Calendar.MONTH]
    val year = calendar[Calendar.YEAR]
    val minute = calendar[Calendar.MINUTE]

    return if (hourOfTheDay in 6..21) {
        getTimeInDateObject(
            year,
            month,
            day,
            hourOfTheDay,
            minute
        )
    } else {
        // day + 1 past the month's end depends on Calendar's default lenient mode, so day 32 of
        // January rolls to the first of February.
        getTimeInDateObject(
            year,
            month,
            day + 1,
            10,
            0
        )
    }
}

/**
 * Applies the same 06:00–21:59 window rule as buildPendingPolicyRetrieveDateTime without adding
 * any offset, and returns epoch milliseconds.
 */
fun Date.buildNotificationDateInMilliSeconds(): Long {
    val calendar = Calendar.getInstance()
    calendar.time = this

    val day = calendar[Calendar.DAY_OF_MONTH]
    val hourOfTheDay = calendar[Calendar.HOUR_OF_DAY]
    val month = calendar[Calendar.MONTH]
    val year = calendar[Calendar.YEAR]
    val minute = calendar[Calendar.MINUTE]

    return if (hourOfTheDay in 6..21) {
        getTimeInMillisecond(
            year,
            month,
            day,
            hourOfTheDay,
            minute
        )
    } else {
        getTimeInMillisecond(
            year,
            month,
            day + 1,
            10,
            0
        )
    }
}

/**
 * Only the five given fields are set, so seconds and milliseconds are kept from the moment
 * getInstance was called.
 */
fun getTimeInDateObject(year: Int, month: Int, day: Int, hourOfTheDay: Int, minute: Int): Date {
    val calendar = Calendar.getInstance(Locale.getDefault())
    calendar[Calendar.YEAR] = year
    calendar[Calendar.MONTH] = month
    calendar[Calendar.DAY_OF_MONTH] = day
    calendar[Calendar.HOUR_OF_DAY] = hourOfTheDay
    calendar[Calendar.MINUTE] = minute
    return calendar.time
}

/**
 * Sets the same fields as getTimeInDateObject and returns epoch milliseconds, so seconds and
 * milliseconds also come from the current time.
 */
fun getTimeInMillisecond(year: Int, month: Int, day: Int, hourOfTheDay: Int, minute: Int): Long {
    val calendar = Calendar.getInstance(Locale.getDefault())
    calendar[Calendar.YEAR] = year
    calendar[Calendar.MONTH] = month
    calendar[Calendar.DAY_OF_MONTH] = day
    calendar[Calendar.HOUR_OF_DAY] = hourOfTheDay
    calendar[Calendar.MINUTE] = minute
    return calendar.timeInMillis
}

/**
 * Produces the 17-digit UTC form that GFRescueStatusDateUtil.convertStatusStringToDate parses.
 */
internal fun Date.gfPrebookApiFormat(): String {
    val dateFormatter = SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.getDefault())
    dateFormatter.timeZone = TimeZone.getTimeZone("UTC")
    return dateFormatter.format(this)
}

/**
 * Only the hour of day changes; minutes, seconds and milliseconds are kept.
 */
internal fun Date.setTime(hour: Int): Date {
    val calendar = Calendar.getInstance()
    calendar.time = this
    calendar[Calendar.HOUR_OF_DAY] = hour
    return calendar.time
}

/**
 * Truncates to midnight in the default zone.
 */
internal fun Date.startOfDay(): Date {
    val calendar = Calendar.getInstance()
    calendar.time = this
    calendar[Calendar.HOUR_OF_DAY] = 0
    calendar[Calendar.MINUTE] = 0
    calendar[Calendar.SECOND] = 0
    calendar[Calendar.MILLISECOND] = 0
    return calendar.time
}

/**
 * Truncates to the start of the current hour.
 */
internal fun Date.roundTime(): Date {
    val calendar = Calendar.getInstance()
    calendar.time = this
    calendar.set(Calendar.MINUTE, 0)
    calendar.set(Calendar.SECOND, 0)
    calendar.set(Calendar.MILLISECOND, 0)
    return calendar.time
}

/**
 * Compares year, month and day of month with the current time in the default zone.
 */
internal fun Date.isDateInToday(): Boolean {
    val today = Calendar.getInstance()

    val cal2 = Calendar.getInstance()
    cal2.time = this
    return cal2[Calendar.YEAR] == today[Calendar.YEAR] &&
            cal2[Calendar.MONTH] == today[Calendar.MONTH] &&
            cal2[Calendar.DATE] == today[Calendar.DATE]
}

/**
 * Adding one day through Calendar handles month and year rollover before the fields are compared.
 */
internal fun Date.isDateInTomorrow(): Boolean {
    val today = Calendar.getInstance()
    today.add(Calendar.DATE, 1)

    val cal2 = Calendar.getInstance()
    cal2.time = this
    return cal2[Calendar.YEAR] == today[Calendar.YEAR] &&
            cal2[Calendar.MONTH] == today[Calendar.MONTH] &&
            cal2[Calendar.DATE] == today[Calendar.DATE]
}

/**
 * Formats a Date, despite the name, as an unpadded hour with a lowercase marker, for example
 * "9:05am".
 */
internal fun Date.convertStringToHHmm(defaultTimeZone: TimeZone): String {
    val simpleDateFormat = SimpleDateFormat("h:mma", Locale.getDefault())
    simpleDateFormat.timeZone = defaultTimeZone

    val symbols = DateFormatSymbols()
    symbols.amPmStrings = arrayOf("am", "pm")
    simpleDateFormat.dateFormatSymbols = symbols

    return simpleDateFormat.format(this)
}

/**
 * Gives the full weekday, a two-digit day and the full month name in the given zone.
 */
internal fun Date.convertStringToEEEEddMMMM(defaultTimeZone: TimeZone): String {
    val simpleDateFormat = SimpleDateFormat("EEEE dd MMMM", Locale.getDefault())
    simpleDateFormat.timeZone = defaultTimeZone
    return simpleDateFormat.format(this)
}

/**
 * Combines the time and date formats, for example "9:05am, " followed by the weekday, day and
 * month.
 */
internal fun Date.convertStringTohMMaEEEEddMMMM(defaultTimeZone: TimeZone): String {
    val dtf = SimpleDateFormat("h:mma, EEEE dd MMMM", Locale.getDefault())
    dtf.timeZone = defaultTimeZone

    val symbols = DateFormatSymbols()
    symbols.amPmStrings = arrayOf("am", "pm")
    dtf.dateFormatSymbols = symbols

    return dtf.format(this)
}

/**
 * The date is today when both the year and the day of year match now.
 */
internal fun Date.isToday(): Boolean {
    val calSource = Calendar.getInstance(Locale.getDefault())
    calSource.time = this
    val sourceYear = calSource.get(Calendar.YEAR)
    val sourceDay = calSource.get(Calendar.DAY_OF_YEAR)

    val calToday = Calendar.getInstance(Locale.getDefault())
    val todayYear = calToday.get(Calendar.YEAR)
    val todayDay = calToday.get(Calendar.DAY_OF_YEAR)

    return sourceYear == todayYear && (todayDay - sourceDay == 0)
}

/**
 * Setting DAY_OF_YEAR one past the year's last day lets the lenient Calendar roll into the next
 * year. The year comparison therefore still matches on the last day of a year.
 */
internal fun Date.isTomorrow(): Boolean {
    val calSource = Calendar.getInstance()
    calSource.time = this
    val sourceDay = calSource.get(Calendar.DAY_OF_YEAR)
    val sourceYear = calSource.get(Calendar.YEAR)

    val calTomorrow = Calendar.getInstance()
    calTomorrow.set(Calendar.DAY_OF_YEAR, calTomorrow.get(Calendar.DAY_OF_YEAR) + 1)
    val tomorrowDay = calTomorrow.get(Calendar.DAY_OF_YEAR)
    val tomorrowYear = calTomorrow.get(Calendar.YEAR)

    return sourceYear == tomorrowYear && (tomorrowDay - sourceDay == 0)
}

/**
 * A null receiver or argument reaches Calendar.setTime, which throws NullPointerException.
 * Otherwise the result is true only for the same year and day of year.
 */
internal fun Date?.isEqualTo(compare: Date?): Boolean {
    val calSource = Calendar.getInstance(Locale.getDefault())
    calSource.time = this
    val sourceYear = calSource.get(Calendar.YEAR)
    val sourceDay = calSource.get(Calendar.DAY_OF_YEAR)

    val calToday = Calendar.getInstance(Locale.getDefault())
    calToday.time = compare
    val todayYear = calToday.get(Calendar.YEAR)
    val todayDay = calToday.get(Calendar.DAY_OF_YEAR)

    return sourceYear == todayYear && (sourceDay - todayDay == 0)
}
