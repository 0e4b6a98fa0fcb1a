/*
 * Builds the styled status text for a rescue from a GFRescue response. An arrived status gets a
 * fixed arrival line. Other cases get an ETA sentence and a technician-name sentence, plus a delay
 * tagline when the provider's technician coordinate is invalid. formattedMessage picks the case,
 * formattedEstimatedTimeOfArrival turns eta and bookingType into a phrase, and
 * buildTechnicianInfoMessage joins white normal text with larger green bold values.
 */
package com.garsaria.greenflag.rescueme.rescuestatus.technicianlocation.formatter

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.TextUtils
import com.garsaria.greenflag.rescueme.R
import com.cytanix.gfcustomersdk.api.GFApiClient
import com.cytanix.gfcustomersdk.api.rescue.model.rescuestatus.GFRescue
import com.cytanix.gfcustomersdk.api.rescue.model.rescuestatus.GFRescueAppStatusCode
import com.cytanix.gfcustomersdk.api.rescue.util.GFRescueStatusDateUtil
import com.cytanix.gfcustomersdk.extensions.buildSpannableString

class GFTechnicianStatusMessageFormatter(val response: GFRescue) {
    /**
     * Taken once, when the formatter is built, from the SDK's shared config; every string lookup
     * here uses it.
     */
    val context: Context = GFApiClient.mConfig.context

    fun formattedMessage(): CharSequence? {
        val formattedEstimatedTimeOfArrival = formattedEstimatedTimeOfArrival(response.eta,response.bookingType)
        val technicianName = response.sspProvider?.technicianName

        // Arrival wins over every other check, so no ETA, name or delay text is shown once
        // ARRIVED.
        if (response.appStatusCode == GFRescueAppStatusCode.ARRIVED) {
            val statusMessage = context.getString(R.string.rescue_status_technican_arrived)
            return buildTechnicianArrivedStatusMessage(statusMessage)
        }
        // The delay tagline applies in any non-arrived status if a provider exists with an invalid
        // coordinate. A null provider skips this and falls through to the INPROGRESS check.
        if (response.sspProvider != null && !response.sspProvider!!.isValidTechnicianCoordinate()) {
            return buildTechnicianInfoMessage(
                formattedEstimatedTimeOfArrival,
                technicianName,
                context.getString(R.string.rescue_status_technican_delay_message)
            )
        } else
        if (response.appStatusCode == GFRescueAppStatusCode.INPROGRESS) {
            return buildTechnicianInfoMessage(
                formattedEstimatedTimeOfArrival,
                technicianName,
                null
            )
        }
        // Any other case gives null, for example a status other than INPROGRESS with no provider.
        return null
    }


    /**
     * Joins up to three parts in order: ETA sentence, technician sentence, tagline. Each null
     * input drops its part, and all three null gives null.
     */
    private fun buildTechnicianInfoMessage(eta: String?,
                                           technicianName: String?,
                                           tagLine: String?): CharSequence? {
        var infoMessage: CharSequence? =
            if (eta != null)
                // The eta phrase starts with a space, so the result reads "We'll be with you by
                // <time>. ".
                TextUtils.concat(
                    "We'll be with you".buildSpannableString(1.0f,
                        Color.WHITE,
                        Typeface.NORMAL
                    ),
                    eta.buildSpannableString(1.2f,
                        Color.GREEN,
                        Typeface.BOLD
                    ),
                    ". ".buildSpannableString(1.0f, Color.WHITE, Typeface.NORMAL)
                )
            else
                null

        if (technicianName != null) {
            // A missing ETA part is left out rather than rendered as "null"
            infoMessage = TextUtils.concat(
                infoMessage ?: "",
                "Your technician is ".buildSpannableString(1.0f,
                    Color.WHITE,
                    Typeface.NORMAL
                ),
                technicianName.buildSpannableString(1.2f,
                    Color.GREEN,
                    Typeface.BOLD
                ),
                ". ".buildSpannableString(1.0f, Color.WHITE, Typeface.NORMAL)
            )
        }

        // The ?: "" fallback lets the tagline stand alone when both the ETA and the name are
        // missing.
        return if (tagLine != null)
            TextUtils.concat(
                infoMessage ?: "",
                tagLine.buildSpannableString(1.0f, Color.WHITE, Typeface.NORMAL)
            )
        else
            infoMessage
    }

    private fun buildTechnicianArrivedStatusMessage(message: String): CharSequence? {
        return message.buildSpannableString(1.0f, Color.WHITE, Typeface.NORMAL)
    }

    /**
     * The returned phrase has a leading space so it follows "We'll be with you" directly. BEFORE
     * gives " by", SLOT gives " between A and B", and any other or null booking type gives "
     * before".
     */
    private fun formattedEstimatedTimeOfArrival(eta: String?,bookingType: String?): String? {
        if (eta == null) {
            return null
        }
        if (bookingType == "BEFORE" ){
            return " by " + GFRescueStatusDateUtil.getFormattedTime(eta,false)
        }else
        if (bookingType == "SLOT"){
            // Both ends come from the same eta; only the boolean flag passed to getFormattedTime
            // differs.
            return " between " + GFRescueStatusDateUtil.getFormattedTime(eta,true) + " and " + GFRescueStatusDateUtil.getFormattedTime(eta,false)
        }else{
            return " before " + GFRescueStatusDateUtil.getFormattedTime(eta,false)
        }
    }
}
