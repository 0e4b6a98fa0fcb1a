/*
 * Extensions that mark EditText fields as valid or invalid, read their trimmed text and wire
 * validation callbacks to focus, text and IME-action events. setValid stores the chosen drawable
 * id in the view's tag next to the background, so the state can be read back. addValidator keeps a
 * per-field flag that turns on the first time focus leaves the field, after which every edit
 * revalidates.
 */
package com.garsaria.greenflag.library

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

import com.garsaria.greenflag.ui.R

import org.jetbrains.anko.backgroundResource
import org.jetbrains.anko.sdk27.coroutines.onEditorAction

fun EditText.setValid(valid: Boolean, showsIcon: Boolean = true) {
    if (valid) {
        this.tag = R.drawable.on_success_component_border_green
        this.backgroundResource = R.drawable.on_success_component_border_green
        if (showsIcon) {
            this.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                    R.drawable.tick, 0)
        }
    } else {
        this.tag = R.drawable.on_error_component_border_pink
        this.backgroundResource = R.drawable.on_error_component_border_pink
        if (showsIcon) {
            this.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                    R.drawable.ic_cross, 0)
        }
    }
}

/**
 * Whitespace-only input yields an empty string.
 */
val EditText.textValue get() = this.text.toString().trim()

fun EditText.addValidator(isLastFieldOfForm: Boolean = false,
                                   validateImmediate: Boolean = false,
                                   nextFieldFocus: EditText? = null,
                                   currentFieldValidator: () -> Unit,
                                   pairedFieldValidator: (() -> Unit)? = null
) {
    // Both listeners capture this flag, and nothing resets it once true, so per-edit validation
    // starts only after the user has left the field once.
    var fieldFocus = false
    this.setOnFocusChangeListener { _, hasFocus ->
        if (!hasFocus) {
            if (fieldFocus == false) fieldFocus = true
        }
        // After the first blur this runs on any focus change, gain or loss; with validateImmediate
        // the validator can run twice in one event.
        if (fieldFocus) currentFieldValidator()
        if (validateImmediate) currentFieldValidator()
    }
    this.addTextChangedListener(object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            if (fieldFocus) {
                currentFieldValidator()
                if (pairedFieldValidator !== null) pairedFieldValidator?.invoke()
            }
            if (validateImmediate) currentFieldValidator()
        }
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }
    })
    // Action ids 0 to 7 span IME_ACTION_UNSPECIFIED through IME_ACTION_PREVIOUS, so Done, Next,
    // Go, Search and Send all validate, move focus and, on the last field, close the keyboard.
    this.onEditorAction { view, actionId, keyEvent ->
        when (actionId) {
            in 0 .. 7 -> {
                currentFieldValidator()
                if (pairedFieldValidator !== null) pairedFieldValidator?.invoke()
                nextFieldFocus?.requestFocus()
                if (isLastFieldOfForm) {
                    view?.hideKeyboard()
                    view?.clearFocus()
                }
            }
            else -> {
                // Other ids, such as custom actions, are only logged.
                Log.v("SINGLE_INPUT", "UNSPECIFIED ACTION")
            }
        }
    }
}

fun EditText.focusNow() {
    this.requestFocus()
    val imm = this.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    // SHOW_IMPLICIT is only a hint, so the keyboard may stay closed if the view did not actually
    // gain focus.
    imm.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
}
