package com.cytanix.mygarage.ui.compose

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.cytanix.segment.GFAnalyticsPage

/**
 * Supplies a new observable Compose state for the analytics page that starts at null, with a
 * separate instance for each call.
 */
internal object ScreenNameFactory : () -> MutableState<GFAnalyticsPage?> {
    override fun invoke(): MutableState<GFAnalyticsPage?> =
        mutableStateOf(null)
}
