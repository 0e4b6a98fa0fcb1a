/*
 * Checks the app's string and EditText validation extensions against sample inputs, one group of
 * formats per test. field wraps text in a real EditText, so the field variants are tested on the
 * same values as the plain strings.
 */
package com.garsaria.greenflag.validate

import android.widget.EditText
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ValidatorsTest {

    private fun field(text: String) = EditText(ApplicationProvider.getApplicationContext()).apply { setText(text) }

    @Test
    fun passwordNeedsEightCharactersWithUpperLowerAndDigit() {
        assertTrue("Rescue2024".isValidPassword())
        // Each failing case breaks one rule: Rescue1 has only seven characters, rescue2024 has no
        // capital, RESCUE2024 has no lower case and RescueNow has no digit.
        assertFalse("Rescue1".isValidPassword())
        assertFalse("rescue2024".isValidPassword())
        assertFalse("RESCUE2024".isValidPassword())
        assertFalse("RescueNow".isValidPassword())
        assertFalse(null.isValidPassword())
        assertTrue(field("Rescue2024").isValidPasswordField())
    }

    @Test
    fun passwordsMatchOnlyWhenEqualAndNotEmpty() {
        assertTrue(validatePasswordsMatch("Rescue2024", "Rescue2024"))
        assertFalse(validatePasswordsMatch("Rescue2024", "rescue2024"))
        // Two empty strings are equal yet still fail, both as plain strings and as two empty
        // fields.
        assertFalse(validatePasswordsMatch("", ""))
        assertFalse(field("").matches(field("")))
        assertTrue(field("a@b.co").matches(field("a@b.co")))
    }

    @Test
    fun emailFieldNeedsAnAddress() {
        // Spaces around the address don't make it invalid.
        assertTrue(field(" driver@example.com ").isValidEmailField())
        assertFalse(field("driver@").isValidEmailField())
        assertFalse(field("").isValidEmailField())
        assertFalse(null.isValidEmailField())
    }

    @Test
    fun namesAreLettersWithSpacesHyphensOrApostrophes() {
        assertTrue("O'Neil-Smith".isValidSurname())
        assertTrue("Mary Ann".isValidFirstName())
        assertFalse("Sm1th".isValidSurname())
        assertFalse("  ".isValidFirstName())
        assertTrue("J".isValidFirstInital())
        assertFalse("JS".isValidFirstInital())
        assertFalse("7".isValidFirstInital())
    }

    @Test
    fun ukPhonePostcodeRegistrationPolicyAndAccountFormats() {
        assertTrue("07700 900123".isValidPhoneNumber())
        assertTrue("+447700900123".isValidPhoneNumber())
        // Ten digits fail, while the eleven digits of 07700 900123 pass.
        assertFalse("0770090012".isValidPhoneNumber())
        // Letter case and the inner space of a postcode don't matter; LU13 fails because it lacks
        // the part after the space.
        assertTrue("lu1 3ta".validatePostalCodePolicy())
        assertTrue("SW1A1AA".validatePostalCodePolicy())
        assertFalse("LU13".validatePostalCodePolicy())
        assertTrue("ab12 cde".isValidVehicleRegistration())
        // ABCDEFG, which has no digit, fails, and so does AB12CDEF, which has eight characters.
        assertFalse("ABCDEFG".isValidVehicleRegistration())
        assertFalse("AB12CDEF".isValidVehicleRegistration())
        assertTrue("GF123456".isValidPolicyID())
        assertFalse("GFABCD".isValidPolicyID())
        assertTrue("rr-300001".isValidPolicyID())
        assertTrue(isValidBankAccount("12345678"))
        assertFalse(isValidBankAccount("1234567"))
        assertFalse(isValidBankAccount("1234567a"))
        // A field of only spaces counts as empty.
        assertFalse(isNotEmpty(field("   ")))
    }
}
