/*
 * Checks a day, month and year typed into three separate fields and reports whether together they
 * form a real date in the past. Assigning mDatePickerWidget copies its three fields into this
 * class, whose property setters attach the focus, backspace and editor-action listeners. As a
 * TextWatcher, each text change revalidates and may move focus forward once a field holds its full
 * digit count. Focus and key events update the shared fieldInfocus and isLastFieldFocusedOut,
 * which decide where focus moves and whether a failure shows the widget's error state. Each result
 * is set on the widget's mState and passed to isDateOfBirthFieldValid.
 */
package com.cytanix.uikit.datepicker.inputfieldwidget

import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.ScrollView
import com.fullstory.FS
import com.cytanix.uikit.constants.GFUIConstants.DAY_TEXT_LENGTH
import com.cytanix.uikit.constants.GFUIConstants.MONTH_TEXT_LENGTH
import com.cytanix.uikit.constants.GFUIConstants.YEAR_TEXT_LENGTH
import com.cytanix.uikit.edittext.GFEditTextField
import com.cytanix.uikit.enums.GFInputStyleState
import com.cytanix.uikit.ext.closeSoftKeyboard
import com.cytanix.uikit.ext.textValueToInt
import com.cytanix.uikit.ext.isDayFieldValid
import com.cytanix.uikit.ext.isEmpty
import com.cytanix.uikit.ext.isMonthFieldValid
import com.cytanix.uikit.ext.isYearFieldValid
import com.cytanix.uikit.ext.smoothScrollToTopOf
import java.util.Calendar
import java.util.Date

class DatePickerEntryValidator : TextWatcher {

    /**
     * Receives true with the built Calendar for a valid past date, otherwise false with null; not
     * invoked when all three field checks pass but a value fails to parse to Int.
     */
    var isDateOfBirthFieldValid: ((Boolean, Calendar?) -> Unit)? = null
    /**
     * Set true when the year field loses focus, reaches four digits or gets an editor action;
     * nothing in this class sets it back to false.
     */
    var isLastFieldFocusedOut = false
    var isLastFieldInFocus = false
    /**
     * Assigning the widget runs the three field setters below, so this single assignment is what
     * attaches every listener.
     */
    var mDatePickerWidget: GFUIDatePickerWidget? = null
        set(value) {
            field = value;
            field?.let {
                mETDayField = it.mETDayField;
                mETMonthField = it.mETMonthField;
                mETYearField = it.mETYearField;
            }
        }
    /**
     * Each field setter attaches listeners only to the new field; a field that was set earlier
     * keeps the listeners it already had.
     */
    var mETDayField: GFUIDateEditTextField? = null
        set(value) {
            field = value;
            value?.let { setFocusListener(it, DateEntryFieldType.DAY, false) };
            field?.let { setOnBackSpaceListener(it, DateEntryFieldType.DAY) };
            field?.let { editorAction(it) };
        }
    var mETMonthField: GFUIDateEditTextField? = null
        set(value) {
            field = value;
            value?.let { setFocusListener(it, DateEntryFieldType.MONTH, false) };
            field?.let { setOnBackSpaceListener(it, DateEntryFieldType.DAY) };
            field?.let { editorAction(it) };
        }
    var mETYearField: GFUIDateEditTextField? = null
        set(value) {
            field = value;
            value?.let { setFocusListener(it, DateEntryFieldType.YEAR, true) };
            field?.let { setOnBackSpaceListener(it, DateEntryFieldType.DAY) };
            field?.let {
                // The flag is passed to closeSoftKeyboard before being set, so the first action on
                // the year field only closes or moves focus if the field was already marked as
                // focused out, for example after four digits.
                it.setOnEditorActionListener { view, actionId, _ ->
                    when (actionId) {
                        EditorInfo.IME_ACTION_UNSPECIFIED,
                        EditorInfo.IME_ACTION_NONE,
                        EditorInfo.IME_ACTION_GO,
                        EditorInfo.IME_ACTION_SEARCH,
                        EditorInfo.IME_ACTION_SEND,
                        EditorInfo.IME_ACTION_NEXT,
                        EditorInfo.IME_ACTION_DONE,
                        EditorInfo.IME_ACTION_PREVIOUS -> {
                            closeSoftKeyboard(isLastFieldFocusedOut, view)
                            isLastFieldFocusedOut = true
                            validateField()
                        }
                        else -> {
                            FS.log_v("SINGLE_INPUT", "UNSPECIFIED ACTION")
                        }

                    }
                    // Returning false leaves the action to its default handling as well.
                    false
                }
            };
        }
    /**
     * When set, each field that gains focus is scrolled to the top of this view.
     */
    var mParentScrollView: ScrollView? = null
    var nextFocusField: GFEditTextField? = null
    var isSingleFormField = true // When true the keyboard closes after the last field; otherwise focus moves to nextFocusField
    /**
     * Written by the focus listener; selects the length check in processFieldFocus and the field
     * that backspace steps back from.
     */
    var fieldInfocus: DateEntryFieldType = DateEntryFieldType.DAY

