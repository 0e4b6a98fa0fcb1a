/*
 * Validates a pair of email fields that must hold the same address, showing inline errors and
 * reporting the outcome through a callback. Assigning mDoubleInputField copies the two text fields
 * and both error views, and assigning each text field installs focus and editor-action listeners
 * on it. Those listeners, and text edits through afterTextChanged, all lead into validator.
 * Validator picks a branch from the two focus states, styles the fields, calls setUpErrorView and
 * then isPasswordCriteriaValid. isPasswordCriteriaValid and both error views must be set before
 * the first edit or focus change, or Kotlin throws for an uninitialized lateinit property.
 */
package com.cytanix.uikit.formdoubleinputemailfield

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.ScrollView
import com.garsaria.greenflag.validate.isValidEmailField
import com.garsaria.greenflag.validate.matches
import com.cytanix.uikit.edittext.GFEditTextField
import com.cytanix.uikit.enums.GFFieldFocus
import com.cytanix.uikit.enums.GFInputStyleState
import com.cytanix.uikit.ext.textValueOrNull
import com.cytanix.uikit.ext.setPasswordFieldState
import com.cytanix.uikit.ext.smoothScrollToTopOf
import com.cytanix.uikit.fieldinfo.GFFieldErrorInfoView

/**
 * Of the three TextWatcher callbacks, only afterTextChanged does any work.
 */
class EmailAddressesInputValidator : TextWatcher {

    lateinit var mGFFieldErrorInfoView: GFFieldErrorInfoView

    lateinit var mFirstEmailFieldInlineError: GFFieldErrorInfoView
    lateinit var mSecondEmailFieldInlineError: GFFieldErrorInfoView

    var mDoubleInputField: GFFormDoubleInputEmailField? = null
        set(value) {
            field = value
            if (value != null) {
                // These assignments go through the text fields' own setters, so attaching the
                // double field also installs the focus and editor-action listeners on both fields.
                this.mETFirstEmailTextField = value.mETFirstEmailTextField
                this.mETSecondEmailTextField = value.mETSecondEmailTextField
                this.mFirstEmailFieldInlineError = value.mFirstEmailFieldInlineError
                this.mSecondEmailFieldInlineError = value.mSecondEmailFieldInlineError

                // Labels are copied only when non-null, so earlier values are kept. An unset label
                // shows its error without text.
                if (value.invalidEmailErrorLabelString != null){
                    this.invalidEmailErrorLabelString = value.invalidEmailErrorLabelString!!
                }

                if (value.emailNotMatchErrorLabelString != null){
                    this.emailNotMatchErrorLabelString = value.emailNotMatchErrorLabelString!!
                }
            }
        }

    var mETFirstEmailTextField: GFEditTextField? = null
        set(value) {
            field = value
            if (field != null) {
                // Replaces any focus listener already on the field, since a View holds only one.
                field?.onFocusChangeListener =
                    View.OnFocusChangeListener { _, hasFocus ->
                        if (!hasFocus) {
                            // The first loss of focus moves the field from DEFAULT_FOCUS to
                            // FOCUS_OUT. No shown code moves it back, so from then on every focus
                            // change, gaining or losing, reruns validator.
                            if (mFirstFieldFocus == GFFieldFocus.DEFAULT_FOCUS) {
                                mFirstFieldFocus = GFFieldFocus.FOCUS_OUT
                            }
                        }
                        if (mFirstFieldFocus == GFFieldFocus.FOCUS_OUT) validator()
                    }

                field?.setOnEditorActionListener { _, actionId, _ ->
                    when (actionId) {
                        // Any of these IME actions counts as leaving the field even before focus
                        // moves, so pressing Done on a field that has not yet lost focus still
                        // starts validation.
                        EditorInfo.IME_NULL, EditorInfo.IME_ACTION_UNSPECIFIED, EditorInfo.IME_ACTION_NONE, EditorInfo.IME_ACTION_GO, EditorInfo.IME_ACTION_SEARCH, EditorInfo.IME_ACTION_SEND, EditorInfo.IME_ACTION_NEXT, EditorInfo.IME_ACTION_DONE, EditorInfo.IME_ACTION_PREVIOUS -> {
                            mFirstFieldFocus = GFFieldFocus.FOCUS_OUT
                            validator()

                        }
                    }
                    // Returning false leaves the action unconsumed, so the keyboard's default
                    // handling, such as moving to the next field, still happens.
                    false
                }
            }
        }

