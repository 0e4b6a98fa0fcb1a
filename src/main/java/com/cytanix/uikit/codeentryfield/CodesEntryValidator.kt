/*
 * Validates a six-field code entry and moves focus between its fields. One instance watches the
 * text of all six fields. Because afterTextChanged is not told which field changed, it relies on
 * fieldFocusedIndex, which each field's focus listener updates. Assigning mGFFormCodeEntryField
 * pulls in all six fields, and each field setter installs focus and editor-action listeners.
 * isFieldValid must be assigned before any text change or editor action.
 */
package com.cytanix.uikit.codeentryfield

import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import com.fullstory.FS
import com.cytanix.uikit.edittext.GFEditTextField
import com.cytanix.uikit.enums.GFInputStyleState
import com.cytanix.uikit.ext.closeSoftKeyboard
import com.cytanix.uikit.ext.notEmpty
import com.cytanix.uikit.ext.textValueOrNull

class CodesEntryValidator : TextWatcher {

    lateinit var isFieldValid: (Boolean, String?) -> Unit

    /**
     * True when the field that last changed focus was the sixth. Fields one to five then close the
     * keyboard on an editor action, and the sixth's own action always sets it.
     */
    var isLastFieldFocusedOut: Boolean = false
    /**
     * Setting a field installs its focus and editor-action listeners, which replace any earlier
     * listener of those kinds. Null only clears the reference.
     */
    var mETFirstField: GFEditTextField? = null
        set(value) {
            field = value
            value?.let {
                setCodeEntryFieldIndex(it, CodeEntryFieldIndex.ONE)
            }
            field?.let { editorAction(it) }
        }
    var mETSecondField: GFEditTextField? = null
        set(value) {
            field = value
            value?.let {
                setCodeEntryFieldIndex(it, CodeEntryFieldIndex.TWO)
            }
            field?.let { editorAction(it) }
        }
    var mETThirdField: GFEditTextField? = null
        set(value) {
            field = value
            value?.let {
                setCodeEntryFieldIndex(it, CodeEntryFieldIndex.THREE)
            }
            field?.let { editorAction(it) }
        }
    var mETFourthField: GFEditTextField? = null
        set(value) {
            field = value
            value?.let {
                setCodeEntryFieldIndex(it, CodeEntryFieldIndex.FOUR)
            }
            field?.let { editorAction(it) }
        }
    var mETFifthField: GFEditTextField? = null
        set(value) {
            field = value
            value?.let {
                setCodeEntryFieldIndex(it, CodeEntryFieldIndex.FIVE)
            }
            field?.let { editorAction(it) }
        }
    var mGFFormCodeEntryField: GFFormCodeEntryField? = null

        set(value) {
            // A null form leaves the previously pulled fields in place. Otherwise all six are
            // taken from the form, the sixth last.
            field = value
            value?.let {
                mETFirstField = it.getMETFirstField()
                mETSecondField = it.getMETSecondField()
                mETThirdField = it.getMETThirdField()
                mETFourthField = it.getMETFourthField()
                mETFifthField = it.getMETFifthField()
                mETSixthField = it.getMETSixthField()
            }
        }
    var mETSixthField: GFEditTextField? = null
        set(value) {
            field = value
            value?.let {
                setCodeEntryFieldIndex(it, CodeEntryFieldIndex.SIX, true)
                value.setOnEditorActionListener { mView, actionId, _ ->
                    when (actionId) {
                        EditorInfo.IME_ACTION_UNSPECIFIED,
                        EditorInfo.IME_ACTION_NONE,
                        EditorInfo.IME_ACTION_GO,
                        EditorInfo.IME_ACTION_SEARCH,
                        EditorInfo.IME_ACTION_SEND,
                        EditorInfo.IME_ACTION_NEXT,
                        EditorInfo.IME_ACTION_DONE,
                        EditorInfo.IME_ACTION_PREVIOUS -> {
                            // Close keyboard
                            isLastFieldFocusedOut = true
                            closeSoftKeyboard(true, mView)
                            validateField()
                            // In multi-field mode this runs before the posted
                            // clearFieldsAfterClose, which later clears this focus again and moves
                            // it to nextFocusField.
                            mView?.requestFocus()
                        }
                        else -> FS.log_v("SINGLE_INPUT", "UNSPECIFIED ACTION")
                    }
                    // Returning false leaves the action unconsumed, so the view's default editor
                    // handling still runs.
                    false
                }
            }
        }
    /**
     * Field that receives focus after the code is finished in multi-field mode.
     * GFFormCodeEntryField sets it.
     */
    var nextFocusField: GFEditTextField? = null
    /**
     * True hides the keyboard on completion. False instead hands focus to nextFocusField.
     */
    var isSingleFormField = true
    var fieldFocusedIndex: CodeEntryFieldIndex = CodeEntryFieldIndex.ONE

    override fun beforeTextChanged(
        p0: CharSequence?,
        p1: Int,
        p2: Int,
        p3: Int
    ) {
    }

