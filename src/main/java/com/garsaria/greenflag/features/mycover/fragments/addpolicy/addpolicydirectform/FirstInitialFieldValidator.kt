/*
 * Turns a form input field into a (String) -> Boolean validator. Each call reads the field's
 * current text through textValueOrNull and returns the result of isValidFirstInital on it, so the
 * answer reflects what the field holds at that moment.
 */
package com.garsaria.greenflag.features.mycover.fragments.addpolicy.addpolicydirectform

import com.garsaria.greenflag.validate.isValidFirstInital
import com.cytanix.uikit.ext.textValueOrNull
import com.cytanix.uikit.formsingleinputfield.GFFormSingleInputField

private class FirstInitialFieldValidator(private val field: GFFormSingleInputField) : ((String) -> Boolean) {
    override fun invoke(input: String): Boolean {
        return field.mGFETField.textValueOrNull.isValidFirstInital()
    }
}

/**
 * The validation the form's first initial field runs.
 */
internal fun firstInitialValidation(field: GFFormSingleInputField): (String) -> Boolean =
    FirstInitialFieldValidator(field)