    var mETSecondEmailTextField: GFEditTextField? = null
        set(value) {
            field = value
            if (field != null) {
                // Unlike the first field, gaining focus here also scrolls the parent, and an IME
                // action also calls configureButtonState after validation.
                field?.onFocusChangeListener =
                    View.OnFocusChangeListener { view, hasFocus ->
                        if (hasFocus) {
                            // Scrolls the field's top to the top of the parent. Does nothing when
                            // no ScrollView is set.
                            mParentScrollView?.smoothScrollToTopOf(view)
                        }
                        if (!hasFocus) {
                            if (mSecondFieldFocus == GFFieldFocus.DEFAULT_FOCUS) {
                                mSecondFieldFocus = GFFieldFocus.FOCUS_OUT
                            }
                        }
                        if (mSecondFieldFocus == GFFieldFocus.FOCUS_OUT) validator()
                    }
                field?.setOnEditorActionListener { _, actionId, _ ->
                    when (actionId) {
                        EditorInfo.IME_NULL, EditorInfo.IME_ACTION_UNSPECIFIED, EditorInfo.IME_ACTION_NONE, EditorInfo.IME_ACTION_GO, EditorInfo.IME_ACTION_SEARCH, EditorInfo.IME_ACTION_SEND, EditorInfo.IME_ACTION_NEXT, EditorInfo.IME_ACTION_DONE, EditorInfo.IME_ACTION_PREVIOUS -> {
                            mSecondFieldFocus = GFFieldFocus.FOCUS_OUT
                            validator()
                            // Only the second field's IME action triggers this; focus changes and
                            // text edits do not.
                            configureButtonState?.invoke()

                        }
                    }
                    false
                }

            }
        }

    /**
     * Both focus states start at DEFAULT_FOCUS, and validator leaves the fields unstyled and the
     * errors hidden until at least one of them is FOCUS_OUT.
     */
    var mFirstFieldFocus: GFFieldFocus = GFFieldFocus.DEFAULT_FOCUS
    var mSecondFieldFocus: GFFieldFocus = GFFieldFocus.DEFAULT_FOCUS
    /**
     * Runs before validation on every text change; null skips it.
     */
    var performOnTextChange: (() -> Unit)? = null
    var configureButtonState: (() -> Unit)? = null
    var mParentScrollView: ScrollView? = null
    /**
     * Callback function to check email matching password criteria `isPasswordCriteriaValid : (isValid: Boolean, validPassword: String?) -> Unit`
     */
    lateinit var isPasswordCriteriaValid: (Boolean, String?) -> Unit

    var emailNotMatchErrorLabelString: String? = null
    var invalidEmailErrorLabelString: String? = null

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    /**
     * Validation runs on every edit, but while both focus states are still DEFAULT_FOCUS it lands
     * in the reset branch, so typing alone never shows an error.
     */
    override fun afterTextChanged(editable: Editable?) {
        if (performOnTextChange != null) {
            performOnTextChange?.invoke()
        }
        validator()
    }