    override fun onTextChanged(
        p0: CharSequence?,
        p1: Int,
        p2: Int,
        p3: Int
    ) {
    }

    /**
     * Runs for any of the six fields: it validates all of them, then moves focus according to the
     * changed text's length.
     */
    override fun afterTextChanged(textInput: Editable?) {
        validateField()
        processFieldFocus(textInput?.toString()?.length)
    }

    /**
     * Fields holding 1, 2, 3, 4, 5, 6 give (true, "123456"). If any field is empty, the result is
     * (false, null).
     */
    private fun validateField() {
        val mAreFieldsNotEmpty =
            mETFirstField?.notEmpty == true
                    && mETSecondField?.notEmpty == true
                    && mETThirdField?.notEmpty == true
                    && mETFourthField?.notEmpty == true
                    && mETFifthField?.notEmpty == true
                    && mETSixthField?.notEmpty == true

        val result = if (mAreFieldsNotEmpty) {
            mETFirstField?.textValueOrNull +
                    mETSecondField?.textValueOrNull +
                    mETThirdField?.textValueOrNull +
                    mETFourthField?.textValueOrNull +
                    mETFifthField?.textValueOrNull +
                    mETSixthField?.textValueOrNull
        } else null

        isFieldValid(
            mAreFieldsNotEmpty, result
        )
    }

    /**
     * Does nothing when shouldCloseKeyboard is false. In multi-field mode the focus change is
     * posted to the current thread's Handler, so it runs after the current callback returns rather
     * than inside it.
     */
    fun closeSoftKeyboard(shouldCloseKeyboard: Boolean, mView: View?) {
        if (shouldCloseKeyboard) {
            mView?.clearFocus()
            if (isSingleFormField) {
                mView?.closeSoftKeyboard()
            } else {
                Handler().post { clearFieldsAfterClose(mView) }
            }
        }
    }

    private fun clearFieldsAfterClose(view: View?) {
        view?.clearFocus()
        mETSixthField?.clearFocus()
        nextFocusField?.requestFocus()
        nextFocusField?.setCursorVisible(true)
        nextFocusField?.state = GFInputStyleState.NONE
    }

    /**
     * Used for fields one to five. The keyboard closes only when the last focus change was on the
     * sixth field, but every listed action still validates.
     */
    private fun editorAction(editField: GFEditTextField) {
        editField.setOnEditorActionListener { mView, actionId, _ ->
            when (actionId) {
                EditorInfo.IME_ACTION_UNSPECIFIED,
                EditorInfo.IME_ACTION_NONE,
                EditorInfo.IME_ACTION_GO,
                EditorInfo.IME_ACTION_SEARCH,
                EditorInfo.IME_ACTION_SEND,
                EditorInfo.IME_ACTION_NEXT,
                EditorInfo.IME_ACTION_DONE,
                EditorInfo.IME_ACTION_PREVIOUS -> {
                    // Close keyboard
                    closeSoftKeyboard(isLastFieldFocusedOut, mView)
                    validateField()
                }
                else -> FS.log_v("SINGLE_INPUT", "UNSPECIFIED ACTION")
            }
            false
        }
    }

    /**
     * The listener ignores whether focus was gained or lost, so either event records this field's
     * index and whether it is the last.
     */
    private fun setCodeEntryFieldIndex(
        field: GFEditTextField?,
        fieldIndex: CodeEntryFieldIndex,
        isLastField: Boolean = false
    ) {
        field?.setOnFocusChangeListener { _, _ ->
            fieldFocusedIndex = fieldIndex
            isLastFieldFocusedOut = isLastField
        }
    }

    // Moves focus on to the next field once a single character has been entered
    private fun processFieldFocus(textLength: Int?) {
        // Only a length of exactly 1 advances. Typing "7" into field TWO moves focus to THREE,
        // while deleting to empty (0) or pasting "12" (2) leaves focus where it is. SIX has no
        // successor, so it falls to the else branch.
        textLength?.let {
            if (it == 1) {
                when (fieldFocusedIndex) {
                    CodeEntryFieldIndex.ONE -> {
                        mETFirstField?.clearFocus()
                        mETSecondField?.requestFocus()
                    }

                    CodeEntryFieldIndex.TWO -> {
                        mETSecondField?.clearFocus()
                        mETThirdField?.requestFocus()
                    }

                    CodeEntryFieldIndex.THREE -> {
                        mETThirdField?.clearFocus()
                        mETFourthField?.requestFocus()
                    }

                    CodeEntryFieldIndex.FOUR -> {
                        mETFourthField?.clearFocus()
                        mETFifthField?.requestFocus()
                    }

                    CodeEntryFieldIndex.FIVE -> {
                        mETFifthField?.clearFocus()
                        mETSixthField?.requestFocus()
                    }

                    else -> {
                        // Do nothing
                    }
                }
            }
        }
    }
}
