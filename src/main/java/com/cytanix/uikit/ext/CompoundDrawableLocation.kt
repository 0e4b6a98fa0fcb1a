/*
 * Names the four sides where TextView.setDrawable can place a compound drawable.
 */
package com.cytanix.uikit.ext

enum class CompoundDrawableLocation {
  START, TOP, END, BOTTOM
}
