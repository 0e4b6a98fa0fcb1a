/*
 * Distinguishes radio-style buttons from default ones, with no fields or behaviour attached.
 */
package com.garsaria.greenflag.library

enum class ButtonStyle {
    RADIO,
    DEFAULT
}
