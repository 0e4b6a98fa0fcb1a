package com.garsaria.greenflag.common.helper

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

object ActivityHelper {

    /**
     * Hides the soft keyboard from the view that has the focus, or from the window's root view.
     */
    fun hideKeyboard(activity: Activity) {
        val view: View = activity.currentFocus ?: View(activity)
        val inputMethodManager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
    }
}
