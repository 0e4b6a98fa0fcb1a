package com.garsaria.greenflag.ui.presentation.customviews.button

/**
 * Enum of the GFUIButton styles
 */
enum class GFButtonStyle {
    /**
     * Each constant only names a style; no values are attached here.
     */
    GREEN,
    WHITE,
    BORDERED_BLACK,
    YELLOW
}
