package com.cytanix.uikit.systembars

import android.content.Context
import android.graphics.Color
import android.util.TypedValue
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.core.graphics.ColorUtils

/**
 * References are resolved, so data holds the final colour value. If the theme lacks the attribute,
 * data stays 0.
 */
fun Context.getThemeColor(@AttrRes resId: Int): Int {
    val typedValue = TypedValue()
    theme.resolveAttribute(resId, typedValue, true)
    return typedValue.data
}

/**
 * Determines if a given [Color] is perceived to be "light" or "dark". From this you could determine
 * if content should be light or dark in colour.
 */
internal fun isLightColor(@ColorInt color: Int): Boolean {
    // A colour counts as light when black contrasts with it more than white does. For example, on
    // white, black gives 21:1 and white gives 1:1, so the result is light.
    val contrastWhite = ColorUtils.calculateContrast(Color.BLACK, color)
    val contrastBlack = ColorUtils.calculateContrast(Color.WHITE, color)

    return contrastWhite > contrastBlack
}
