package com.garsaria.greenflag.features.mycover.fragments.addpolicy.addpolicydirectform

import com.cytanix.analyticsviewcomponent.dialog.GFAnalyticsDialog
import com.cytanix.gfcustomersdk.api.pendingpolicy.model.GFPendingPolicy

private class NotificationPreferencesButtonListener(
    private val pendingPolicySuccessPopup: GFAnalyticsDialog,
    private val fragment: AddPolicyDirectCustomerFormFragment,
    private val newPendingPolicy: GFPendingPolicy,
    private val existingPendingPolicyId: Int?,
) : ((Int) -> Unit) {
    /**
     * Same steps as ContinueButtonListener: the button index is ignored, the popup closes, then
     * the notification is scheduled for this policy.
     */
    override fun invoke(which: Int) {
        pendingPolicySuccessPopup.closeDialog()
        fragment.scheduleLocalNotification(
            newPendingPolicy,
            existingPendingPolicyId
        )
    }
}
