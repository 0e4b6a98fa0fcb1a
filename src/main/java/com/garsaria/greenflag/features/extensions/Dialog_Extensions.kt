/*
 * Builds a popup telling the user that the email is already registered. It has a green button that
 * calls the app support team and a yellow button that closes the popup. The popup's own analytics
 * page and its parent page are taken from the arguments. The configured dialog is returned to the
 * caller.
 */
package com.garsaria.greenflag.features.extensions

import androidx.fragment.app.FragmentActivity
import com.cytanix.account.R
import com.cytanix.analyticsviewcomponent.dialog.GFAnalyticsDialog
import com.cytanix.analyticsviewcomponent.dialog.GFAnalyticsDialogAction
import com.cytanix.analyticsviewcomponent.dialog.GFAnalyticsDialogButton
import com.cytanix.analyticsviewcomponent.dialog.GFTeam
import com.cytanix.segment.GFAnalyticsPage
import com.cytanix.uikit.enums.GFButtonStyle
import com.cytanix.uikit.enums.GFItemImage

fun GFAnalyticsDialog.emailTakenPopup(
    mActivity: FragmentActivity,
    parentPage: GFAnalyticsPage,
    popupPage: GFAnalyticsPage
): GFAnalyticsDialog {

    // This is declared before the buttons so the go-back lambda can capture it and close this same
    // instance.
    val userAlreadyRegisterPopup = GFAnalyticsDialog()
    val content = mActivity.getString(R.string.create_account_user_already_exist_content)
    val greenFlagButtonTitle = mActivity.getString(R.string.call_green_flag_button_label)
    val goBackButtonTitle = mActivity.getString(R.string.go_back_button_label)

    // The button labels and the content text are read from the activity's string resources.
    val greenFlagButton = GFAnalyticsDialogButton(greenFlagButtonTitle, null, null, GFButtonStyle.GREEN, {
        GFAnalyticsDialogAction.callGreenFlagTeam(mActivity,GFTeam.APP_SUPPORT)
    })
    val goBackButton = GFAnalyticsDialogButton(goBackButtonTitle, null, null, GFButtonStyle.YELLOW, {
        userAlreadyRegisterPopup.closeDialog()
    })

    userAlreadyRegisterPopup.apply {
        parentScreenName = parentPage
        analyticsPage(popupPage)
        addIcon(GFItemImage.CIRCLE_CROSS_RED_IN_WHITE_BACKGROUND.resource)
        addContent(arrayListOf(content))
        addButtons(listOf(greenFlagButton, goBackButton), 1)
        isCancellable(false)
        // Cancelling and self-dismissal are both turned off, so this code only closes the popup
        // through the go-back action.
        isSelfDismissDialog(false)
    }

    return userAlreadyRegisterPopup
}
