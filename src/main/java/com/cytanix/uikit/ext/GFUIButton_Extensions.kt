/*
 * Applies a GFButtonStyle to a GFUIButton by setting three things together: a text appearance, a
 * background selector drawable and a text color. Each branch sets all three, so changing styles
 * fully replaces the previous look.
 */
package com.cytanix.uikit.ext

import com.cytanix.uikit.R
import com.cytanix.uikit.enums.GFButtonStyle
import com.cytanix.uikit.uibutton.GFUIButton

fun GFUIButton.setStyle(buttonStyle: GFButtonStyle) {
    // Every branch calls setTextColor after setTextAppearance, so the explicit color overrides any
    // color the style sets.
    when (buttonStyle) {
        GFButtonStyle.GREEN -> {
            this.setTextAppearance(R.style.GF_Button_Green)
            this.setBackgroundResource(R.drawable.button_green_background_selector)
            this.setTextColor(this.context.getColor(R.color.gf_black))
        }
        GFButtonStyle.YELLOW -> {
            this.setTextAppearance(R.style.GF_Button_Yellow)
            this.setBackgroundResource(R.drawable.button_yellow_background_selector)
            this.setTextColor(this.context.getColor(R.color.gf_black))
        }
        GFButtonStyle.WHITE -> {
            this.setTextAppearance(R.style.GF_Button_White)
            this.setBackgroundResource(R.drawable.button_white_background_selector)
            this.setTextColor(this.context.getColor(R.color.gf_black))
        }
        // The two bordered styles use white text and the others black, which the color call keeps
        // consistent with each background.
        GFButtonStyle.BORDERED_BLACK -> {
            this.setTextAppearance(R.style.GF_Button_Black)
            this.setBackgroundResource(R.drawable.button_black_background_selector)
            this.setTextColor(this.context.getColor(R.color.gf_white))
        }
        GFButtonStyle.BORDERED_GRAY -> {
            this.setTextAppearance(R.style.GF_Button_Gray)
            this.setBackgroundResource(R.drawable.button_gray_background_selector)
            this.setTextColor(this.context.getColor(R.color.gf_white))
        }
        // Reuses the green text style but swaps in the cornered selector, so it differs from GREEN
        // only in background.
        GFButtonStyle.CORNERED_GREEN -> {
            this.setTextAppearance(R.style.GF_Button_Green)
            this.setBackgroundResource(R.drawable.button_cornered_green_background_selector)
            this.setTextColor(this.context.getColor(R.color.gf_black))
        }
    }
}
