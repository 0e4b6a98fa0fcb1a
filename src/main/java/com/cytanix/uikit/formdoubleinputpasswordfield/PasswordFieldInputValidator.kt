/*
 * Validates a password field and its repeat field, and sets their visual states and inline error
 * views to match. Validation runs after each text change, once this watcher is added to the
 * fields, and on the focus and editor-action events that are installed when the fields are
 * assigned. Two focus flags record whether the user has left each field. Until a field is left,
 * its errors stay hidden, unless both passwords already pass and match. Each run reports through
 * isPasswordCriteriaValid, which gets true and the repeated text only on success.
 */
package com.cytanix.uikit.formdoubleinputpasswordfield

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.ScrollView
import com.garsaria.greenflag.validate.isValidPasswordField
import com.garsaria.greenflag.validate.matches
import com.cytanix.uikit.edittext.GFEditTextField
import com.cytanix.uikit.enums.GFFieldFocus.DEFAULT_FOCUS
import com.cytanix.uikit.enums.GFFieldFocus.FOCUS_OUT
import com.cytanix.uikit.enums.GFInputStyleState
import com.cytanix.uikit.ext.textValueOrNull
import com.cytanix.uikit.ext.setPasswordFieldState
import com.cytanix.uikit.ext.smoothScrollToTopOf
import com.cytanix.uikit.fieldinfo.GFFieldErrorInfoView

class PasswordFieldInputValidator : TextWatcher {

    /**
     * Assigning a field installs focus and editor-action listeners on it that update
     * mFirstFieldFocus and rerun validation.
     */
    var mETPasswordTextField: GFEditTextField? = null
        set(value) {
            field = value
            // The flag moves from DEFAULT_FOCUS to FOCUS_OUT only on the first blur. After that,
            // every focus change, gaining or losing, reruns validation.
            field?.setOnFocusChangeListener { view, hasFocus ->
                if (!hasFocus) {
                    if (mFirstFieldFocus == DEFAULT_FOCUS) {
                        mFirstFieldFocus = FOCUS_OUT
                    }
                }
                if (mFirstFieldFocus == FOCUS_OUT) {
                    validator()
                }
            }
            field?.setOnEditorActionListener { view, actionId, event ->
                when (actionId) {
                    // Each listed action counts as leaving the field even without a blur, so
                    // errors can show at once.
                    EditorInfo.IME_NULL, EditorInfo.IME_ACTION_UNSPECIFIED,
                    EditorInfo.IME_ACTION_NONE,
                    EditorInfo.IME_ACTION_GO, EditorInfo.IME_ACTION_SEARCH,
                    EditorInfo.IME_ACTION_SEND, EditorInfo.IME_ACTION_NEXT,
                    EditorInfo.IME_ACTION_DONE, EditorInfo.IME_ACTION_PREVIOUS,
                    -> {
                        mFirstFieldFocus = FOCUS_OUT
                        validator()
                    }
                    else -> {
                    }
                }
                // Returning false leaves the action unconsumed, so the keyboard's default
                // behaviour, such as moving to the next field, still happens.
                false
            }
        }
    var mETRePasswordField: GFEditTextField? = null
        set(value) {
            field = value
            // Uses the same flag logic as the first field. Gaining focus also passes the view to
            // smoothScrollToTopOf on mParentScrollView, if one is set.
            field?.setOnFocusChangeListener { view, hasFocus ->
                if (hasFocus) {
                    mParentScrollView?.smoothScrollToTopOf(view)
                }

                if (!hasFocus) {
                    if (mSecondFieldFocus == DEFAULT_FOCUS) {
                        mSecondFieldFocus = FOCUS_OUT
                    }
                }
                if (mSecondFieldFocus == FOCUS_OUT) {
                    validator()
                }
            }
            // Only DONE, NEXT and GO count here, a narrower list than the first field's. After
            // validating, they also call configureButtonState.
            field?.setOnEditorActionListener { Tview, actionId, event ->
                if (actionId == EditorInfo.IME_ACTION_DONE ||
                    actionId == EditorInfo.IME_ACTION_NEXT ||
                    actionId == EditorInfo.IME_ACTION_GO
                ) {
                    mSecondFieldFocus = FOCUS_OUT
                    validator()
                    configureButtonState?.invoke()
                }
                false
            }
        }
    /**
     * Invoked only after a DONE, NEXT or GO action on the repeat field. Text changes and focus
     * changes do not call it.
     */
    var configureButtonState: (() -> Unit)? = null
    lateinit var mGFFieldErrorInfoView: GFFieldErrorInfoView
    /**
     * Every validation run uses these lateinit views. They must be set, directly or through
     * mDoubleInputField, before any text or focus event, or the access throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mPasswordFieldInlineError: GFFieldErrorInfoView
    lateinit var mRePasswordFieldInlineError: GFFieldErrorInfoView
    /**
     * Each flag starts at DEFAULT_FOCUS, and this class only ever sets it to FOCUS_OUT. Once a
     * field has been left, its errors keep showing on later runs.
     */
    var mFirstFieldFocus = DEFAULT_FOCUS
    var mSecondFieldFocus = DEFAULT_FOCUS
    var mParentScrollView: ScrollView? = null

