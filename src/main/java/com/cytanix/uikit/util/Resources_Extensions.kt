/*
 * Returns a dimension resource in dp: its pixel size divided by the display density.
 */
package com.cytanix.uikit.util

import android.content.res.Resources

fun Resources.getDimensionWithDensity(id: Int): Float = getDimension(id) / displayMetrics.density