    /**
     * Used to run validation for both email fields
     * and report the result through isPasswordCriteriaValid
     */
    private fun validator() {
        // All three checks are computed up front from the current text, whichever branch runs
        // below.
        val isFirstFieldValid = mETFirstEmailTextField.isValidEmailField()
        val isSecondFieldValid = mETSecondEmailTextField.isValidEmailField()
        val isMatching = mETFirstEmailTextField.matches(mETSecondEmailTextField)

        // Only the first field has been left, so only it is styled and reported, and the result is
        // always false because the pair is not yet confirmed.
        if (mFirstFieldFocus == GFFieldFocus.FOCUS_OUT && mSecondFieldFocus != GFFieldFocus.FOCUS_OUT) {
            mETFirstEmailTextField?.setPasswordFieldState(isFirstFieldValid)

            if (!isFirstFieldValid) {
                setUpErrorView(GFDoubleFieldErrorState.FIRST_FIELD_INVALID)
            }else{
                setUpErrorView(GFDoubleFieldErrorState.FIRST_FIELD_VALID)
            }
            isPasswordCriteriaValid.invoke(false, null)
        } else if (mFirstFieldFocus != GFFieldFocus.FOCUS_OUT && mSecondFieldFocus == GFFieldFocus.FOCUS_OUT) {
            // Mirror of the first-field case, for when only the second field has been left.
            mETSecondEmailTextField?.setPasswordFieldState(isSecondFieldValid)
            if (!isSecondFieldValid) {
                setUpErrorView(GFDoubleFieldErrorState.SECOND_FIELD_INVALID)
            }else{
                setUpErrorView(GFDoubleFieldErrorState.SECOND_FIELD_VALID)
            }
            isPasswordCriteriaValid.invoke(false, null)
        } else if (mFirstFieldFocus == GFFieldFocus.FOCUS_OUT && mSecondFieldFocus == GFFieldFocus.FOCUS_OUT) {
            // Both fields have been left. The checks below are not exclusive, and each later
            // setUpErrorView call overrides earlier ones. For example, when both fields are
            // invalid it runs FIRST_FIELD_INVALID, then SECOND_FIELD_INVALID, then
            // BOTH_FIELD_INVALID, leaving both errors visible and calling the callback with false
            // three times.
            mETFirstEmailTextField?.setPasswordFieldState(isFirstFieldValid)
            mETSecondEmailTextField?.setPasswordFieldState(isSecondFieldValid)

            if (!isFirstFieldValid) {
                isPasswordCriteriaValid.invoke(false, null)
                setUpErrorView(GFDoubleFieldErrorState.FIRST_FIELD_INVALID)
            }
            if (!isSecondFieldValid) {
                isPasswordCriteriaValid.invoke(false, null)
                setUpErrorView(GFDoubleFieldErrorState.SECOND_FIELD_INVALID)
            }
            if (!isFirstFieldValid && !isSecondFieldValid) {
                isPasswordCriteriaValid.invoke(false, null)
                setUpErrorView(GFDoubleFieldErrorState.BOTH_FIELD_INVALID)
            }
            if (isFirstFieldValid && isSecondFieldValid && !isMatching) {
                // Both addresses passed their own check but differ. The second field's state is
                // set from isMatching, which is false here, while the first field keeps the style
                // set from its valid check.
                mETSecondEmailTextField?.setPasswordFieldState(isMatching)
                setUpErrorView(GFDoubleFieldErrorState.NOT_MATCHING)
                isPasswordCriteriaValid.invoke(false, null)
            }

            if (isFirstFieldValid && isSecondFieldValid && isMatching) {
                mETFirstEmailTextField?.state = GFInputStyleState.SUCCESS_WITH_TICK
                mETSecondEmailTextField?.state = GFInputStyleState.SUCCESS_WITH_TICK
                setUpErrorView(GFDoubleFieldErrorState.NONE)
                // Only this path reports true, passing the second field's text as the confirmed
                // value.
                isPasswordCriteriaValid.invoke(true, mETSecondEmailTextField.textValueOrNull)
            }

        } else {
            // Neither field has been left yet, so styles and errors are cleared and the result is
            // false.
            mETFirstEmailTextField?.state = GFInputStyleState.NONE
            mETSecondEmailTextField?.state = GFInputStyleState.NONE
            setUpErrorView(GFDoubleFieldErrorState.NONE)
            isPasswordCriteriaValid.invoke(false, null)
        }
    }

    /**
     * FIRST_FIELD_VALID and SECOND_FIELD_VALID touch only their own view. Every other non-null
     * state sets the visibility of both views, and null changes nothing.
     */
    fun setUpErrorView(type: GFDoubleFieldErrorState?) {
        when (type) {
            GFDoubleFieldErrorState.FIRST_FIELD_VALID -> {
                mFirstEmailFieldInlineError.visibility = View.GONE
            }

            GFDoubleFieldErrorState.SECOND_FIELD_VALID -> {
                mSecondEmailFieldInlineError.visibility = View.GONE
            }

            GFDoubleFieldErrorState.FIRST_FIELD_INVALID -> {
                mFirstEmailFieldInlineError.setMessage(invalidEmailErrorLabelString)
                mFirstEmailFieldInlineError.visibility = View.VISIBLE
                mSecondEmailFieldInlineError.visibility = View.GONE
            }
            GFDoubleFieldErrorState.SECOND_FIELD_INVALID -> {
                mSecondEmailFieldInlineError.setMessage(invalidEmailErrorLabelString)
                mFirstEmailFieldInlineError.visibility = View.GONE
                mSecondEmailFieldInlineError.visibility = View.VISIBLE
            }
            GFDoubleFieldErrorState.BOTH_FIELD_INVALID -> {
                mFirstEmailFieldInlineError.setMessage(invalidEmailErrorLabelString)
                mSecondEmailFieldInlineError.setMessage(invalidEmailErrorLabelString)
                mFirstEmailFieldInlineError.visibility = View.VISIBLE
                mSecondEmailFieldInlineError.visibility = View.VISIBLE
            }
            // The mismatch message is shown only under the second field.
            GFDoubleFieldErrorState.NOT_MATCHING -> {
                mSecondEmailFieldInlineError.setMessage(emailNotMatchErrorLabelString)
                mFirstEmailFieldInlineError.visibility = View.GONE
                mSecondEmailFieldInlineError.visibility = View.VISIBLE
            }
            GFDoubleFieldErrorState.NONE -> {
                mFirstEmailFieldInlineError.visibility = View.GONE
                mSecondEmailFieldInlineError.visibility = View.GONE
            }
            null -> {}
        }
    }

}

/**
 * Sets the text shown in the error view's message label
 */
fun GFFieldErrorInfoView.setMessage(errorMessage: String?) {
    // Sets only the text; callers change visibility themselves.
    mGFTvMessage.text = errorMessage
}