    var invalidPasswordErrorLabelString: String? = null
    var passwordNotMatchErrorLabelString: String? = null

    /**
     * Receives (true, repeated text) when both fields are valid and match, otherwise (false,
     * null). When both fields have been left, one run may call it more than once with false.
     */
    var isPasswordCriteriaValid: ((Boolean, String?) -> Unit)? = null

    override fun afterTextChanged(p0: Editable?) {
        validator()
    }

    /**
     * Computes both validity checks and the match once, then picks a branch. Full success is
     * checked first, then which fields have been left according to the focus flags.
     */
    private fun validator() {


        val validPasswordFirstField = mETPasswordTextField.isValidPasswordField()
        val validPasswordSecondField = mETRePasswordField.isValidPasswordField()
        val matchingPassword = mETPasswordTextField.matches(mETRePasswordField)

        // Because this is checked before the flags, a valid matching pair shows ticks even if
        // neither field has been left yet.
        if (validPasswordFirstField && validPasswordSecondField && matchingPassword) {
            mETPasswordTextField?.state = GFInputStyleState.SUCCESS_WITH_TICK
            mETRePasswordField?.state = GFInputStyleState.SUCCESS_WITH_TICK
            setUpErrorView(GFDoubleFieldErrorState.NONE)
            isPasswordCriteriaValid?.invoke(true, mETRePasswordField.textValueOrNull)
        } else if (mFirstFieldFocus == FOCUS_OUT && mSecondFieldFocus != FOCUS_OUT) {
            // Only the first field has been left, so only it is validated
            mETPasswordTextField?.setPasswordFieldState(validPasswordFirstField)

            if (!validPasswordFirstField) {
                setUpErrorView(GFDoubleFieldErrorState.FIRST_FIELD_INVALID)
            } else {
                setUpErrorView(GFDoubleFieldErrorState.FIRST_FIELD_VALID)
            }

            isPasswordCriteriaValid?.invoke(false, null)
        } else if (mFirstFieldFocus != FOCUS_OUT && mSecondFieldFocus == FOCUS_OUT) {
            // Only the second field has been left, so only it is validated

            mETRePasswordField?.setPasswordFieldState(validPasswordSecondField)

            if (!validPasswordSecondField) {
                setUpErrorView(GFDoubleFieldErrorState.SECOND_FIELD_INVALID)
            } else {
                setUpErrorView(GFDoubleFieldErrorState.SECOND_FIELD_VALID)
            }
            isPasswordCriteriaValid?.invoke(false, null)

        } else if (mFirstFieldFocus == FOCUS_OUT && mSecondFieldFocus == FOCUS_OUT) {
            // Both fields have been left, so each gets its own state, and the error-view calls
            // below run in order, with the last one that applies winning. Example: if both are
            // invalid, the run calls FIRST_FIELD_INVALID, SECOND_FIELD_INVALID, then
            // BOTH_FIELD_INVALID, so both messages end up visible. If only the first is invalid,
            // only its message shows.
            mETPasswordTextField?.setPasswordFieldState(validPasswordFirstField)
            mETRePasswordField?.setPasswordFieldState(validPasswordSecondField)

            if (!validPasswordFirstField) {
                isPasswordCriteriaValid?.invoke(false, null)
                setUpErrorView(GFDoubleFieldErrorState.FIRST_FIELD_INVALID)
            }
            if (!validPasswordSecondField) {
                isPasswordCriteriaValid?.invoke(false, null)
                setUpErrorView(GFDoubleFieldErrorState.SECOND_FIELD_INVALID)
            }
            if (!validPasswordFirstField && !validPasswordSecondField) {
                isPasswordCriteriaValid?.invoke(false, null)
                setUpErrorView(GFDoubleFieldErrorState.BOTH_FIELD_INVALID)
            }

            if (validPasswordFirstField && validPasswordSecondField && !matchingPassword) {
                // Both pass the password check but differ, so the repeat field is marked as
                // failing and shows the not-matching message.
                mETRePasswordField?.setPasswordFieldState(matchingPassword)
                setUpErrorView(GFDoubleFieldErrorState.NOT_MATCHING)
                isPasswordCriteriaValid?.invoke(false, null)
            }

            if (validPasswordFirstField && validPasswordSecondField && matchingPassword) {
                mETPasswordTextField?.state = GFInputStyleState.SUCCESS_WITH_TICK
                mETRePasswordField?.state = GFInputStyleState.SUCCESS_WITH_TICK
                setUpErrorView(GFDoubleFieldErrorState.NONE)
                isPasswordCriteriaValid?.invoke(true, mETRePasswordField.textValueOrNull)
            }

        } else {
            // Neither field has been left and the pair is not yet a valid match, so styles and
            // errors are cleared and nothing is flagged early.
            mETPasswordTextField?.state = GFInputStyleState.NONE
            mETRePasswordField?.state = GFInputStyleState.NONE
            setUpErrorView(GFDoubleFieldErrorState.NONE)
            isPasswordCriteriaValid?.invoke(false, null)
        }

    }

