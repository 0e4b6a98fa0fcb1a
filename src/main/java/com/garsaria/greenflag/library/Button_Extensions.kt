/*
 * Restyles a Button as a selected or unselected radio option. It swaps the background, the left
 * radio icon and the text colour together, and records the state in isSelected.
 */
package com.garsaria.greenflag.library

import android.graphics.Color
import android.widget.Button

import com.garsaria.greenflag.ui.R

import org.jetbrains.anko.backgroundResource
import org.jetbrains.anko.textColor

fun Button.setSelectedWithStyle(selected: Boolean, style: ButtonStyle) {
    if (selected) {
        backgroundResource = R.drawable.selector_button_animation
        setCompoundDrawablesWithIntrinsicBounds(this.resources.getDrawable(R.drawable.radiobutton_filled_enabled), null, null, null)
        textColor = Color.BLACK
    } else {
        backgroundResource = R.drawable.dark_box_light_border
        setCompoundDrawablesWithIntrinsicBounds(this.resources.getDrawable(R.drawable.radiobutton_empty_enabled), null, null, null)
        textColor = Color.WHITE
    }
    // The left padding of 30 is raw pixels, not dp, and is reset on every call whatever the state.
    setPadding(30, 0, 0, 0)
    isSelected = selected
}
