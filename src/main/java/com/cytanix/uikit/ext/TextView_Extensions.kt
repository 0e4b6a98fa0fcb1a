/*
 * TextView helpers that show one compound drawable on a chosen side or remove all of them.
 */
package com.cytanix.uikit.ext

import android.content.Context
import android.widget.TextView
import androidx.annotation.DrawableRes
import com.fullstory.FS

/**
 * Each call replaces all four drawables, so only one side shows at a time; START and END follow
 * the layout direction.
 */
fun TextView.setDrawable(context: Context, @DrawableRes resource: Int, location: CompoundDrawableLocation) {
  val drawable = FS.Resources_getDrawable(context, resource)
  when (location) {
    CompoundDrawableLocation.START -> this.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null)
    CompoundDrawableLocation.TOP -> this.setCompoundDrawablesRelativeWithIntrinsicBounds(null, drawable, null, null)
    CompoundDrawableLocation.END -> this.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawable, null)
    CompoundDrawableLocation.BOTTOM -> this.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, drawable)
  }
}

/**
 * Passing null for every side removes all compound drawables, including the icons that setValid
 * adds.
 */
fun TextView.clearDrawables() {
  this.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
}
