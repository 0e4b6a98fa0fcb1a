/*
 * Builds a single coloured status line about the technician for one GFRescue, or null when no
 * message applies. formattedMessage first derives an ETA phrase from the raw eta string and the
 * confirmed time. It then picks a message by checking, in order, arrived status, invalid
 * technician coordinates and in-progress status. buildTechnicianInfoMessage joins white fixed text
 * and green values into one spannable CharSequence. The Context is read from GFApiClient.mConfig
 * when the formatter is constructed.
 */
package com.garsaria.greenflag.rescueme.rescuestatus.util

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import com.garsaria.greenflag.rescueme.R
import com.cytanix.gfcustomersdk.api.GFApiClient
import com.cytanix.gfcustomersdk.api.rescue.model.rescuestatus.GFRescue
import com.cytanix.gfcustomersdk.api.rescue.model.rescuestatus.GFRescueAppStatusCode
import com.cytanix.gfcustomersdk.api.rescue.util.GFRescueStatusDateUtil
import com.cytanix.gfcustomersdk.extensions.buildSpannableString
import com.cytanix.gfcustomersdk.extensions.convertStringToEEEEddMMMM
import com.cytanix.gfcustomersdk.extensions.isEqualTo
import com.cytanix.gfcustomersdk.extensions.isToday
import com.cytanix.gfcustomersdk.extensions.isTomorrow
import com.cytanix.extensions.dateByAddingHours

/**
 * Formatter for single line technician status messages.
 *
 * Use [formattedMessage] to get the text from [response]
 *
 */
internal class GFTechnicianStatusMessageFormatter(val response: GFRescue) {

    val context: Context = GFApiClient.mConfig.context

    /**
     * Format response from GFRescue into a user friendly message.
     *
     */
    fun formattedMessage(): CharSequence? {
        val formattedEstimatedTimeOfArrival = formattedEstimatedTimeOfArrival(
            response.eta,
            response.bookingType
        )
        val technicianName = response.sspProvider?.technicianName
        // Order matters: ARRIVED wins even when coordinates are invalid. A false coordinate check
        // shows the delay text whatever the status. A null sspProvider makes that check null
        // rather than false, so it falls through to the status test.
        return when {
            response.appStatusCode == GFRescueAppStatusCode.ARRIVED -> {
                val message = context.getString(R.string.rescue_status_technican_arrived)
                buildTechnicianArrivedStatusMessage(message)
            }
            response.sspProvider?.isValidTechnicianCoordinate() == false -> {
                val message =
                    context.getString(R.string.rescue_status_technican_delay_message)
                buildTechnicianInfoMessage(
                    formattedEstimatedTimeOfArrival,
                    technicianName,
                    message
                )
            }
            response.appStatusCode == GFRescueAppStatusCode.INPROGRESS -> {
                buildTechnicianInfoMessage(
                    formattedEstimatedTimeOfArrival,
                    technicianName
                )
            }
            else -> null
        }
    }


    /**
     * Every part is optional. With ETA " by 14:30 today" and a name, the result reads "We’ll get
     * to you by 14:30 today. Your technician is " plus the green name and ". ". It is null when
     * ETA, name and message are all absent.
     */
    private fun buildTechnicianInfoMessage(
        formattedEstimatedTimeOfArrival: String?,
        technicianName: String?,
        message: String? = null
    ): CharSequence? {

        var etaInfo: CharSequence? = null
        formattedEstimatedTimeOfArrival?.let {
            val technicianArrivingString =
                "We’ll get to you".buildSpannableString(1.0F, Color.WHITE, 0)
            // Only the variable values are green; the surrounding fixed words stay white.
            val spannableString = it.buildSpannableString(1.0F, Color.GREEN, 0)

            etaInfo = TextUtils.concat(
                technicianArrivingString,
                spannableString,
                ". ".buildSpannableString(1.0F, Color.WHITE, 0)
            )
        }
        // Starting from etaInfo means a missing name still leaves the ETA sentence as the result.
        var nameInfo: CharSequence? = etaInfo
        technicianName?.let {
            val technicianIsString =
                "Your technician is ".buildSpannableString(1.0F, Color.WHITE, 0)
            val spannableString = it.buildSpannableString(1.0F, Color.GREEN, 0)
            nameInfo = TextUtils.concat(
                etaInfo ?: "",
                technicianIsString,
                spannableString,
                ". ".buildSpannableString(1.0F, Color.WHITE, 0)
            )
        }
        // The extra message goes after both sentences. With no ETA and no name, it becomes the
        // whole text.
        message?.let {
            val messageInfo = it.buildSpannableString(1.0F, Color.WHITE, 0)
            return TextUtils.concat(nameInfo ?: "", messageInfo)
        }
        return nameInfo
    }

