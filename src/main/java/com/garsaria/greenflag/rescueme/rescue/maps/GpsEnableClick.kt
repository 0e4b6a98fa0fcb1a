package com.garsaria.greenflag.rescueme.rescue.maps

import android.view.View

import kotlinx.coroutines.CoroutineScope

/**
 * Keeps the fragment rather than its callback, so whichever callback is set at click time is the
 * one invoked.
 */
internal class GpsEnableClick(private val fragment: GPSDeniedFragment) {

    // Click handler for the enable-GPS button: notifies the registered callback, if any
    suspend operator fun invoke(scope: CoroutineScope, button: View) {
        fragment.enableGPSCallback?.invoke()
    }
}
