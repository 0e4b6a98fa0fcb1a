/*
 * Defines the fully opaque ARGB palette from which Theme.kt builds its light and dark color
 * schemes.
 */
package com.cytanix.gfcompose.ui.theme

import androidx.compose.ui.graphics.Color

// Core palette
val GfGreen = Color(0xFF70ED5B)        // Primary green
val GfGreenDark = Color(0xFF0A8506)
val GfAmber = Color(0xFFFFD300)        // Accent amber
val GfRed = Color(0xFFCD3A3A)          // Error
val GfPurple = Color(0xFF694091)
val GfBlack = Color(0xFF000000)
val GfGreyDark = Color(0xFF1B1D1B)
val GfGreyMid = Color(0xFF262626)
val GfGreyLight = Color(0xFFA9A9A9)
val GfGreyLightest = Color(0xFFF7F5F0)
val GfCream = Color(0xFFFCFBF6)
val GfWhite = Color(0xFFFFFFFF)
