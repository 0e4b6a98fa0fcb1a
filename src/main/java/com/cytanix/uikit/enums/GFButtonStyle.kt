/*
 * The visual styles a kit button can be drawn with.
 */
package com.cytanix.uikit.enums

enum class GFButtonStyle {
    GREEN,
    YELLOW,
    WHITE,
    BORDERED_BLACK,
    BORDERED_GRAY,
    CORNERED_GREEN
}
