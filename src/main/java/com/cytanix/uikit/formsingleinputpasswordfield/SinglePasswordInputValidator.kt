package com.cytanix.uikit.formsingleinputpasswordfield

import android.os.Handler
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
import com.cytanix.uikit.enums.GFInputStyleState
import com.cytanix.uikit.ext.closeSoftKeyboard
import com.cytanix.uikit.ext.textValueOrNull
import com.cytanix.uikit.ext.setPasswordFieldState
import com.cytanix.uikit.ext.smoothScrollToTopOf
import com.cytanix.uikit.fieldinfo.GFFieldErrorInfoView

class SinglePasswordInputValidator : TextWatcher {

    /**
     * [mFieldFocus] if the current [GFFormSingleInputPasswordField] is focused or not
     */
    var mFieldFocus = GFFieldFocus.DEFAULT_FOCUS

    /**
     * Scroll view which is scrolled to bring the field into view when it gains focus
     */
    var mParentScrollView: ScrollView? = null

    /**
     * [showFieldInlineErrorMessage] to give the ability to not show any error message under the EditText
     */
    var showFieldInlineErrorMessage: Boolean = true
        set(value) {
            field = value
        }

    /**
     * [mEmailFieldInlineError] the [GFFieldErrorInfoView] placed under the [GFFormSingleInputPasswordField]
     */
    lateinit var mEmailFieldInlineError: GFFieldErrorInfoView

    /**
     * [isLastFieldOfForm] will determine if this is the last field of the form, if so the keyboard shows the done action
     */
    var isLastFieldOfForm: Boolean = false

    /**
     * [nextFocusField] the view which will also request focus on enter, is required when [GFFormSingleInputPasswordField] is not the last component
     */
    var nextFocusField: GFEditTextField? = null

    /**
     * [GFFormSingleInputPasswordField] Parent Component of mETPasswordTextField GFEditTextField
     */
    var mSingleInputField: GFFormSingleInputPasswordField? = null
        set(value) {
            // Assigning mETPasswordTextField here runs its setter, which installs the focus and
            // editor-action listeners.
            field = value
            value?.let {
                this.mETPasswordTextField = it.mETPasswordTextField
                this.mEmailFieldInlineError = it.mPasswordFieldInlineError
            }
        }

    /**
     * [requestNextFocus] triggering the focus on the next [GFEditTextField]
     */
    var requestNextFocus: (() -> Unit)? = null

    /**
     * Invoked to update the form's button state after validating on focus out
     */
    var configureButtonState: (() -> Unit)? = null

    /**
     * Triggers isValid and data value to the Parent Class
     */
    var isFieldValid: ((Boolean, String?) -> Unit)? = null

    /**
     * [mETPasswordTextField] the GFEditTextField within  [GFFormSingleInputPasswordField]
     */
    var mETPasswordTextField: GFEditTextField? = null
        set(value) {
            // imeOptions is read only at assignment, so isLastFieldOfForm must be set before this
            // field to get the done action.
            field = value
            value?.let { editTextField: GFEditTextField ->
                //Set Action when keyboard "Accept" or "Complete" is tapped in the EditText field
                if (isLastFieldOfForm) {
                    editTextField.imeOptions = EditorInfo.IME_ACTION_DONE
                }

                editTextField.setOnFocusChangeListener { v: View, hasFocus: Boolean ->
                    if (hasFocus) {
                        // Scrolls so the field's top, in the scroll view's coordinates, is at its top.
                        mParentScrollView?.smoothScrollToTopOf(v)
                    }
                    // FOCUS_OUT is sticky. Once the field first loses focus, every later focus
                    // change, including regaining focus, revalidates and updates the button.
                    if (!hasFocus && mFieldFocus == GFFieldFocus.DEFAULT_FOCUS) {
                        mFieldFocus = GFFieldFocus.FOCUS_OUT
                    }
                    if (mFieldFocus == GFFieldFocus.FOCUS_OUT) {
                        validateEmail()
                        configureButtonState?.invoke()
                    }
                }

                editTextField.setOnEditorActionListener(TextView.OnEditorActionListener { tv: TextView?, actionId: Int, _: KeyEvent? ->
                    when (actionId) {
                        // All of these actions are treated alike, so any action key ends editing
                        // of this field.
                        EditorInfo.IME_ACTION_UNSPECIFIED,
                        EditorInfo.IME_ACTION_NONE,
                        EditorInfo.IME_ACTION_GO,
                        EditorInfo.IME_ACTION_SEARCH,
                        EditorInfo.IME_ACTION_SEND,
                        EditorInfo.IME_ACTION_NEXT,
                        EditorInfo.IME_ACTION_PREVIOUS,
                        EditorInfo.IME_ACTION_DONE -> {
                            // Forces the focus-out state so errors show even if the field never
                            // lost focus.
                            mFieldFocus = GFFieldFocus.FOCUS_OUT
                            validateEmail()
                            requestNextFocus?.invoke()
                            if (isLastFieldOfForm) {
                                tv?.clearFocus()
                                tv?.let { textView -> textView.closeSoftKeyboard() }
                            } else {
                                // Posting defers the focus move until the current editor-action
                                // callback has returned.
                                Handler().post {
                                    tv?.clearFocus()
                                    this.mETPasswordTextField?.clearFocus()
                                    nextFocusField?.requestFocus()
                                    nextFocusField?.isCursorVisible = true
                                    nextFocusField?.state = GFInputStyleState.NONE
                                }
                            }
                        }
                        else -> {
                            FS.log_v("SINGLE_INPUT", "UNSPECIFIED ACTION")
                        }
                    }
                    // Returning false leaves the action unconsumed, so the default handling still
                    // runs.
                    false
                })
            }
        }

    override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
        FS.log_v("InputValidator", "beforeTextChanged")
    }

    override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
        FS.log_v("InputValidator", "onTextChanged")
    }

    override fun afterTextChanged(editable: Editable?) {
        // Runs on every edit. Before the first focus-out it only reports validity, without
        // styling.
        validateEmail()
    }

    fun validateEmail() {
        val isPasswordValid = mETPasswordTextField.isValidPasswordField()

        // Only show the validation state once the field has lost focus
        if (mFieldFocus == GFFieldFocus.FOCUS_OUT) {
            mETPasswordTextField?.let { it.setPasswordFieldState(isPasswordValid) }
            setUpErrorView(isPasswordValid)
            isFieldValid?.invoke(isPasswordValid, mETPasswordTextField.textValueOrNull)
        } else {
            mETPasswordTextField?.state = GFInputStyleState.NONE
            setUpErrorView(true)
            isFieldValid?.invoke(isPasswordValid, mETPasswordTextField.textValueOrNull)
        }
    }

    /**
     * Shows or hides the inline error view according to the validation result
     * @param success hides the error view when true, shows it otherwise
     */
    private fun setUpErrorView(success: Boolean) {
        // When disabled, the error view's visibility is never changed here.
        if (showFieldInlineErrorMessage)
            // Throws UninitializedPropertyAccessException if mSingleInputField was never assigned.
            mEmailFieldInlineError.visibility = if (success) View.GONE else View.VISIBLE
    }
}
