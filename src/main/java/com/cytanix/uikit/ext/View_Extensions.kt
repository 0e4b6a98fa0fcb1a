package com.cytanix.uikit.ext

import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.RadioButton
import android.widget.ScrollView
import android.widget.TextView

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import java.util.Locale
import kotlin.math.abs

/**
 * The keyboard closes before the action runs. A null action only closes the keyboard.
 */
fun View.setHidesKeyboardOnTap(action: (() -> Unit)?) =
    setOnClickListener {
        it.closeSoftKeyboard()
        action?.invoke()
    }

/**
 * Every side not passed defaults to 0, so its existing margin is cleared.
 */
fun View.setMargin(leftMargin: Int = 0, topMargin: Int = 0, rightMargin: Int = 0, bottomMargin: Int = 0) {
    layoutParams = (layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
        setMargins(leftMargin, topMargin, rightMargin, bottomMargin)
    }
}

fun ScrollView.pageSetupListener() {
    // Each call adds another listener, which runs on every layout pass.
    viewTreeObserver.addOnGlobalLayoutListener {
        // Check if the keyboard is visible
        val r = Rect()
        this.getWindowVisibleDisplayFrame(r)
        val screenHeight: Int = this.rootView.height
        // Example: a 2000 px root with a 1400 px visible frame gives keypadHeight 600, which is
        // above both thresholds.
        val keypadHeight = abs(screenHeight - (r.bottom - r.top))
        if (keypadHeight > 200) { // if more than 200 pixels, it's probably a keyboard...
            this.fullScroll(ScrollView.FOCUS_UP)
        }
    }
}

fun ScrollView.setupKeyboardListener() {
    viewTreeObserver.addOnGlobalLayoutListener {
        // Check if the keyboard is visible
        val r = Rect()
        this.getWindowVisibleDisplayFrame(r)
        val screenHeight: Int = this.rootView.height
        val keypadHeight = abs(screenHeight - (r.bottom - r.top))
        if (keypadHeight > 100) { // if more than 100 pixels, it's probably a keyboard...
            this.onKeyboardShow()
        }
    }
}

private fun ScrollView.onKeyboardShow() {
    scrollToBottomWithoutFocusChange()
}

fun ScrollView.scrollToBottomWithoutFocusChange() {
  val lastChild = getChildAt(childCount - 1)
  val bottom = lastChild.bottom + paddingBottom
  // Distance from the visible bottom to the content bottom. For example, bottom 1500, scrollY 200
  // and height 1000 give 300.
  val delta = bottom - (scrollY + height)
  smoothScrollBy(0, delta)
}

/**
 * Nothing happens when there is no context or input method service.
 */
fun View.closeSoftKeyboard() {
    (context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)?.hideSoftInputFromWindow(this.windowToken, 0)
}

fun View.sendBroadcast(intentName: String, bundleName: String, objectText: String) {
    val intent = Intent(intentName)
    val bundle = Bundle()
    // Receivers read the text under "object_text" inside the bundle named bundleName.
    bundle.putString("object_text", objectText)
    intent.putExtra(bundleName, bundle)
    LocalBroadcastManager.getInstance(this.context).sendBroadcast(intent)
}

/**
 * Views of any other type yield the literal text "component not declared".
 */
val View.textValueTrimLowerCase : String
    get() = when (this) {
        is Button -> this.text.toString().trim().lowercase(Locale.ROOT)
        is TextView -> this.text.toString().trim().lowercase(Locale.ROOT)
        is RadioButton -> this.text.toString().trim().lowercase(Locale.ROOT)
        else -> "component not declared"
    }
