/*
 * Context helpers that open a private SharedPreferences file by name and convert dp to whole
 * pixels, giving 0 when the context is null.
 */
package com.cytanix.uikit.ext

import android.content.Context
import android.content.SharedPreferences
import android.util.DisplayMetrics

fun Context.defaultSharedPreferences(name: String): SharedPreferences =
  this.getSharedPreferences(name, Context.MODE_PRIVATE)

fun Context?.convertDpToPixel(dp: Float): Int {
  if (this != null) {
    val resources = this.resources
    val metrics = resources.displayMetrics
    // Scales by densityDpi over 160; for example, 16dp at 480 dpi gives 16 * 3 = 48, and toInt
    // drops any fraction.
    return (dp * (metrics.densityDpi.toFloat() / DisplayMetrics.DENSITY_DEFAULT)).toInt()
  }
  return 0
}
