/*
 * Builds and shows a confirmation popup for cancelling a rescue request on top of the given
 * activity. The cancel button closes the popup, sets the current analytics page to the cancelled
 * page and starts RescueCancelledActivity for a result. The go-back button only dismisses the
 * popup. The parent page passed in becomes the popup's parent screen, and the popup reports itself
 * as the cancel-request popup page.
 */
package com.cytanix.rescuemebase.cancelrescue.presenter

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.cytanix.analyticsviewcomponent.dialog.GFAnalyticsDialog
import com.cytanix.analyticsviewcomponent.dialog.GFAnalyticsDialogButton
import com.cytanix.rescuemebase.R
import com.cytanix.rescuemebase.cancelrescue.activity.RescueCancelledActivity
import com.cytanix.rescuemebase.navigation.GFRescueMeNavigationCode
import com.cytanix.segment.GFAnalyticsPage
import com.cytanix.segment.SegmentAnalyticsManager
import com.cytanix.uikit.enums.GFButtonStyle

class RescueMeCancelPresenter(private val mActivity: FragmentActivity, private val parentPage: GFAnalyticsPage?) {
    fun showCancelRescueDialog() {
        val gfAnalyticsDialog = GFAnalyticsDialog()
        // The current page is set before the launch, so it already reads as cancelled when the new
        // screen opens. The result comes back to mActivity under the RESCUE_QUESTION_ACTIVITY
        // request code.
        val cancelRescue = {
            SegmentAnalyticsManager.currentPage = GFAnalyticsPage.rescueMeRequestCancelled
            mActivity.startActivityForResult(Intent(mActivity, RescueCancelledActivity::class.java), GFRescueMeNavigationCode.RESCUE_QUESTION_ACTIVITY)
        }
        val goBack = {
            gfAnalyticsDialog.dismiss()
        }
        val header = mActivity.getString(R.string.rescue_cancel_header)
        val content = mActivity.getString(R.string.rescue_cancel_content)
        val cancelButton = GFAnalyticsDialogButton(mActivity.getString(R.string.rescue_cancel_button_label),
                null, null,
                GFButtonStyle.YELLOW, { gfAnalyticsDialog.closeDialog(); cancelRescue() })
        val goBackButton = GFAnalyticsDialogButton(mActivity.getString(R.string.rescue_cancel_go_back_button_label),
                null, null,
                GFButtonStyle.BORDERED_BLACK, { goBack() })

        gfAnalyticsDialog.parentScreenName = parentPage
        gfAnalyticsDialog.analyticsPage(GFAnalyticsPage.rescueMeCancelRequestPopup)
        gfAnalyticsDialog.addHeader(header)
        gfAnalyticsDialog.addContent(listOf(content))
        gfAnalyticsDialog.addButtons(listOf(cancelButton, goBackButton), 1)
        // Passes false, so the popup is not set as cancellable.
        gfAnalyticsDialog.isCancellable(false)
        gfAnalyticsDialog.show(mActivity.supportFragmentManager, "")
    }
}
