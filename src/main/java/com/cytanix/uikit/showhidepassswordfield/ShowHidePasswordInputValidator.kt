/*
 * Validates a password field as the user types, leaves it or submits it, and updates the widget's
 * visual state, an inline error view and callbacks. Assigning mShowHidePasswordWidget takes the
 * text field and error view from the widget and installs focus and editor-action listeners on the
 * field. Text edits, focus changes and IME actions all lead to validatePasswordText, whose
 * behaviour depends on mFieldFocus. isLastFieldOfForm is read only at that assignment, so it must
 * be set first.
 */
package com.cytanix.uikit.showhidepassswordfield

import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.ScrollView
import android.widget.TextView
import com.garsaria.greenflag.validate.isValidPasswordField
import com.fullstory.FS
import com.cytanix.uikit.edittext.GFEditTextField
import com.cytanix.uikit.enums.GFFieldFocus
import com.cytanix.uikit.ext.textValueOrNull
import com.cytanix.uikit.ext.smoothScrollToTopOf
import com.cytanix.uikit.fieldinfo.GFFieldErrorInfoView

class ShowHidePasswordInputValidator : TextWatcher {

    private var mETPasswordTextField: GFUIPasswordEditTextField? = null
    /**
     * Assigning a non-null widget connects its text field and error view; assigning null leaves
     * the earlier ones connected.
     */
    var mShowHidePasswordWidget: GFShowHidePasswordWidget? = null
        set(view) {
            field = view
            view?.let {
                setMETPasswordTextField(it.mETShowHidePasswordTextField)
                mPasswordFieldInlineError = it.mPasswordInlineErrorInfoView
            }
        }
    private var mPasswordFieldInlineError: GFFieldErrorInfoView? = null

    var mParentScrollView: ScrollView? = null

    private var configureButtonState: (() -> Unit)? = null
    var nextFocusField: GFEditTextField? = null
    var performEditAction: ((TextView?, Int, KeyEvent?) -> Unit)? = null
    var requestNextFocus: (() -> Unit)? = null
    var isSingleFormField = true
    var isLastFieldOfForm = true

    var isFieldValid: ((Boolean, String?) -> Unit)? = null

    /**
     * Starts at DEFAULT_FOCUS and switches to FOCUS_OUT on the first focus loss, IME action or
     * valid entry; nothing in this class sets it back.
     */
    var mFieldFocus = GFFieldFocus.DEFAULT_FOCUS
    private var showFieldInlineErrorMessage = true

    override fun beforeTextChanged(
        s: CharSequence?,
        start: Int,
        count: Int,
        after: Int
    ) {
        FS.log_v("InputValidator", "beforeTextChanged")
    }

    override fun onTextChanged(
        s: CharSequence?,
        start: Int,
        before: Int,
        count: Int
    ) {
        FS.log_v("InputValidator", "beforeTextChanged")
    }

    private fun setMETPasswordTextField(view: GFUIPasswordEditTextField?) {
        mETPasswordTextField = view
        view?.let {
            // When the flag is false, the field's existing imeOptions are left unchanged.
            if (isLastFieldOfForm) {
                it.imeOptions = EditorInfo.IME_ACTION_DONE
            }

            it.setOnFocusChangeListener { view, hasFocus ->
                if (hasFocus) {
                    mParentScrollView?.smoothScrollToTopOf(view)
                }

                // The first focus loss marks the field as left; after that, every focus change,
                // gain or loss, validates again.
                if (hasFocus.not() && mFieldFocus == GFFieldFocus.DEFAULT_FOCUS) {
                    mFieldFocus = GFFieldFocus.FOCUS_OUT
                }

                if (mFieldFocus == GFFieldFocus.FOCUS_OUT) {
                    validatePasswordText()
                    configureButtonState?.invoke()
                }
            }

            // Each listed action forces FOCUS_OUT, so the text is fully validated even if the user
            // never left the field, and is then passed on to performEditAction.
            it.setOnEditorActionListener { input, actionId, event ->
                when(actionId) {
                    EditorInfo.IME_ACTION_UNSPECIFIED,
                    EditorInfo.IME_ACTION_NONE,
                    EditorInfo.IME_ACTION_GO,
                    EditorInfo.IME_ACTION_SEARCH,
                    EditorInfo.IME_ACTION_SEND,
                    EditorInfo.IME_ACTION_NEXT,
                    EditorInfo.IME_ACTION_PREVIOUS,
                    EditorInfo.IME_ACTION_DONE -> {
                        mFieldFocus = GFFieldFocus.FOCUS_OUT
                        validatePasswordText()
                        performEditAction?.invoke(input, actionId, event)
                    }
                    else -> {
                        FS.log_v("SINGLE_INPUT", "UNSPECIFIED ACTION")
                    }
                }

                // Returning false leaves the action unconsumed, so the TextView still runs its
                // default handling.
                false
            }
        }
    }

    override fun afterTextChanged(editable: Editable?) {
        validatePasswordText()
    }

    fun validatePasswordText() {
        val passwordInput = mETPasswordTextField
        val validEntry = passwordInput.isValidPasswordField()
        // Example: an invalid password typed before the user ever leaves the field takes the else
        // branch, so the state resets to NONE and no error is shown; once the field is left, the
        // same text shows the error and reports false.
        if (mFieldFocus === GFFieldFocus.FOCUS_OUT) {

            mShowHidePasswordWidget?.setPasswordFieldState(validEntry)

            setUpErrorView(validEntry)

            isFieldValid?.invoke(validEntry, passwordInput.textValueOrNull)

        } else {
            mShowHidePasswordWidget?.mState = PasswordInputState.NONE
            setUpErrorView(true)

            // A valid entry counts as leaving the field, so later changes are validated fully
            if (validEntry) {
                mFieldFocus = GFFieldFocus.FOCUS_OUT
                mShowHidePasswordWidget?.setPasswordFieldState(validEntry)

                isFieldValid?.invoke(validEntry, passwordInput.textValueOrNull)
            }
        }
    }

    /**
     * GONE rather than INVISIBLE, so a hidden error takes no layout space.
     */
    private fun setUpErrorView(validEntry: Boolean) {
        if (showFieldInlineErrorMessage) {
            if (mPasswordFieldInlineError != null) {
                mPasswordFieldInlineError!!.visibility =
                    if (validEntry) View.GONE else View.VISIBLE
            }
        }
    }
}
