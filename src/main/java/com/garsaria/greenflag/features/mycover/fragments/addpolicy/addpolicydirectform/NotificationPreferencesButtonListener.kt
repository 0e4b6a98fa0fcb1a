/*
 * Builds the action for the pending-policy success popup's Notification preferences button as a
 * function object. When invoked, it closes the popup and then calls the fragment's
 * scheduleLocalNotification with the new pending policy and the existing pending policy id, which
 * may be null. These steps match the Continue button's action in the same package.
 */
package com.garsaria.greenflag.features.mycover.fragments.addpolicy.addpolicydirectform

import com.cytanix.analyticsviewcomponent.dialog.GFAnalyticsDialog
import com.cytanix.gfcustomersdk.api.pendingpolicy.model.GFPendingPolicy

private class NotificationPreferencesButtonListener(
    private val pendingPolicySuccessPopup: GFAnalyticsDialog,
    private val fragment: AddPolicyDirectCustomerFormFragment,
    private val newPendingPolicy: GFPendingPolicy,
    private val existingPendingPolicyId: Int?,
) : ((Int) -> Unit) {
    override fun invoke(which: Int) {
        // The dialog is dismissed before the fragment's notification call, in the same order as
        // the Continue action.
        pendingPolicySuccessPopup.closeDialog()
        fragment.scheduleLocalNotification(
            newPendingPolicy,
            existingPendingPolicyId
        )
    }
}

/**
 * The action of the pending-policy success popup's Notification preferences button.
 */
internal fun notificationPreferencesButtonAction(
    pendingPolicySuccessPopup: GFAnalyticsDialog,
    fragment: AddPolicyDirectCustomerFormFragment,
    newPendingPolicy: GFPendingPolicy,
    existingPendingPolicyId: Int?,
): (Int) -> Unit =
    NotificationPreferencesButtonListener(pendingPolicySuccessPopup, fragment, newPendingPolicy, existingPendingPolicyId)
