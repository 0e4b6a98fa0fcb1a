package com.garsaria.dlfoundation.date

import android.content.Context
import android.text.format.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Date texts: ISO 8601 for analytics, and the device's own date format for display.
 */
object DateUtil {

    private const val ISO_8601_PATTERN = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"

    /** The instant in UTC, e.g. 2024-03-05T14:07:09.000Z. */
    fun dateToISO8601String(date: Date): String =
        SimpleDateFormat(ISO_8601_PATTERN, Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }.format(date)

    /** The date in the device's locale and chosen date format, e.g. 05/03/2024 in the UK. */
    fun getAndroidFormattedDateByLocale(context: Context, date: Date): String =
        DateFormat.getDateFormat(context).format(date)
}
