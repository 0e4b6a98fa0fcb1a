/*
 * Sets or clears a TextView's compound drawables, sizing each to its intrinsic bounds.
 */
package com.garsaria.greenflag.library

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.TextView
import androidx.annotation.DrawableRes

fun TextView.setDrawables(start: Drawable?,
                      top: Drawable?,
                      end: Drawable?,
                      bottom: Drawable?) {
    // The relative setter places start and end by layout direction, so they swap sides in RTL
    // layouts.
    setCompoundDrawablesRelativeWithIntrinsicBounds(start, top, end, bottom)
}

fun TextView.setDrawableRight(context: Context,
                          @DrawableRes end: Int) {
    // Only the end slot is filled, so this also removes any start, top or bottom drawable.
    setCompoundDrawablesRelativeWithIntrinsicBounds(null,
        null,
        context.getDrawable(end),
        null)
}

fun TextView.clearDrawables() {
    setCompoundDrawablesRelativeWithIntrinsicBounds(null,
        null,
        null,
        null)
}
