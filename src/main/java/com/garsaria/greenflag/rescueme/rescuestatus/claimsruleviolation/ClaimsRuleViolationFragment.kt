/*
 * Tracks an analytics page view each time this info screen resumes. The GFInfoFragment base class
 * gets the navigation title, style, title, content and buttons unchanged.
 */
package com.garsaria.greenflag.rescueme.rescuestatus.claimsruleviolation

import com.cytanix.segment.GFAnalyticsPage
import com.cytanix.segment.SegmentAnalyticsManager
import com.cytanix.uikit.fragment.GFInfoFragment
import com.cytanix.uikit.fragment.Style
import com.cytanix.uikit.uibutton.GFUIButton

class ClaimsRuleViolationFragment(
    navigationTitle: String,
    style: Style,
    title: String,
    content: String,
    buttons: List<GFUIButton>,
    val page: GFAnalyticsPage
) : GFInfoFragment(navigationTitle, style, title, content, buttons) {

   override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning to this screen records the page again, not only its
        // first display.
        SegmentAnalyticsManager.trackPage(page)
    }
}
