/*
 * Implements the compose Analytics interface by forwarding to SegmentAnalyticsManager. Screens
 * become page tracks, and taps become ObjectTapped events tagged as a button or a radio button.
 */
package com.cytanix.segment

import com.cytanix.gfcompose.ui.Analytics

class SegmentAnalytics : Analytics {

    override fun logScreen(analyticsPage: Any) {
        // Any value that is not a GFAnalyticsPage is dropped without logging.
        if (analyticsPage is GFAnalyticsPage) {
            SegmentAnalyticsManager.trackPage(analyticsPage)
        }
    }

    override fun logButtonClicked(label: String) {
        SegmentAnalyticsManager.trackEvent(
            event = GFAnalyticsEventType.ObjectTapped,
            objectText = label,
            objectType = GFAnalyticsComponentType.BUTTON
        )
    }

    override fun logRadioButtonClicked(option: String) {
        SegmentAnalyticsManager.trackEvent(
            event = GFAnalyticsEventType.ObjectTapped,
            objectText = option,
            objectType = GFAnalyticsComponentType.RADIO_BUTTON
        )
    }
}
