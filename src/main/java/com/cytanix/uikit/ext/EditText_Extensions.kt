/*
 * Extensions that read EditText contents, set validation visuals on the kit's input fields, and
 * wire validators to focus, text and IME events. The readers return trimmed text or null. The
 * state setters map a boolean onto GFInputStyleState values. addValidator is the central piece: it
 * keeps one captured flag, shared by three listeners, that decides when a validator runs and when
 * the paired validator and the next field's focus are triggered.
 */
package com.cytanix.uikit.ext

import android.text.Editable
import android.text.TextWatcher
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import com.fullstory.FS
import com.cytanix.uikit.R
import com.cytanix.uikit.datepicker.inputfieldwidget.GFUIDateEditTextField
import com.cytanix.uikit.edittext.GFEditTextField
import com.cytanix.uikit.enums.GFInputStyleState

val EditText.textValue get() = this.text.toString().trim()

/**
 * The emptiness check runs before trimming, so whitespace-only input returns an empty string
 * rather than null.
 */
val EditText?.textValueOrNull get() = if (this == null || this.text.toString().isEmpty()) null else this.text.toString().trim()

/**
 * A non-empty value that is not a valid integer, such as "12a", makes toInt throw
 * NumberFormatException instead of returning null.
 */
val EditText?.textValueToInt
  get() = if (this == null || this.text.toString()
      .isEmpty()
  ) null else this.text.toString().trim().toInt()

val EditText?.notEmpty get() = this != null && this.text.toString().isNotEmpty()
fun EditText?.isEmpty() = this == null || this.text.toString().isEmpty()

/**
 * Generic fields show success or error without an icon, while the email and password variants
 * below show a tick or a cross.
 */
fun GFEditTextField.setFieldState(valid: Boolean) {
  if (valid) {
    this.state = GFInputStyleState.SUCCESS_WITHOUT_TICK
  } else {
    this.state = GFInputStyleState.ERROR_WITHOUT_CROSS
  }
}

fun GFEditTextField.setEmailFieldState(valid: Boolean) {
  if (valid) {
    this.state = GFInputStyleState.SUCCESS_WITH_TICK
  } else {
    this.state = GFInputStyleState.ERROR_WITH_CROSS
  }
}

fun GFEditTextField.setPasswordFieldState(valid: Boolean) {
  if (valid) {
    this.state = GFInputStyleState.SUCCESS_WITH_TICK
  } else {
    this.state = GFInputStyleState.ERROR_WITH_CROSS
  }
}

/**
 * These checks count characters only, so "00" or "99" pass as a valid day and a null field is
 * invalid.
 */
fun GFUIDateEditTextField?.isDayFieldValid() = this?.text?.toString()?.length == 2
fun GFUIDateEditTextField?.isMonthFieldValid() = this?.text?.toString()?.length == 2
fun GFUIDateEditTextField?.isYearFieldValid() = this?.text?.toString()?.length == 4

/**
 * The tag stores the same drawable id as the background, so other code can read back which state
 * was applied; the end icon is set only when showsIcon is true.
 */
fun EditText.setValid(valid: Boolean, showsIcon: Boolean = true) {
  if (valid) {
    this.tag = R.drawable.on_success_component_border_green
    this.setBackgroundResource(R.drawable.on_success_component_border_green)
    if (showsIcon) {
      this.setCompoundDrawablesWithIntrinsicBounds(
        0,
        0,
        R.drawable.tick,
        0
      )
    }
  } else {
    this.tag = R.drawable.on_error_component_border_pink
    this.setBackgroundResource(R.drawable.on_error_component_border_pink)

    if (showsIcon) {
      this.setCompoundDrawablesWithIntrinsicBounds(
        0,
        0,
        R.drawable.ic_cross,
        0
      )
    }
  }
}

/**
 * Every listener set here replaces any focus or editor-action listener already on the field, but
 * the text watcher is added alongside existing ones.
 */
fun EditText.addValidator(
  isLastFieldOfForm: Boolean = false,
  validateImmediate: Boolean = false,
  nextFieldFocus: EditText? = null,
  currentFieldValidator: () -> Unit,
  pairedFieldValidator: (() -> Unit)? = null
) {
  // Starts false so the field is not validated before the user has left it once; it is captured
  // and shared by all three listeners.
  var fieldFocus = false
  // The first focus loss sets the flag for good, and from then on every focus gain or loss runs
  // the validator; with validateImmediate also set, it runs twice.
  this.setOnFocusChangeListener { v, hasFocus ->
    if (!hasFocus && !fieldFocus) {
      fieldFocus = true
    }
    if (fieldFocus) {
      currentFieldValidator()
    }
    if (validateImmediate) currentFieldValidator()
  }
  this.addTextChangedListener(object : TextWatcher {
    override fun afterTextChanged(s: Editable?) {
      // The paired validator runs on edits only after the first blur, for example to recheck a
      // confirmation field against this one.
      if (fieldFocus) {
        currentFieldValidator()
        pairedFieldValidator?.let { it() }
      }
      if (validateImmediate) currentFieldValidator()
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
  })
  this.setOnEditorActionListener { v, actionId, event ->
    when (actionId) {
      // Any of these IME actions validates, moves focus to nextFieldFocus if one was given, and on
      // the last field hides the keyboard and drops focus.
      EditorInfo.IME_ACTION_NONE,
      EditorInfo.IME_ACTION_UNSPECIFIED,
      EditorInfo.IME_ACTION_NEXT,
      EditorInfo.IME_ACTION_GO,
      EditorInfo.IME_ACTION_DONE,
      EditorInfo.IME_ACTION_SEARCH,
      EditorInfo.IME_ACTION_SEND,
      EditorInfo.IME_ACTION_PREVIOUS -> {
        currentFieldValidator()
        pairedFieldValidator?.let { it() }
        nextFieldFocus?.requestFocus()
        if (isLastFieldOfForm) {
          v?.hideKeyboard()
          v?.clearFocus()
        }
      }
      else -> {
        FS.log_v("SINGLE_INPUT", "UNSPECIFIED ACTION")
      }
    }
    // Returning false leaves the action unconsumed, so the system's default IME handling still
    // runs.
    return@setOnEditorActionListener false
  }
}
