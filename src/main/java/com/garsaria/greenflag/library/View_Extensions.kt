/*
 * Extends View with keyboard handling, margin setting, a click listener that blocks repeat clicks,
 * and a lowercase text reader.
 */
package com.garsaria.greenflag.library

import android.content.Context
import android.graphics.Rect
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.RadioButton
import android.widget.TextView
import com.garsaria.greenflag.features.customviews.button.GFButtonClickListener
import org.jetbrains.anko.sdk27.coroutines.onClick

fun View.hideKeyboard() {
    val imm: InputMethodManager? = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
    imm?.hideSoftInputFromWindow(windowToken, 0)
}

fun View.keyboardDidChangeVisibilityListener(completion: (Boolean) -> Unit) {
    // The listener is never removed, so it runs on every layout pass for the life of the tree.
    viewTreeObserver.addOnGlobalLayoutListener {
        val rect = Rect()
        getWindowVisibleDisplayFrame(rect)
        val screenHeight = rootView.height
        // For example, a root height of 2000 with a visible frame bottom of 1200 gives 800, which
        // is above 300, so the result is true.
        val keypadHeight = screenHeight - rect.bottom
        // Keyboard is treated as visible when it covers more than 15% of the root view
        completion.invoke((keypadHeight > screenHeight * .15))
    }
}

fun View.setHidesKeyboardOnTap() {
    onClick { hideKeyboard() }
}

fun View.onGFClickListener(onSafeClick: (View) -> Unit) {
    // The view is disabled before the callback runs, which blocks a second tap until it is enabled
    // again.
    this.setOnClickListener(GFButtonClickListener(onSafeClick = { view: View ->
        view.isEnabled = false
        onSafeClick(view)
        Handler().postDelayed({
            // Posted on the creating thread's looper, this enables the view again after 1000 ms.
            view.isEnabled = true
        }, 1000)
    }))
}

fun View.setMargin(leftMargin: Int = 0, topMargin: Int = 0,rightMargin: Int = 0, bottomMargin: Int = 0) {
    val layoutParam = layoutParams as? ViewGroup.MarginLayoutParams
    layoutParam?.setMargins(leftMargin, topMargin, rightMargin, bottomMargin)
    // The params are assigned back so that the view requests a new layout. Views whose params are
    // not MarginLayoutParams keep their margins.
    if (layoutParam != null) {
        this.layoutParams = layoutParam
    }
}

val View.textValueTrimLowerCase: String
    get() {
        // Button comes before TextView and RadioButton, so a RadioButton matches the Button
        // branch. Views without text get the fixed string.
        return when(this){
            is Button->{this.text.toString().trim().lowercase()}
            is TextView->{this.text.toString().trim().lowercase()}
            is RadioButton->{this.text.toString().trim().lowercase()}
            else->{
                "component not declared"
            }
        }
    }
