/*
 * Builds the checked-change handler for the form's two-radio-button field. When either button is
 * checked, the handler calls the fragment's configureButtonState. It then marks six form inputs as
 * focused out and runs each one's validator, in a fixed order from vehicle registration to
 * postcode. The extension function wraps a single handler instance in a suspend lambda and passes
 * its CoroutineScope receiver through to the handler.
 */
package com.garsaria.greenflag.features.mycover.fragments.addpolicy.addpolicydirectform

import android.widget.RadioGroup
import com.cytanix.uikit.enums.GFFieldFocus
import com.cytanix.uikit.formradiobuttonfield.GFFormTwoRadioButtonField
import kotlinx.coroutines.CoroutineScope

/**
 * After policy selection, we focus out the form inputs and run through their validators
 * */
private class PendingPolicyRadioButtonsChangeHandler(
    private val field: GFFormTwoRadioButtonField,
    private val fragment: AddPolicyDirectCustomerFormFragment
) {

    suspend operator fun invoke(scope: CoroutineScope, radioButtonGroup: RadioGroup, id: Int) {
        // The handler acts only when one of the two buttons is checked; with neither checked, it
        // returns without touching the fields.
        if (field.mRightRadioButton.isChecked || field.mLeftRadioButton.isChecked) {
            fragment.configureButtonState()
            fragment.mVehicleRegistrationInputField.run {
                validator.mFieldFocus = GFFieldFocus.FOCUS_OUT
                validator.validateField()
            }
            fragment.mPolicyIDInputField.run {
                validator.mFieldFocus = GFFieldFocus.FOCUS_OUT
                validator.validateField()
            }
            fragment.mFirstInitialInputField.run {
                validator.mFieldFocus = GFFieldFocus.FOCUS_OUT
                validator.validateField()
            }
            fragment.mSurnameInputField.run {
                validator.mFieldFocus = GFFieldFocus.FOCUS_OUT
                validator.validateField()
            }
            // The date of birth field is focused out through its validator's isLastFieldFocusedOut
            // flag rather than mFieldFocus, then validated like the others.
            fragment.mDateOfBirthField.run {
                validator.isLastFieldFocusedOut = true
                validator.validateField()
            }
            fragment.mPostcodeInputField.run {
                validator.mFieldFocus = GFFieldFocus.FOCUS_OUT
                validator.validateField()
            }
        }
    }
}

/**
 * The checked-change handler of the add later / add now radio buttons.
 */
internal fun GFFormTwoRadioButtonField.pendingPolicyCheckedChange(
    fragment: AddPolicyDirectCustomerFormFragment
): suspend CoroutineScope.(RadioGroup, Int) -> Unit {
    // One handler is created per call, capturing this field and the fragment; the returned lambda
    // reuses it for every checked change.
    val handler = PendingPolicyRadioButtonsChangeHandler(this, fragment)
    // Inside the lambda, this is the CoroutineScope receiver, which is passed on as the handler's
    // scope argument.
    return { radioButtonGroup, id -> handler(this, radioButtonGroup, id) }
}
