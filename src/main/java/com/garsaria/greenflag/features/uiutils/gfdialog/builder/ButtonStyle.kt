/*
 * Button looks that the dialog builder maps to background drawables; BORDERED_BLACK also gets
 * white text.
 */
package com.garsaria.greenflag.features.uiutils.gfdialog.builder

enum class ButtonStyle {
    GREEN,
    WHITE,
    BORDERED_BLACK
}
