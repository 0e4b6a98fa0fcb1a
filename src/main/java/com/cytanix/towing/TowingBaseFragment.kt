/*
 * Provides towing screens with a shared popup that offers to call a support team or to cancel the
 * rescue. The popup is tagged with an analytics page built from the fragment's current page and
 * the team's name. The cancel button and any subclass can reuse cancelRescueAction, which records
 * the cancelled page and then opens RescueCancelledActivity.
 */
package com.cytanix.towing

import android.content.Intent
import com.cytanix.analyticsviewcomponent.GFAnalyticsFragment
import com.cytanix.analyticsviewcomponent.dialog.GFAnalyticsDialogAction
import com.cytanix.analyticsviewcomponent.dialog.GFAnalyticsDialogButton
import com.cytanix.analyticsviewcomponent.dialog.GFTeam
import com.cytanix.rescuemebase.cancelrescue.activity.RescueCancelledActivity
import com.cytanix.segment.GFAnalyticsPage
import com.cytanix.segment.SegmentAnalyticsManager
import com.cytanix.uikit.enums.GFButtonStyle
import com.cytanix.uikit.enums.GFItemImage
import com.cytanix.rescuemebase.navigation.GFRescueMeNavigationCode

abstract class TowingBaseFragment : GFAnalyticsFragment() {

    /**
     * The analytics page is set before the activity starts, so the new screen is tracked as the
     * cancelled page. The result goes to the host activity, not to this fragment, and
     * requireActivity throws if the fragment is detached.
     */
    val cancelRescueAction = {
        SegmentAnalyticsManager.currentPage = GFAnalyticsPage.rescueMeRequestCancelled
        val intent = Intent(requireActivity(), RescueCancelledActivity::class.java)
        // Request code for the rescue-cancelled screen result
        requireActivity().startActivityForResult(intent, GFRescueMeNavigationCode.RESCUE_QUESTION_ACTIVITY)
    }

    fun showTowingCallGreenflagPopup(gfTeam: GFTeam, dismissJourney: (() -> Unit)? = null) {
        // If the fragment is detached, nothing is shown. Otherwise analyticsPage must already be
        // set, because a null value throws.
        activity?.let { nonNullActivity ->
            val analyticsPage = GFAnalyticsPage.CallGreenFlagAlertPage(
                analyticsPage!!, gfTeam.name
            )
            val header = nonNullActivity.getString(R.string.towing_call_green_flag_popup_header)
            val content = nonNullActivity.getString(R.string.towing_call_green_flag_popup_content)
            val button1Label = nonNullActivity.getString(R.string.towing_call_us_button_label)
            // The dialog is closed first, then the optional dismissJourney callback runs, and only
            // then is the team called.
            val button1 = GFAnalyticsDialogButton(itemTitle = button1Label,
                buttonStyle = GFButtonStyle.GREEN,
                onItemClick = {
                    mGFAnalyticsDialog?.closeDialog()

                    if (dismissJourney != null) {
                        dismissJourney.invoke()
                    }

                    GFAnalyticsDialogAction.callGreenFlagTeam(
                        nonNullActivity, gfTeam
                    )
                })
            // This button closes the dialog and then runs the same cancel flow as
            // cancelRescueAction.
            val button2Label = nonNullActivity.getString(R.string.towing_cancel_rescue_button_label)
            val button2 =
                GFAnalyticsDialogButton(itemTitle = button2Label,
                    buttonStyle = GFButtonStyle.YELLOW,
                    onItemClick = {
                        mGFAnalyticsDialog?.closeDialog()
                        cancelRescueAction()
                    })
            showAnalyticsDialog(
                analyticsPage = analyticsPage,
                image = GFItemImage.CALL_US.resource,
                header = header,
                content = content,
                buttons = listOf(button1, button2)
            )
        }
    }
}
