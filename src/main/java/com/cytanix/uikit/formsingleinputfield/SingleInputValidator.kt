/*
 * Watches one edit field and decides when its validity is shown. Every text change re-runs the
 * supplied validation function, but field styling and the inline error appear only once the focus
 * state has moved to FOCUS_OUT, which happens on the first focus loss or on any listed editor
 * action. Assigning mSingleInputField copies the field and error view and, through the mGFETField
 * setter, installs the focus and editor-action listeners, so it must happen before text changes
 * reach validateField. After each validation the button-state callback runs.
 */
package com.cytanix.uikit.formsingleinputfield

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.ScrollView

import com.fullstory.FS
import com.cytanix.uikit.edittext.GFEditTextField
import com.cytanix.uikit.enums.GFFieldFocus
import com.cytanix.uikit.enums.GFInputStyleState
import com.cytanix.uikit.ext.closeSoftKeyboard
import com.cytanix.uikit.ext.textValueOrNull
import com.cytanix.uikit.ext.setFieldState
import com.cytanix.uikit.ext.smoothScrollToTopOf
import com.cytanix.uikit.fieldinfo.GFFieldErrorInfoView

class SingleInputValidator : TextWatcher {

    var mSingleInputField: GFFormSingleInputField? = null
        set(value) {
            field = value
            if (value != null) {
                mGFETField = value.mGFETField
                mGFFieldErrorInfoView = value.mGFFieldErrorInfoView
                mFieldFocus = GFFieldFocus.DEFAULT_FOCUS
            }
        }

    var fieldValidation: ((value: String) -> Boolean)? = null

    var fieldValid: Boolean = false

    var configureButtonState: (() -> Unit)? = null

    var showFieldInlineErrorMessage: Boolean = true

    var isLastFieldOfForm: Boolean = false

    /**
     * Stays DEFAULT_FOCUS until the field first loses focus or receives a listed editor action,
     * then remains FOCUS_OUT until it is reset by assigning mSingleInputField or by the view's
     * clear.
     */
    var mFieldFocus = GFFieldFocus.DEFAULT_FOCUS
    var requestNextFocus: (() -> Unit)? = null

    var mGFETField: GFEditTextField? = null
        set(value) {
            field = value
            if (value != null) {
                if (isLastFieldOfForm) {
                    value.imeOptions = EditorInfo.IME_ACTION_DONE
                }
                value.setOnFocusChangeListener { view, hasFocus ->
                    if (hasFocus) {
                        mParentScrollView?.smoothScrollToTopOf(view)
                    }

                    if (!hasFocus && mFieldFocus == GFFieldFocus.DEFAULT_FOCUS) {
                        mFieldFocus = GFFieldFocus.FOCUS_OUT
                    }

                    // Once the state is FOCUS_OUT, this runs on focus gain as well as loss, and
                    // the button callback is invoked here even when no validation function is set.
                    if (mFieldFocus == GFFieldFocus.FOCUS_OUT) {
                        validateField()
                        configureButtonState?.let { configure -> configure.invoke() }
                    }
                }
                value.setOnEditorActionListener { view, actionId, _ ->
                    when (actionId) {
                        EditorInfo.IME_ACTION_UNSPECIFIED,
                        EditorInfo.IME_ACTION_NONE,
                        EditorInfo.IME_ACTION_GO,
                        EditorInfo.IME_ACTION_SEARCH,
                        EditorInfo.IME_ACTION_SEND,
                        EditorInfo.IME_ACTION_NEXT,
                        EditorInfo.IME_ACTION_DONE,
                        EditorInfo.IME_ACTION_PREVIOUS -> {
                            mFieldFocus = GFFieldFocus.FOCUS_OUT
                            validateField()

                            if (isLastFieldOfForm) {
                                view?.clearFocus()
                                requestNextFocus?.let { fX ->
                                    fX()
                                }
                                view?.closeSoftKeyboard()
                            }
                        }
                        else -> {
                            FS.log_v("SINGLE_INPUT", "UNSPECIFIED ACTION")
                        }
                    }
                    // Returning false leaves the action unconsumed, so the platform's default
                    // handling, such as moving focus on NEXT, still runs.
                    false
                }
            }
        }

    /**
     * Must be set through mSingleInputField before validateField runs with a validation function,
     * or accessing it throws.
     */
    lateinit var mGFFieldErrorInfoView: GFFieldErrorInfoView

    var mParentScrollView: ScrollView? = null

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(editable: Editable?) {
        validateField()
    }

    fun validateField() {
        // Missing text is validated as an empty string, and fieldValid is updated whatever the
        // focus state.
        fieldValidation?.let { func ->
            fieldValid = func(mGFETField.textValueOrNull ?: "")
            if (mFieldFocus == GFFieldFocus.FOCUS_OUT) {
                mGFETField?.setFieldState(fieldValid)
                setUpErrorView(fieldValid)
            } else {
                // Before the first focus-out, the field stays neutral and the error hidden even
                // when invalid. With a non-empty rule, for example, typing and then deleting shows
                // nothing until the field loses focus, after which the empty text shows the error.
                mGFETField?.state = GFInputStyleState.NONE
                setUpErrorView(true)
            }
            configureButtonState?.invoke()
        }
    }

    private fun setUpErrorView(valid: Boolean) {
        // When inline messages are off, the error view's visibility is left untouched.
        if (showFieldInlineErrorMessage) {
            mGFFieldErrorInfoView.visibility = if (valid) View.GONE else View.VISIBLE
        }
    }
}
