/*
 * Handles a spinner choice in the symptom question flow. It records the chosen label and enables
 * Continue. It then trims the fragment's symptom list to the questions up to the current one and
 * appends the matching answer as the next question.
 */
package com.cytanix.smartsymptoms.fragment

import android.view.View
import android.widget.AdapterView
import com.cytanix.gfcustomersdk.api.metadata.smartsymptoms.GFSmartSymptom
import kotlinx.coroutines.CoroutineScope

class DropdownAnswerAction(private val fragment: SmartSymtomsFragment, private val currentSmartSymptom: GFSmartSymptom, private val labelList: List<String>) {
    suspend operator fun invoke(coroutineScope: CoroutineScope, parent: AdapterView<*>?, view: View?, answerId: Int, id: Long) {
        if (fragment.mAnswerSpinner.isHintElementSelected().not()) {
            currentSmartSymptom?.selectedAnswer = labelList[answerId]
            fragment.mContinueButton.isEnabled = true
            val currentSymptomIndex = fragment.mSmartSymptoms.indexOf(currentSmartSymptom)
            // Drops questions left over from an earlier choice: with [A, B, C] and current B at
            // index 1, slice(0..1) keeps [A, B].
            fragment.mSmartSymptoms = fragment.mSmartSymptoms.slice(0..currentSymptomIndex).toMutableList()
            val selectedAnswer = currentSmartSymptom?.answers?.firstOrNull { it.answer == currentSmartSymptom.selectedAnswer }
            if (selectedAnswer != null) {
                // Clears any answer left on the appended entry so it starts unanswered.
                selectedAnswer.selectedAnswer = null
                fragment.mSmartSymptoms.add(selectedAnswer)
                fragment.isNextSymptomQuestionAvailable = true
            }
        }
    }
}
