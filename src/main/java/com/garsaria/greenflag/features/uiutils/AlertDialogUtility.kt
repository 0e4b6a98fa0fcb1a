/*
 * Keeps a tag, a mutable integer state and a nullable AlertDialog.Builder in a process-wide
 * singleton shared by every caller, plus three methods, two taking an activity, title, message and
 * a cancel flag defaulting to false.
 */
package com.garsaria.greenflag.features.uiutils

import android.app.Activity
import android.app.AlertDialog

object AlertDialogUtility {
    val TAG = "AlertDialogUtility"
    var appState = 0
    var alertDialogBuilder: AlertDialog.Builder? = null

    fun showRateAppDialogBox(
        activity: Activity,
        title: String,
        message: String,
        cancelable: Boolean = false
    ) {
    }

    fun cleanUI() {
    }

    fun showVersionUpdateAlertDialog(
        activity: Activity,
        title: String,
        message: String,
        cancelable: Boolean = false
    ) {
    }



}