    override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

    override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

    /**
     * Sets the message text and visibility of the two inline error views for the given state.
     */
    fun setUpErrorView(type: GFDoubleFieldErrorState?) {
        when (type) {
            // The VALID states hide only their own field's error and leave the other view as it
            // was.
            GFDoubleFieldErrorState.FIRST_FIELD_VALID -> {
                mPasswordFieldInlineError.visibility = View.GONE
            }

            GFDoubleFieldErrorState.SECOND_FIELD_VALID -> {
                mRePasswordFieldInlineError.visibility = View.GONE
            }

            // Both invalid-field states use invalidPasswordErrorLabelString, and each shows only
            // the named field's error.
            GFDoubleFieldErrorState.FIRST_FIELD_INVALID -> {
                mPasswordFieldInlineError.setMessage(invalidPasswordErrorLabelString)
                mPasswordFieldInlineError.visibility = View.VISIBLE
                mRePasswordFieldInlineError.visibility = View.GONE
            }

            GFDoubleFieldErrorState.SECOND_FIELD_INVALID -> {
                mRePasswordFieldInlineError.setMessage(invalidPasswordErrorLabelString)
                mPasswordFieldInlineError.visibility = View.GONE
                mRePasswordFieldInlineError.visibility = View.VISIBLE
            }
            GFDoubleFieldErrorState.BOTH_FIELD_INVALID -> {
                mPasswordFieldInlineError.setMessage(invalidPasswordErrorLabelString)
                mRePasswordFieldInlineError.setMessage(invalidPasswordErrorLabelString)
                mPasswordFieldInlineError.visibility = View.VISIBLE
                mRePasswordFieldInlineError.visibility = View.VISIBLE
            }
            GFDoubleFieldErrorState.NOT_MATCHING -> {
                mRePasswordFieldInlineError.setMessage(passwordNotMatchErrorLabelString)
                mPasswordFieldInlineError.visibility = View.GONE
                mRePasswordFieldInlineError.visibility = View.VISIBLE
            }
            GFDoubleFieldErrorState.NONE -> {
                mPasswordFieldInlineError.visibility = View.GONE
                mRePasswordFieldInlineError.visibility = View.GONE
            }
            // A null state changes nothing.
            null -> {}
        }


    }

    /**
     * Assigning the text fields here runs their setters and installs the focus and editor
     * listeners. It does not add this watcher to the fields. A null label keeps the earlier one;
     * an unset label shows its error without text.
     */
    var mDoubleInputField: GFFormDoubleInputPasswordField? = null
        set(value) {
            field = value
            field?.let {
                mETPasswordTextField = it.mETPasswordTextField
                mETRePasswordField = it.mETRePasswordTextField
                mPasswordFieldInlineError = it.mPasswordFieldInlineError
                mRePasswordFieldInlineError = it.mRePasswordFieldInlineError
                it.invalidPasswordErrorLabelString?.let { errorLabelString ->
                    invalidPasswordErrorLabelString = errorLabelString
                }
                it.passwordNotMatchErrorLabelString?.let { errorLabelString ->
                    passwordNotMatchErrorLabelString = errorLabelString
                }
            }
        }
}
