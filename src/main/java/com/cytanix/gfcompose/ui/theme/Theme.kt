/*
 * Chooses the dark or light Material 3 color scheme built from the shared palette, recolors the
 * hosting activity's status bar to match, and wraps content in MaterialTheme with the app
 * Typography. The choice follows the system dark setting unless the caller passes darkTheme.
 */
package com.cytanix.gfcompose.ui.theme

import android.app.Activity
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalView
import androidx.core.view.WindowCompat

private val DarkColorScheme = darkColorScheme(
    primary             = GfGreen,
    onPrimary           = GfGreyMid,
    secondary           = GfAmber,
    onSecondary         = GfGreyMid,
    background          = GfGreyDark,
    surface             = GfGreyMid,
    onSurface           = GfWhite,
    onSurfaceVariant    = GfGreen,
    inverseSurface      = GfWhite,
    inverseOnSurface    = GfGreyMid,
    error               = GfRed
)

/**
 * Only primary, secondary, background and surface and the first two's on-colors are set, so
 * onSurface, error and every other role keep the lightColorScheme defaults.
 */
private val LightColorScheme = lightColorScheme(
    primary             = GfGreen,
    onPrimary           = GfGreyMid,
    secondary           = GfAmber,
    onSecondary         = GfGreyMid,
    background          = GfCream,
    surface             = GfGreyLightest
)

@Composable
fun GreenFlagTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    content: @Composable () -> Unit
) {
    val colorScheme = if (darkTheme) DarkColorScheme else LightColorScheme
    val view = LocalView.current
    // Previews run in edit mode without a hosting Activity, so the window change is skipped there;
    // elsewhere the cast requires the view's context to be an Activity.
    if (!view.isInEditMode) {
        // SideEffect runs after every successful composition, so the status bar follows a change
        // of scheme.
        SideEffect {
            val window = (view.context as Activity).window
            window.statusBarColor = colorScheme.primary.toArgb()
            // Dark status-bar icons are requested in both modes because both schemes use the same
            // bright green primary as the bar color.
            WindowCompat.getInsetsController(window, view).isAppearanceLightStatusBars = true
        }
    }
    MaterialTheme(
        colorScheme = colorScheme,
        typography = Typography,
        content = content
    )
}
