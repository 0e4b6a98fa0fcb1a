/*
 * Click handler that closes the given analytics dialog each time it is invoked, whatever button
 * index it receives.
 */
package com.garsaria.greenflag.features.mycover.fragments.addpolicy.addpolicydirectform

import com.cytanix.analyticsviewcomponent.dialog.GFAnalyticsDialog

private class GotItButtonListener(private val gfAnalyticsDialog: GFAnalyticsDialog) :
    ((Int) -> Unit) {
    override fun invoke(which: Int) {
        gfAnalyticsDialog.closeDialog()
    }
}
