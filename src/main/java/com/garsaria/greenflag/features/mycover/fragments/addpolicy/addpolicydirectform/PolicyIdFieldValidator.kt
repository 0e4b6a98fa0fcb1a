/*
 * Turns a form input field into a (String) -> Boolean validator. Each call reads the field's
 * current text through textValueOrNull and returns the result of isValidPolicyID on it, so the
 * answer follows what the field holds at call time.
 */
package com.garsaria.greenflag.features.mycover.fragments.addpolicy.addpolicydirectform

import com.garsaria.greenflag.validate.isValidPolicyID
import com.cytanix.uikit.ext.textValueOrNull
import com.cytanix.uikit.formsingleinputfield.GFFormSingleInputField

private class PolicyIdFieldValidator(private val field: GFFormSingleInputField) : ((String) -> Boolean) {
    override fun invoke(input: String): Boolean {
        return field.mGFETField.textValueOrNull.isValidPolicyID()
    }
}

/**
 * The validation the form's policy ID field runs.
 */
internal fun policyIdValidation(field: GFFormSingleInputField): (String) -> Boolean =
    PolicyIdFieldValidator(field)