    /**
     * Validates the whole date first, then uses the edited text's length to decide whether focus
     * moves on.
     */
    override fun afterTextChanged(arg0: Editable?) {
        validateField()
        processFieldFocus(arg0.toString().length)
    }

    /**
     * Example: with fieldInfocus MONTH, typing the second digit gives length 2, so focus moves
     * from month to year; the year field moves focus nowhere and only sets the focused-out flag at
     * four digits.
     */
    private fun processFieldFocus(textLength:Int?){
        textLength?.let { mTextLength ->
            when (fieldInfocus) {
                DateEntryFieldType.DAY -> {
                    if (mTextLength == DAY_TEXT_LENGTH) {
                        mETDayField?.clearFocus()
                        mETMonthField?.requestFocus()
                    }
                }
                DateEntryFieldType.MONTH -> {
                    if (mTextLength == MONTH_TEXT_LENGTH) {
                        mETMonthField?.clearFocus()
                        mETYearField?.requestFocus()
                    }
                }
                DateEntryFieldType.YEAR -> {
                    if (mTextLength == YEAR_TEXT_LENGTH && !isLastFieldFocusedOut) {
                        isLastFieldFocusedOut = true
                    }
                }
            }
        }
    }

    /**
     * The result depends on all three fields, not only the one being edited.
     */
    fun validateField() {
        if (
            mETDayField.isDayFieldValid()
            && mETMonthField.isMonthFieldValid()
            && mETYearField.isYearFieldValid()
        ) {
            val mDay = mETDayField?.textValueToInt
            val mMonth = mETMonthField?.textValueToInt
            val mYear = mETYearField?.textValueToInt

            if (listOf(mDay, mMonth, mYear).all { it != null }) {
                val dateFormat = listOf(mDay!!, mMonth!!, mYear!!)
                val day = dateFormat[0]
                val month = dateFormat[1]
                val year = dateFormat[2]
                try {
                    val dob: Calendar = Calendar.getInstance()
                    // Non-lenient, so an impossible date such as day 31 of month 2 makes the time
                    // read throw instead of rolling over into March, which ends in the catch as
                    // ERROR.
                    dob.isLenient = false

                    dob[Calendar.YEAR] = year
                    // Calendar months count from zero, so an entered 1 becomes January.
                    dob[Calendar.MONTH] = month - 1
                    dob[Calendar.DAY_OF_MONTH] = day
                    // Reading time forces the fields to be computed, which is where the
                    // non-lenient check throws.
                    dob.time
                    // A date later than the current moment fails and sets ERROR.
                    if (dob.time < Date()) {
                        mDatePickerWidget?.mState = DatePickerInputStyle.SUCCESS
                        isDateOfBirthFieldValid?.invoke(true, dob)
                    } else {
                        mDatePickerWidget?.mState = DatePickerInputStyle.ERROR
                        isDateOfBirthFieldValid?.invoke(false, null)
                    }
                } catch (e: Exception) {
                    mDatePickerWidget?.mState = DatePickerInputStyle.ERROR
                    isDateOfBirthFieldValid?.invoke(false, null)
                }
            }

        } else {
            // Until the year field has been left, a failed check reports false without showing the
            // error state, so a partly typed date is not flagged.
            if (isLastFieldFocusedOut) {
                mDatePickerWidget?.mState = DatePickerInputStyle.ERROR
            }
            isDateOfBirthFieldValid?.invoke(false, null)
        }
    }

