package com.cytanix.uikit.systembars.navigationbar

import android.app.Activity
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.core.view.WindowInsetsControllerCompat
import com.cytanix.uikit.systembars.isLightColor

fun Activity.setNavigationBarColor(@ColorRes id: Int) {
    setNavigationBarColorInt(this, getColor(id))
}

/**
 * The light appearance means dark icons. Deriving it from the same colour keeps the bar icons
 * readable on whatever colour was set.
 */
private fun setNavigationBarColorInt(activity: Activity, @ColorInt color: Int) {
    val window = activity.window

    // First, set the colour
    window.navigationBarColor = color

    // Then we need to check the color and set the light appearance depending on the color
    WindowInsetsControllerCompat(window, window.decorView)
        .setAppearanceLightNavigationBars(isLightColor(color))
}
