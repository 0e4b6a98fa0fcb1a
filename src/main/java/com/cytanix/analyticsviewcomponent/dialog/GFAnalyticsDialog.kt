/*
 * A GFUIDialog that tracks its analytics page each time it resumes, handles link taps in its text,
 * and writes parentScreenName back as the current page when it stops. Page tracking only happens
 * when page was set before showing, and parentScreenName is written even when it is null.
 */
package com.cytanix.analyticsviewcomponent.dialog

import com.fullstory.FS
import com.cytanix.segment.GFAnalyticsPage
import com.cytanix.segment.SegmentAnalyticsManager
import com.cytanix.uikit.uidialog.GFUIDialog

class GFAnalyticsDialog : GFUIDialog() {

    var page: GFAnalyticsPage? = null
    var parentScreenName: GFAnalyticsPage? = null

    fun analyticsPage(page: GFAnalyticsPage): GFAnalyticsDialog {
        this.page = page

        return this
    }

    override fun onResume() {
        super.onResume()
        page?.also {
            SegmentAnalyticsManager.trackPage(it)
        }
        configureContentAction()
    }

    private fun configureContentAction() {
        mTvDialogContent.onLinkTapped = { linkText: String, url: String ->
            if (url == "app://call-999/") {
                GFAnalyticsDialogAction.callGreenFlagTeam(requireActivity(), GFTeam.UK_EMERGENCY)
            } else {
                FS.log_v("GFDialogAction", "NotSupported")
            }
        }
    }

    override fun onStop() {
        super.onStop()

        SegmentAnalyticsManager.currentPage = parentScreenName
    }
}
