/*
 * Builds labelled choices relative to a start date: days, hourly slots within a day, and rounded
 * date-times. Each label pairs a value with English (UK) text such as "Today 5th March". The dates
 * table supplies the ordinal suffix, and the imported Date extensions handle the today/tomorrow
 * checks, hour arithmetic, start of day and rounding.
 */
package com.cytanix.gfcustomersdk.util

import com.cytanix.extensions.dateByAddingHours
import com.cytanix.gfcustomersdk.extensions.isDateInToday
import com.cytanix.gfcustomersdk.extensions.isDateInTomorrow
import com.cytanix.gfcustomersdk.extensions.roundTime
import com.cytanix.gfcustomersdk.extensions.startOfDay

import java.text.DateFormatSymbols
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

object DateUtil {
    val ZERO = 0
    val NUMBER_OF_DAYS = 3
    val TODAY = "Today"
    val TOMORROW = "Tomorrow"
    val AM = "am"
    val PM = "pm"
    /**
     * This list is indexed directly by day of month (1 to 31), so entry 0 is never reached.
     */
    val dates: List<String> =
        listOf("0th", "1st", "2nd", "3rd", "4th", "5th", "6th", "7th", "8th", "9th",
            "10th", "11th", "12th", "13th", "14th", "15th", "16th", "17th", "18th",
            "19th", "20th", "21st", "22nd", "23rd", "24th", "25th", "26th", "27th",
            "28th", "29th", "30th", "31st")

    fun getPreferredDays(
        startDate: Date
    ): List<Pair<Date, String>> {
        val result: MutableList<Pair<Date, String>> = ArrayList()
        val sdfWeekdays = SimpleDateFormat("EEEE", Locale.UK)
        val sdfMonthtDays = SimpleDateFormat("dd", Locale.UK)
        val sdfHours = SimpleDateFormat("HH", Locale.UK)
        val sdfMonths = SimpleDateFormat("MMMM", Locale.UK)
        var start = ZERO
        var threshold = NUMBER_OF_DAYS
        // From 22:00 onward today is skipped and the window shifts one day, so four days are
        // always returned. For example, 22:30 on 5 March gives 6, 7, 8 and 9 March; 21:59 gives 5
        // to 8 March.
        if (sdfHours.format(startDate).toInt() >= 22) {
            start = 1
            threshold += 1
        }
        for (i in start..threshold) {
            val cal = Calendar.getInstance()
            cal.time = startDate
            cal.add(Calendar.DAY_OF_MONTH, i)
            val date = cal.time
            val dayOfTheMonth = sdfMonthtDays.format(date)
            var dayOfTheWeek = sdfWeekdays.format(date)

            // Checking the date to display its day's name
            dayOfTheWeek = if (date.isDateInToday()) {
                TODAY
            } else if (date.isDateInTomorrow()) {
                TOMORROW
            } else {
                dayOfTheWeek
            }

            var humanReadableDay = ""
            humanReadableDay += dayOfTheWeek
            humanReadableDay += " "

            // GET THE DATE
            val date_of_the_month = dayOfTheMonth.toInt()
            // "dd" yields a zero-padded string such as "05", which toInt turns into 5 and the
            // table turns into "5th".
            humanReadableDay += dates[date_of_the_month]
            humanReadableDay += " "

            //GET THE MONTH NAME
            val month = sdfMonths.format(date)
            humanReadableDay += month

            // Add to date display list
            result.add(Pair(date, humanReadableDay))
        }
        return result
    }

    /**
     * Returns one-hour slots on selectedDate whose start is strictly after startDate plus 1 hour
     * and strictly before startDate plus 73 hours. Each slot is keyed by its hour in a one-element
     * list. For example, with startDate at 10:00 on the same day, 11:00 is excluded and the first
     * slot is "12 pm - 1 pm".
     */
    fun getPreferredTime(selectedDate: Date, startDate: Date): List<Pair<List<Int>, String>> {
        val result: MutableList<Pair<List<Int>, String>> = ArrayList()
        val startTime = startDate.dateByAddingHours(1)
        val endTime = startTime.dateByAddingHours(72)
        val startOfDay = selectedDate.startOfDay()
        val sdf = SimpleDateFormat("h a", Locale.UK)
        val symbols = DateFormatSymbols()
        // This overrides the am/pm markers so labels read "am"/"pm" whatever the platform symbols
        // are.
        symbols.amPmStrings = arrayOf(AM, PM)
        sdf.dateFormatSymbols = symbols
        for (i in 0..23) {
            val date = startOfDay.dateByAddingHours(i)
            val nextDate = startOfDay.dateByAddingHours(i + 1)
            if (date.compareTo(startTime) > 0 && date.compareTo(endTime) < 0) {
                result.add(Pair(listOf(i), "${sdf.format(date)} - ${sdf.format(nextDate)}"))
            }
        }
        return result
    }



    /**
     * Produces 71 entries, one for each hour from 2 to 72 hours after startDate. Each entry's time
     * is passed through roundTime, and the rounded value is both stored and formatted, for example
     * "Tomorrow 6th March 3 pm".
     */
    fun getPreferredDateTime(startDate: Date): List<Pair<Date, String>> {
        val dateTimeObjs: MutableList<Pair<Date, String>> = ArrayList()
        val sdfHours = SimpleDateFormat("h a", Locale.UK)
        val sdfWeekdays = SimpleDateFormat("EEEE", Locale.UK)
        // "d" is not padded, but toInt still gives the table index, for example "6" to "6th".
        val sdfMonthtDays = SimpleDateFormat("d", Locale.UK)
        val sdfMonths = SimpleDateFormat("MMMM", Locale.UK)
        for (i in 2..72) {
            val cal = Calendar.getInstance()
            cal.time = startDate
            cal.add(Calendar.HOUR, i)
            val fullDateTime = cal.time
            var date = fullDateTime.roundTime()
            val time = sdfHours.format(date)
            val dayOfTheMonth = sdfMonthtDays.format(date)
            var dayOfTheWeek = sdfWeekdays.format(date)

            // Checking the date to display its day's name
            dayOfTheWeek = if (date.isDateInToday()) {
                TODAY
            } else if (date.isDateInTomorrow()) {
                TOMORROW
            } else {
                dayOfTheWeek
            }

            var humanReadableDayTime = ""
            humanReadableDayTime += "$dayOfTheWeek "
            humanReadableDayTime += "${dates[dayOfTheMonth.toInt()]} ${sdfMonths.format(date)} $time"
            dateTimeObjs.add(Pair(date, humanReadableDayTime))
        }
        return dateTimeObjs
    }
}
