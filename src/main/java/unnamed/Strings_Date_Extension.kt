package unnamed

import com.cytanix.gfcustomersdk.extensions.capitalizeWords
import com.cytanix.mygarage.domain.model.GFTaxMotState
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import kotlin.math.abs

/**
 * Formats the whole string in to the format of capitalising each word
 * @return the formatted  string
 */

fun String.formatCapitalizeToSentenceCase() : String{
    var capitalizedLocationName = ""
    // Splitting on single spaces keeps empty pieces, so repeated spaces survive. Trim only removes
    // the space appended after the last word.
    split(" ").toMutableList().forEach {
        // Lower-casing uses the root locale, so it does not depend on the device locale.
        val capitalizedString = it.toLowerCase(Locale.ROOT).capitalizeWords()
        capitalizedLocationName += "$capitalizedString "
    }
    return capitalizedLocationName.trim()
}

/**
 * Parses a compact date such as "20240315" and renders it as "15 Mar 2024" in the device locale.
 * Unparsable input returns null.
 */
fun String.formatDateStringTodMMMy() : String? {
    try {
        val sdf = SimpleDateFormat("yyyyMMdd", Locale.getDefault())
        val date = sdf.parse(this)

        val desiredFormat = SimpleDateFormat("d MMM y", Locale.getDefault())

       return  date?.let { desiredFormat.format(it) }

    } catch (e: ParseException) {
        return null
    }
}

/**
 * A null receiver becomes the empty string, which fails to parse and returns null. The Date is
 * midnight in the device time zone.
 */
fun String?.convertDateStringToDate() : Date? {
    try {
        val sdf = SimpleDateFormat("yyyyMMdd", Locale.getDefault())
        return sdf.parse(this.orEmpty())
    } catch (e: ParseException) {
        return null
    }
}

/**
 * Same parse but in UTC, so the Date is midnight UTC whatever the device zone.
 */
fun String?.convertDateStringToUTCDate() : Date? {
    try {
        val sdf = SimpleDateFormat("yyyyMMdd")
        sdf.timeZone = TimeZone.getTimeZone("UTC")
        return sdf.parse(this.orEmpty())
    } catch (e: ParseException) {
        return null
    }
}

fun Date.gfSimpleDateFormat() : String {
    val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())

    return sdf.format(this)
}


fun Date.gfSimpleDateFormatDMMYYYY() : String {
    val sdf = SimpleDateFormat("d MMM y", Locale.getDefault())

    return sdf.format(this)
}

/**
 * A null prior gives UNAVAILABLE. A receiver after prior by at most rangeInDays calendar days
 * gives WARNING, e.g. 30 days. A receiver 31 days after gives VALID. A receiver at or before prior
 * gives EXPIRED.
 */
fun Calendar.currentDateAndPriorDateInBetweenRange(priorCalendar: Calendar?, rangeInDays: Int = 30) : GFTaxMotState {
    priorCalendar?.let {
        val daysBetween = daysBetween(priorCalendar, this)
        return if (this.after(priorCalendar) && daysBetween <= rangeInDays) {
            GFTaxMotState.WARNING
        } else if (this.after(priorCalendar)) {
            GFTaxMotState.VALID
        } else {
            GFTaxMotState.EXPIRED
        }
    } ?: return GFTaxMotState.UNAVAILABLE
}

/**
 * Midnight is taken in each calendar's own zone. The result is whole days and does not depend on
 * argument order.
 */
fun calendarDaysBetween(startCal: Calendar, endCal: Calendar): Long {
    // Create copies of the input calendars to avoid modifying the original objects
    val startCalendar = Calendar.getInstance().apply {
        timeZone = startCal.timeZone
        timeInMillis = startCal.timeInMillis
    }

    val endCalendar = Calendar.getInstance().apply {
        timeZone = endCal.timeZone
        timeInMillis = endCal.timeInMillis
    }

    // Set the time part of both calendars to midnight
    startCalendar.apply {
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }

    endCalendar.apply {
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }

    // Calculate the difference in milliseconds
    val differenceInMillis = abs(endCalendar.timeInMillis - startCalendar.timeInMillis)

    // Convert the difference from milliseconds to days
    return Math.round(differenceInMillis.toDouble() / TimeUnit.DAYS.toMillis(1))
}

/**
 * Copies use the default time zone and are truncated to whole days. For example, 1 Mar 23:00 to 3
 * Mar 01:00 gives 2.
 */
fun daysBetween(startDate: Calendar, endDate: Calendar): Long {
    // Create modified copies of the input calendars without changing the original dates
    val startCalendar = Calendar.getInstance()
    startCalendar.timeInMillis = startDate.timeInMillis
    startCalendar[Calendar.HOUR_OF_DAY] = 0
    startCalendar[Calendar.MINUTE] = 0
    startCalendar[Calendar.SECOND] = 0
    startCalendar[Calendar.MILLISECOND] = 0

    val endCalendar = Calendar.getInstance()
    endCalendar.timeInMillis = endDate.timeInMillis
    endCalendar[Calendar.HOUR_OF_DAY] = 0
    endCalendar[Calendar.MINUTE] = 0
    endCalendar[Calendar.SECOND] = 0
    endCalendar[Calendar.MILLISECOND] = 0

    // Calculate the difference in milliseconds between the two dates (start and end)
    val differenceInMillis = endCalendar.timeInMillis - startCalendar.timeInMillis

    // Convert the difference from milliseconds to days (1 day = 24 hours * 60 minutes * 60 seconds * 1000 milliseconds)
    // We use the abs() function to consider both positive and negative differences.
    return Math.round(abs(differenceInMillis).toDouble() / TimeUnit.DAYS.toMillis(1))
}
