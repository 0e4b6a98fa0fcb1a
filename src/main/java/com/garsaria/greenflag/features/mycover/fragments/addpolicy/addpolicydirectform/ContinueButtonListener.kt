/*
 * Builds the Continue button action for the pending-policy success popup as a function object.
 * When invoked with the clicked button's index, it closes the popup and then calls the fragment's
 * scheduleLocalNotification with the new pending policy and the existing pending policy id, which
 * may be null.
 */
package com.garsaria.greenflag.features.mycover.fragments.addpolicy.addpolicydirectform

import com.cytanix.analyticsviewcomponent.dialog.GFAnalyticsDialog
import com.cytanix.gfcustomersdk.api.pendingpolicy.model.GFPendingPolicy

private class ContinueButtonListener(
    private val pendingPolicySuccessPopup: GFAnalyticsDialog,
    private val fragment: AddPolicyDirectCustomerFormFragment,
    private val newPendingPolicy: GFPendingPolicy,
    private val existingPendingPolicyId: Int?,
) : ((Int) -> Unit) {
    override fun invoke(which: Int) {
        // The popup is closed first, so it is already dismissed when the fragment's notification
        // call runs.
        pendingPolicySuccessPopup.closeDialog()
        fragment.scheduleLocalNotification(
            newPendingPolicy,
            existingPendingPolicyId
        )
    }
}

/**
 * The action of the pending-policy success popup's Continue button.
 */
internal fun continueButtonAction(
    pendingPolicySuccessPopup: GFAnalyticsDialog,
    fragment: AddPolicyDirectCustomerFormFragment,
    newPendingPolicy: GFPendingPolicy,
    existingPendingPolicyId: Int?,
): (Int) -> Unit =
    ContinueButtonListener(pendingPolicySuccessPopup, fragment, newPendingPolicy, existingPendingPolicyId)
