/*
 * Tests GFFormSingleInputField with a surname validator. The inner edit text stays NONE, with the
 * error view gone, until focus leaves the field. After that, each change restyles it:
 * ERROR_WITHOUT_CROSS with the error_message text, or SUCCESS_WITHOUT_TICK. clear() returns it to
 * the untouched behaviour. A second test covers isYearFieldValid on a null receiver.
 */
package com.cytanix.uikit.formsingleinputfield

import android.view.ContextThemeWrapper
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.cytanix.uikit.R
import com.cytanix.uikit.datepicker.inputfieldwidget.GFUIDateEditTextField
import com.cytanix.uikit.enums.GFInputStyleState
import com.cytanix.uikit.ext.isYearFieldValid
import com.garsaria.greenflag.validate.isValidSurname
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class GFFormSingleInputFieldTest {

    /**
     * An AppCompat-themed context, so the widget's inflation resolves AppCompat attributes.
     */
    private val context = ContextThemeWrapper(
        ApplicationProvider.getApplicationContext(), androidx.appcompat.R.style.Theme_AppCompat_Light)

    private fun surnameField(): GFFormSingleInputField {
        val attrs = Robolectric.buildAttributeSet()
            .addAttribute(R.attr.label, "Surname")
            .addAttribute(R.attr.error_message, "Enter your surname")
            .build()
        // The test expects this validator to reject "Sm1th" and accept "Smith".
        return GFFormSingleInputField(context, attrs).apply { fieldValidation = { it.isValidSurname() } }
    }

    @Test
    fun errorsShowOnlyAfterTheFieldIsLeftAndFollowEachChange() {
        val field = surnameField()
        val editText = field.mGFETField

        editText.setText("Sm1th")
        assertEquals(GFInputStyleState.NONE, editText.state)
        assertEquals(View.GONE, field.mGFFieldErrorInfoView.visibility)

        // Calls the listener directly with hasFocus false to act as leaving the field; idling the
        // looper runs anything it posted.
        editText.onFocusChangeListener.onFocusChange(editText, false)
        ShadowLooper.idleMainLooper()
        assertEquals(GFInputStyleState.ERROR_WITHOUT_CROSS, editText.state)
        assertEquals(View.VISIBLE, field.mGFFieldErrorInfoView.visibility)
        assertEquals("Enter your surname", field.mGFFieldErrorInfoView.mGFTvMessage.text.toString())

        editText.setText("Smith")
        assertEquals(GFInputStyleState.SUCCESS_WITHOUT_TICK, editText.state)
        assertEquals(View.GONE, field.mGFFieldErrorInfoView.visibility)
        assertEquals(true, field.validator.fieldValid)

        // After clear() the field counts as untouched again, so an invalid text shows no error
        // until focus leaves once more.
        field.clear()
        editText.setText("Sm1th")
        assertEquals(GFInputStyleState.NONE, editText.state)
        assertEquals(View.GONE, field.mGFFieldErrorInfoView.visibility)
    }

    @Test
    fun missingYearIsNotAValidYear() {
        // The explicit nullable type makes the extension run on a null receiver, which must give
        // false.
        val year: GFUIDateEditTextField? = null
        assertFalse(year.isYearFieldValid())
    }
}
