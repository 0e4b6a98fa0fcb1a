/*
 * Turns a form input field into a (String) -> Boolean validator for the postcode. Each call reads
 * the field's current text through textValueOrNull and returns the result of
 * validatePostalCodePolicy on it, so the answer follows what the field holds at call time.
 */
package com.garsaria.greenflag.features.mycover.fragments.addpolicy.addpolicydirectform

import com.garsaria.greenflag.validate.validatePostalCodePolicy
import com.cytanix.uikit.ext.textValueOrNull
import com.cytanix.uikit.formsingleinputfield.GFFormSingleInputField

private class PostalCodeFieldValidator(private val field: GFFormSingleInputField) : ((String) -> Boolean) {
    override fun invoke(input: String): Boolean {
        return field.mGFETField.textValueOrNull.validatePostalCodePolicy()
    }
}

/**
 * The validation the form's postcode field runs.
 */
internal fun postcodeValidation(field: GFFormSingleInputField): (String) -> Boolean =
    PostalCodeFieldValidator(field)
