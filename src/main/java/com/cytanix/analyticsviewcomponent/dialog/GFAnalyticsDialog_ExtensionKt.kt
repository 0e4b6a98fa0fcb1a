/*
 * Configures this GFAnalyticsDialog as a call popup for a GFTeam and shows it. It resolves the
 * team's number for the header and builds a call button and a cancel button, each of which closes
 * the dialog. It also sets the parent and popup analytics pages before showing, so the dialog's
 * resume and stop hooks can use them.
 */
package com.cytanix.analyticsviewcomponent.dialog

import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.cytanix.gfanalytics.R
import com.cytanix.segment.GFAnalyticsPage
import com.cytanix.uikit.enums.GFButtonStyle

fun GFAnalyticsDialog.showGreenFlagCallPopup(mActivity: FragmentActivity,
                                             gfTeam: GFTeam,
                                             parentScreenName: GFAnalyticsPage,
                                             popupScreenName: GFAnalyticsPage,
                                             firstHeader: String? = null,
                                             fragmentManager: FragmentManager = mActivity.supportFragmentManager
) {
    val phoneNumber: String
    // phoneNumber is a val assigned in every branch, so a new GFTeam constant without a branch
    // here leaves it unassigned and fails to compile. Each branch reads the same string resource
    // that GFTeam holds, which keeps the header in step with the number that gets dialled.
    when (gfTeam) {
        GFTeam.RESCUE -> {
            phoneNumber = mActivity.getString(R.string.green_flag_rescue_team_phone_number)
        }
        GFTeam.MEMBERSHIP -> {
            phoneNumber = mActivity.getString(R.string.green_flag_membership_team_phone_number)
        }
        GFTeam.APP_SUPPORT -> {
            phoneNumber = mActivity.getString(R.string.green_flag_app_support_team_phone_number)
        }
        GFTeam.ABROAD -> {
            phoneNumber = mActivity.getString(R.string.green_flag_abroad_rescue_support_team_phone_number)
        }
        GFTeam.PULSE_CUSTOMER_SERVICE -> {
            phoneNumber = mActivity.getString(R.string.green_flag_pulse_customer_service_phone_number)
        }
        GFTeam.UK_EMERGENCY -> {
            phoneNumber = mActivity.getString(R.string.emergency_number)
        }
        GFTeam.HIGHWAY_ENGLAND -> {
            phoneNumber = mActivity.getString(R.string.highway_england)
        }
        GFTeam.HIGHWAY_SCOTLAND -> {
            phoneNumber = mActivity.getString(R.string.highway_scotland)
        }
        GFTeam.HIGHWAY_WALES -> {
            phoneNumber = mActivity.getString(R.string.highway_wales)
        }
    }

    // firstHeader is joined with no separator, e.g. "Call us on " plus "0123" gives "Call us on
    // 0123". A null firstHeader leaves just the number.
    val header = firstHeader?.let { it + phoneNumber } ?: phoneNumber
    val cancelButtonTitle = mActivity.getString(R.string.button_cancel_label)
    val callUsButtonTitle = mActivity.getString(R.string.button_call_us_label)

    val callUsButton = GFAnalyticsDialogButton(
        itemTitle = callUsButtonTitle,
        itemContent = null,
        itemImage = null,
        buttonStyle = GFButtonStyle.GREEN,
        onItemClick = {
            closeDialog()
            GFAnalyticsDialogAction.callGreenFlagTeam(mActivity, gfTeam)
        })

    val cancelButton = GFAnalyticsDialogButton(
        itemTitle = cancelButtonTitle,
        itemContent = null,
        itemImage = null,
        buttonStyle = GFButtonStyle.BORDERED_BLACK,
        onItemClick = {
            closeDialog()
        })

    // Both pages must be set before show, because the dialog tracks page on resume and restores
    // parentScreenName on stop.
    this.parentScreenName = parentScreenName
    analyticsPage(popupScreenName)
    addIcon(R.drawable.ic_call_us)
    addHeader(header)
    // With one button per row, the call button is stacked above the cancel button.
    addButtons(listOf(callUsButton, cancelButton), numberOfButtonInARow = 1)
    isCancellable(true)
    show(fragmentManager, "CALL_GREEN_FLAG")
}
