/*
 * Small formatting helpers. They convert pixels to density-independent units, format the current
 * time, turn "HH:mm" strings into 12-hour am/pm text, and map month numbers to three-letter names.
 */
package com.cytanix.gfcustomersdk.util

import android.content.res.Resources

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

object ResourceUtil {
    fun convertDimension(dim: Float, resources: Resources): Float {
        // Divides by display density; for example, 300 at density 2.0 gives 150.
        return (dim / resources.displayMetrics.density)
    }

    fun currentTime(): String {
        val sdf = SimpleDateFormat("dd/MM/yy h:mm a")
        val currentDate: String = sdf.format(Calendar.getInstance().getTime())
        // Strips any dots and lowercases the result, so the am/pm marker comes out in lowercase.
        return currentDate.replace(".", "").lowercase(Locale.getDefault())
    }

    /**
     * Only the hour part is converted and the minutes are copied unchanged. For example, "14:05"
     * gives "2:05pm", "12:30" gives "12:30pm" and "00:30" gives "12:30am".
     */
    fun timeFormat(time: String): String {
        val strings = time.split(":")
        var t = strings[0].toInt()
        if (t >= 12) {
            if (t == 12) {
                return "12:" + strings[1] + "pm"
            }
            t -= 12
            return "" + Math.abs(t) + ":" + strings[1] + "pm"
        } else {
            if (t == 0) {
                return "12:" + strings[1] + "am"
            }
            return "" + t + ":" + strings[1] + "am"
        }
    }

    fun month(month: Int): String {
        // Expects 1 to 12. Any other value, including 0 or 13, falls through to "Jan".
        return when (month) {
            2 -> "Feb"
            3 -> "Mar"
            4 -> "Apr"
            5 -> "May"
            6 -> "Jun"
            7 -> "Jul"
            8 -> "Aug"
            9 -> "Sep"
            10 -> "Oct"
            11 -> "Nov"
            12 -> "Dec"
            else -> "Jan"
        }
    }
}
