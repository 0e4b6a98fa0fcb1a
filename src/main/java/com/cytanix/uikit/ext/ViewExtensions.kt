package com.cytanix.uikit.ext

import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.ScrollView
import android.widget.TextView

import androidx.localbroadcastmanager.content.LocalBroadcastManager

/**
 * Keyboard counts as open when it covers more than this share of the root view height; a 2000 px
 * root view gives a 300 px threshold.
 */
private const val SCREEN_HEIGHT_FACTOR = 0.15

/**
 * This method is closing the keyboard, if it's open.
 */
fun View.closeSoftKeyboard() {
    (context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)?.hideSoftInputFromWindow(windowToken, 0)
}

/**
 * This method is hiding the keyboard, if it's open.
 */
fun View.hideKeyboard() {
    (context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)?.hideSoftInputFromWindow(windowToken, 0)
}

/**
 * Use this to detect if software keyboard is open; the screen height factor 0.15 will provide an approximate value with a bit of error margin.
 *
 * @param completion Is a lambda function that add the value of true when keyboard is detected open or false if is closed.
 */
fun View.keyboardDidChangeVisibilityListener(completion: (Boolean) -> Unit) {

    // The listener is never removed and runs on every layout pass, so completion can receive the
    // same value many times in a row.
    viewTreeObserver.addOnGlobalLayoutListener {
        val rect = Rect()
        getWindowVisibleDisplayFrame(rect)
        val screenHeight = rootView.height
        // Everything below the visible frame counts here, so a navigation bar adds to this height
        // too.
        val keyboardHeight = screenHeight - rect.bottom

        if (keyboardHeight > screenHeight * SCREEN_HEIGHT_FACTOR) {
            // Keyboard is open
            completion(true)
        } else {
            completion(false)
        }
    }
}

/**
 * This method is closing the keyboard when user tap/click outside an editText field.
 */
fun View.setHidesKeyboardOnTap() {
    this.setOnClickListener { this.hideKeyboard() }
}

/**
 * This method is closing the keyboard when user tap/click outside an editText field.
 */
fun View.setHidesKeyboardOnTap(action: (() -> Unit)?) {
    this.setOnClickListener {
        it.closeSoftKeyboard()
        action?.invoke()
    }
}

fun View.setMargin(
    leftMargin: Int = 0,
    topMargin: Int = 0,
    rightMargin: Int = 0,
    bottomMargin: Int = 0
) {
    // Does nothing when the layout params do not support margins, or when there are none because
    // the view has no parent yet.
    val params = (layoutParams as? ViewGroup.MarginLayoutParams)
    params?.setMargins(leftMargin, topMargin, rightMargin, bottomMargin)
    // Reassigning layoutParams requests a new layout so the new margins take effect.
    params?.let { layoutParams = it }
}

fun ScrollView.pageSetupListener() {
    // Each call adds another listener, which runs on every layout pass.
    viewTreeObserver.addOnGlobalLayoutListener {
        // Check if the keyboard is visible
        val r = Rect()
        this.getWindowVisibleDisplayFrame(r)
        val screenHeight: Int = this.rootView.height
        // Example: a 2000 px root with a 1400 px visible frame gives keypadHeight 600, which is
        // above the 300 px threshold.
        val keypadHeight = Math.abs(screenHeight - (r.bottom - r.top))
        if (keypadHeight > screenHeight * SCREEN_HEIGHT_FACTOR) { // if more than that share of the root, it's probably a keyboard...
            this.fullScroll(ScrollView.FOCUS_UP)
        }
    }
}

fun ScrollView.setupKeyboardListener() {
    viewTreeObserver.addOnGlobalLayoutListener {
        val r = Rect()
        getWindowVisibleDisplayFrame(r)
        val screenHeight = rootView.height

        // r.bottom is the position above soft keypad or device button.
        // If keypad is shown, the r.bottom is smaller than that before.
        val keypadHeight = screenHeight - (r.bottom - r.top)

        // Compares the visible frame's height rather than its bottom, so a status bar also adds to
        // this pixel value. Scrolls again on every layout pass while the value stays over the
        // SCREEN_HEIGHT_FACTOR share of the root view height.
        if (keypadHeight > screenHeight * SCREEN_HEIGHT_FACTOR) { // Threshold for detecting keyboard show
            onKeyboardShow()
        }
    }
}

private fun ScrollView.onKeyboardShow() {
    scrollToBottomWithoutFocusChange()
}

/** Scrolls so that the top of descendant, in this scroll view's coordinates, is at its top. */
fun ScrollView.smoothScrollToTopOf(descendant: View) {
    val rect = Rect()
    descendant.getDrawingRect(rect)
    offsetDescendantRectToMyCoords(descendant, rect)
    smoothScrollTo(0, rect.top)
}

fun ScrollView.scrollToBottomWithoutFocusChange() {
    val lastChild = getChildAt(childCount - 1)
    // delta is the content bottom minus the visible bottom; bottom 1500, scrollY 400 and height
    // 800 gives a 300 px scroll.
    val bottom = lastChild.bottom + paddingBottom
    val delta = bottom - (scrollY + height)
    smoothScrollBy(0, delta)
}

/**
 * This method is used sending a Local Broad Cast
 *
 * @param intentName broadCast name that will be listened by other views
 * @param bundleName The name of the bundle Object is used as key
 * @param objectText Value of your data string/text that will be inserted
 */
fun View.sendBroadcast(intentName: String, bundleName: String, objectText: String) {
    val i = Intent(intentName)
    val b = Bundle()
    // The value always goes under the key "object_text" inside a nested bundle, so receivers read
    // bundleName first and then that key.
    b.putString("object_text", objectText)
    i.putExtra(bundleName, b)
    LocalBroadcastManager.getInstance(this.context).sendBroadcast(i)
}

/**
 * This variable allows to get the text value from TEXT and BUTTON components, in small letters and without surrounding whitespace
 */
val View.textValueTrimLowerCase: String
    get() {
        // Views that are not text views get this fixed string, never null.
        return when (this) {
            is TextView -> {
                (this as TextView).text.toString().trim().lowercase()
            }
            is Button -> {
                (this as Button).text.toString().trim().lowercase()
            }
            else -> {
                "component not declared"
            }
        }
    }
