/*
 * Turns a view click into running the DialogButton's action, ignoring which view was clicked.
 */
package com.garsaria.greenflag.features.uiutils.gfdialog.fragment

import android.view.View

import com.garsaria.greenflag.features.uiutils.gfdialog.model.DialogButton

internal class ButtonClickHandler(private val btn:DialogButton) {
    operator fun invoke(view: View) {
        btn.invokeAction()
    }
}