    private fun buildTechnicianArrivedStatusMessage(message: String): CharSequence {
        return message.buildSpannableString(1.0F, Color.GREEN, 0)
    }

    /**
     * @return arrival message by formatting [GFRescue.eta].
     */
    private fun formattedEstimatedTimeOfArrival(eta: String?, bookingType: String?): String? {
        if (eta == null) {
            return null
        }
        val thDate = response.confirmedTime()
            ?.convertStringToEEEEddMMMM(GFRescueStatusDateUtil.defaultTimeZone)

        // Today and tomorrow are named; any other confirmed day becomes "on" plus the weekday-date
        // text.
        val dateExtension = when {
            response.confirmedTime()?.isToday() == true -> "today"
            response.confirmedTime()?.isTomorrow() == true -> "tomorrow"
            else -> "on $thDate"
        }
        return when (bookingType) {
            "BEFORE" -> {
                var etaMessage = " before ${GFRescueStatusDateUtil.getFormattedTime(
                    eta,
                    false
                )}"
                if (dateExtension != null) {
                    etaMessage = "$etaMessage " + dateExtension
                }
                etaMessage
            }
            "SLOT" -> {
                // The SLOT window starts one hour before the confirmed time. For example, a
                // 23:30–00:30 window ending tomorrow gives the start the label "today ", and the
                // end gets "tomorrow".
                val previousHoursDate = response.confirmedTime()?.dateByAddingHours(-1)
                val dateNow = response.confirmedTime()
                val previousForExtension = when {
                    previousHoursDate != null && previousHoursDate.isToday() && dateNow != null && !dateNow.isToday() -> "today "
                    previousHoursDate != null && previousHoursDate.isTomorrow() && dateNow != null && !dateNow.isTomorrow() -> "tomorrow "
                    previousHoursDate != null && !previousHoursDate.isEqualTo(dateNow) -> {
                        val prev =
                            previousHoursDate?.convertStringToEEEEddMMMM(GFRescueStatusDateUtil.defaultTimeZone)
                        "on $prev "
                    }
                    else -> ""
                }
                val dateForExtension = when {
                    dateNow?.isToday() == true -> "today"
                    dateNow?.isTomorrow() == true -> "tomorrow"
                    else -> {
                        val dateStr = dateNow?.convertStringToEEEEddMMMM(
                            GFRescueStatusDateUtil.defaultTimeZone
                        )
                        "on $dateStr"
                    }
                }
                // getFormattedTime is called twice on the same eta, with true for the window start
                // and false for the end. The form is " between <start> [day ]and <end> <day
                // label>".
                val etaMessage = " between ${GFRescueStatusDateUtil.getFormattedTime(
                    eta,
                    true
                )} " +
                        "${previousForExtension}and ${GFRescueStatusDateUtil.getFormattedTime(
                            eta,
                            false
                        )} " +
                        dateForExtension
                etaMessage
            }
            else -> {
                // Any booking type other than BEFORE or SLOT, including null, takes the form " by
                // <time> <day label>", for example " by 14:30 today".
                var etaMessage = " by ${GFRescueStatusDateUtil.getFormattedTime(eta, false)}"
                if (dateExtension != null) {
                    etaMessage = "$etaMessage " + dateExtension
                }
                etaMessage
            }
        }

    }
}