    override fun beforeTextChanged(
        args0: CharSequence?,
        start: Int,
        count: Int,
        after: Int,
    ) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

    /**
     * Runs on both gaining and losing focus, so fieldInfocus and isLastFieldInFocus name this
     * field either way; every change revalidates, and that is how leaving the year field shows an
     * error.
     */
    private fun setFocusListener(field: GFUIDateEditTextField, fieldType: DateEntryFieldType, lastField: Boolean) {
        field.setOnFocusChangeListener { view, hasFocus ->
            // Once the last field loses focus, errors are shown for the date
            if (hasFocus) mParentScrollView?.smoothScrollToTopOf(view)
            fieldInfocus = fieldType;
            isLastFieldInFocus = lastField;
            if (!hasFocus && lastField) {
                isLastFieldFocusedOut = true
            }
            validateField()
        }
    }

    /**
     * Backspace on an already empty month or year field moves focus back one field; the check uses
     * fieldInfocus, not the view that sent the key. Returning false keeps the normal deletion.
     */
    private fun setOnBackSpaceListener(field: GFUIDateEditTextField,fieldType: DateEntryFieldType) {
        field.setOnKeyListener { _, keyCode, _ ->
            if (keyCode == KeyEvent.KEYCODE_DEL) {
                when (fieldInfocus) {
                    DateEntryFieldType.MONTH -> {
                        if (mETMonthField.isEmpty()) {
                            mETMonthField?.clearFocus()
                            mETDayField?.requestFocus()
                        }
                    }
                    DateEntryFieldType.YEAR -> {
                        if (mETYearField.isEmpty()) {
                            mETYearField?.clearFocus()
                            mETMonthField?.requestFocus()
                        }
                    }
                    else -> Unit
                }
            }
            false
        }
    }

    /**
     * Does nothing unless isLast is true. For a single form it hides the keyboard; otherwise it
     * posts the focus move to nextFocusField on the current thread's looper. A second post resets
     * the state once more, and it runs after the first.
     */
    private fun closeSoftKeyboard(isLast: Boolean, mView: View?) {
        if (isLast) {
            mView?.clearFocus()
            if (isSingleFormField) {
                mView?.closeSoftKeyboard()
            } else {
                Handler().post {
                    mView?.clearFocus()
                    mETYearField?.clearFocus()
                    nextFocusField?.requestFocus()

                    nextFocusField?.isCursorVisible = true
                    nextFocusField?.state = GFInputStyleState.NONE
                }
                Handler().post {
                    nextFocusField?.state = GFInputStyleState.NONE
                }
            }
        }
    }

    /**
     * The day and month fields only revalidate on these actions; moving focus is left to the
     * default handling, since the listener returns false.
     */
    private fun editorAction(field: GFUIDateEditTextField){
        field.setOnEditorActionListener { _, actionId, _ ->
            when (actionId) {
                EditorInfo.IME_ACTION_UNSPECIFIED,
                EditorInfo.IME_ACTION_NONE,
                EditorInfo.IME_ACTION_GO,
                EditorInfo.IME_ACTION_SEARCH,
                EditorInfo.IME_ACTION_SEND,
                EditorInfo.IME_ACTION_NEXT,
                EditorInfo.IME_ACTION_DONE,
                EditorInfo.IME_ACTION_PREVIOUS -> {
                    validateField()

                }
                else -> {
                    FS.log_v("SINGLE_INPUT", "UNSPECIFIED ACTION")
                }

            }
            false
        }
    }

    /**
     * Same lengths as the GFUIConstants values; processFieldFocus reads the GFUIConstants ones.
     */
    companion object {
        const val dayOfMonthTextLength = 2
        const val monthTextLength = 2
        const val yearTextLength = 4
    }
}
