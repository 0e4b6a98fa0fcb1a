/*
 * Supplies Analytics through a static CompositionLocal that falls back to DefaultAnalytics, and
 * logs a screen once on entry.
 */
@file:JvmName("AnalyticsKt")

package com.cytanix.gfcompose.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf

val LocalAnalytics: ProvidableCompositionLocal<Analytics> = staticCompositionLocalOf<Analytics> { DefaultAnalytics }

@Composable
fun ScreenAnalyticsTracker(analyticsPage: Any) {
    val analytics = LocalAnalytics.current
    // Keyed on Unit, the effect runs once per entry into composition, not again on recomposition.
    LaunchedEffect(Unit) {
        analytics.logScreen(analyticsPage)
    }
}
