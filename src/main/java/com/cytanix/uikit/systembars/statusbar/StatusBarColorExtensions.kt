package com.cytanix.uikit.systembars.statusbar

import android.app.Activity
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.core.view.WindowInsetsControllerCompat
import com.cytanix.uikit.systembars.getThemeColor
import com.cytanix.uikit.systembars.isLightColor

fun Activity.setStatusBarColor(@ColorRes id: Int) {
    setStatusBarColorInt(this, getColor(id))
}

private fun setStatusBarColorInt(activity: Activity, @ColorInt color: Int) {
    val window = activity.window

    // First, set the colour
    window.statusBarColor = color

    // Then we need to check the color and set the light appearance depending on the color
    WindowInsetsControllerCompat(window, window.decorView)
            .setAppearanceLightStatusBars(isLightColor(color))
}

/**
 * Reset the status bar to default appearance, using the theme's `statusBarColor` attribute.
 * The light appearance follows the colour's perceived brightness.
 */
fun Activity.resetStatusBarColor() {
    // The reset reads the theme attribute rather than remembering the previous colour, so a colour
    // set before a delegate started is not restored.
    val statusBarColor = getThemeColor(android.R.attr.statusBarColor)
    setStatusBarColorInt(this, statusBarColor)
}
