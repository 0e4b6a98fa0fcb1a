/*
 * Turns a form input field into a (String) -> Boolean validator. Each call reads the field's
 * current text through textValueOrNull and returns the result of isValidVehicleRegistration on it.
 * Because the class is private, code outside this file reaches it only through
 * vehicleRegistrationValidation.
 */
package com.garsaria.greenflag.features.mycover.fragments.addpolicy.addpolicydirectform

import com.garsaria.greenflag.validate.isValidVehicleRegistration
import com.cytanix.uikit.ext.textValueOrNull
import com.cytanix.uikit.formsingleinputfield.GFFormSingleInputField

private class VehicleRegistrationFieldValidator(private val field: GFFormSingleInputField) :
    ((String) -> Boolean) {
    override fun invoke(input: String): Boolean {
        return field.mGFETField.textValueOrNull.isValidVehicleRegistration()
    }

}

/**
 * The validation the form's vehicle registration field runs.
 */
internal fun vehicleRegistrationValidation(field: GFFormSingleInputField): (String) -> Boolean =
    VehicleRegistrationFieldValidator(field)
