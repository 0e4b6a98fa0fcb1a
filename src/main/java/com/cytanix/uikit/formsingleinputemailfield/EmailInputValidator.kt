/*
 * Validates an email input and drives its error styling, acting as a text watcher on the field's
 * edit text. Assigning mSingleInputField copies that field's edit text and inline error view, and
 * assigning the edit text installs focus and editor-action listeners. Validation runs on every
 * text change, on focus changes once in FOCUS_OUT, and on each listed IME action, with results
 * reported through isFieldValid and configureButtonState. Within this class mFieldFocus is only
 * ever set to FOCUS_OUT, which switches from neutral styling to showing errors.
 */
package com.cytanix.uikit.formsingleinputemailfield

import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import com.garsaria.greenflag.validate.isValidEmailField
import com.fullstory.FS
import com.cytanix.uikit.edittext.GFEditTextField
import com.cytanix.uikit.enums.GFFieldFocus
import com.cytanix.uikit.enums.GFInputStyleState
import com.cytanix.uikit.ext.textValueOrNull
import com.cytanix.uikit.ext.setEmailFieldState
import com.cytanix.uikit.fieldinfo.GFFieldErrorInfoView

class EmailInputValidator : TextWatcher {

    var mSingleInputField: GFFormSingleInputEmailField? = null
        set(value) {
            field = value
            value?.let {
                // Going through the setter also installs the listeners below, replacing any focus
                // or editor-action listener the edit text already had.
                mETEmailTextField = it.mETEmailTextField
                mEmailFieldInlineError = it.mEmailFieldInlineError
            }
        }

    var mETEmailTextField: GFEditTextField? = null
        set(value) {
            field = value
            value?.apply {
                // isLastFieldOfForm is read only here, so it must be set before the edit text is
                // assigned to take effect.
                if (isLastFieldOfForm) {
                    setImeOptions(EditorInfo.IME_ACTION_DONE)
                }

                // The first focus loss flips DEFAULT_FOCUS to FOCUS_OUT; after that, both gaining
                // and losing focus re-validate and refresh the button state.
                setOnFocusChangeListener { _, isHasFocus ->
                    if (!isHasFocus && mFieldFocus == GFFieldFocus.DEFAULT_FOCUS) {
                        mFieldFocus = GFFieldFocus.FOCUS_OUT
                    }

                    if (mFieldFocus == GFFieldFocus.FOCUS_OUT) {
                        validateEmail()
                        configureButtonState?.invoke()
                    }
                }

                setOnEditorActionListener { view, i, keyEvent ->
                    when (i) {
                        EditorInfo.IME_ACTION_UNSPECIFIED,
                        EditorInfo.IME_ACTION_NONE,
                        EditorInfo.IME_ACTION_GO,
                        EditorInfo.IME_ACTION_SEARCH,
                        EditorInfo.IME_ACTION_SEND,
                        EditorInfo.IME_ACTION_NEXT,
                        EditorInfo.IME_ACTION_DONE,
                        EditorInfo.IME_ACTION_PREVIOUS -> {
                            mFieldFocus = GFFieldFocus.FOCUS_OUT
                            validateEmail()
                            performEditAction?.invoke(view, i, keyEvent)
                        }

                        else -> FS.log_v("SINGLE_INPUT", "UNSPECIFIED ACTION")
                    }
                    // Returning false leaves the action unconsumed, so the platform's default
                    // handling, such as moving focus onward, still runs.
                    false
                }
            }
        }
    var mFieldFocus : GFFieldFocus = GFFieldFocus.DEFAULT_FOCUS
    var isFieldValid: ((Boolean, String?) -> Unit)? = null
    var configureButtonState: (() -> Unit)? = null
    var nextFocusField: EditText? = null
    var requestNextFocus: (() -> Unit)? = null
    var performEditAction: ((TextView, Int, KeyEvent?) -> Unit)? = null
    var isLastFieldOfForm = false
    var showFieldInlineErrorMessage = true
    /**
     * Set from mSingleInputField; setUpErrorView reads it, so validateEmail must not run before
     * that assignment.
     */
    lateinit var mEmailFieldInlineError: GFFieldErrorInfoView

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(editable: Editable?) {
        validateEmail()
    }


    fun validateEmail() {
        val isFieldIsValid: Boolean = mETEmailTextField.isValidEmailField()

        // Once focus has left, invalid input shows its error immediately and every result is
        // reported.
        if (mFieldFocus == GFFieldFocus.FOCUS_OUT) {
            mETEmailTextField?.setEmailFieldState(isFieldIsValid)
            setUpErrorView(isFieldIsValid)
            isFieldValid?.invoke(isFieldIsValid, mETEmailTextField.textValueOrNull)
        } else {
            // Until focus has left the field, stay neutral and only switch to validation once the input is valid
            mETEmailTextField?.state = GFInputStyleState.NONE
            setUpErrorView(true)

            // The first valid result while still in the default state flips to FOCUS_OUT, so
            // deleting a character afterwards shows the error at once instead of staying neutral.
            if (isFieldIsValid) {
                mFieldFocus = GFFieldFocus.FOCUS_OUT
                mETEmailTextField?.setEmailFieldState(isFieldIsValid)
                isFieldValid?.invoke(isFieldIsValid, mETEmailTextField.textValueOrNull)
            }
        }
    }

    private fun setUpErrorView(valid: Boolean) {
        // With inline messages disabled, the error view's visibility is left as it was.
        if (showFieldInlineErrorMessage) {
            mEmailFieldInlineError.visibility = if (valid) View.GONE else View.VISIBLE
        }
    }
}
