package com.cytanix.gfcustomersdk.api.metadata.smartsymptoms

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import java.io.Serializable

/**
 * GFSmartSymptom is the class that represents the data parsed by the GFZappHttpClient getZappInformation request.
 * If it's nested (any level below the root) then it represents a question and answer.
 * If it's not nested then it represents the root / node of a tree / branch structure. The root/node is where the smart symptoms starts so it has is an introduction explaining the section e.g engine or starting the vehicle
 *
 * label - The text of the question or answer e.g How can you check if your tyre pressure is correct or Tyre pressure needs topping up
 * question - The question text e.g How can you check if your tyre pressure is correct
 * icon - A specific icon being passed by ZAPP
 * description - The section information e.g You should request the help Of a Mechanic if you see any warning lights. Sometimes the brakes won’t work if the wheels don't lock.
 * answers - A nested list of GFSmartSymptom objects. If empty you should display GFSmartSymptom.advice
 * code - An internal code e.g Normal / Advice, as returned by ZAPP
 * advice - The advice / recommendation to display to the user, with severity level which can be used to determine the text style being used to display this in the UI.
 */
// region data class
@Parcelize
// endregion
data class GFSmartSymptom(// region constructor
                          internal var label: String?,
                          var question: String?,
                          var icon: GFSmartSymptomIcon?,
                          var description: String?,
                          var answers: List<GFSmartSymptom>?,
                          var code: String?,
                          var advice: GFAdvice?) : Parcelable, Serializable {
    // endregion
    // region class properties
    var selectedAnswer: String? = null
    // endregion

    // region val
    val answer: String?
        get() {
            // Removes the ZAPP prefix only from the start of the label, e.g. "ZAPP - Automatic
            // gearbox" gives "Automatic gearbox"; a label without it is returned unchanged and a
            // null label gives null.
            return label?.removePrefix(zappPrefix)
        }

    /**
     * The raw label with any prefix kept, unlike answer.
     */
    val answerWithPrefix: String?
        get() {
            return label
        }

    val textViewStyle: GFInfoTextViewStyle?
        get() {
            val severity = advice?.severity

            // Severity codes match case-sensitively; null advice, null severity or any unlisted
            // code falls back to INFO, so this never returns null despite the nullable type.
            return when (severity) {
                "A" -> GFInfoTextViewStyle.WARNING
                "G" -> GFInfoTextViewStyle.SUCCESS
                "I" -> GFInfoTextViewStyle.INFO
                "R", "U" -> GFInfoTextViewStyle.CRITICAL
                else -> GFInfoTextViewStyle.INFO
            }
        }

    // endregion

    // region static fields
    companion object {}
    // endregion

}
