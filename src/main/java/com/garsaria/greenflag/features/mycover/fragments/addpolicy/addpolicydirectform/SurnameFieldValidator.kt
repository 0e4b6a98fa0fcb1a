/*
 * Turns a form input field into a (String) -> Boolean validator. Each call reads the field's
 * current text through textValueOrNull and returns the result of isValidSurname on it, so the
 * answer follows what the field holds at call time.
 */
package com.garsaria.greenflag.features.mycover.fragments.addpolicy.addpolicydirectform

import com.garsaria.greenflag.validate.isValidSurname
import com.cytanix.uikit.ext.textValueOrNull
import com.cytanix.uikit.formsingleinputfield.GFFormSingleInputField

private class SurnameFieldValidator(private val field: GFFormSingleInputField) : ((String) -> Boolean) {
    override fun invoke(input: String): Boolean {
        return field.mGFETField.textValueOrNull.isValidSurname()
    }

}

/**
 * The validation the form's surname field runs.
 */
internal fun surnameValidation(field: GFFormSingleInputField): (String) -> Boolean =
    SurnameFieldValidator(field)
