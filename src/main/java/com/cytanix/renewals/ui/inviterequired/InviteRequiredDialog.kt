/*
 * Shows the renewal-invitation pop-up as a RenewalsDialog built from an icon, string resources for
 * the title, description and two button labels, and the caller's navigation callbacks.
 */
package com.cytanix.renewals.ui.inviterequired

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.cytanix.gfcompose.ui.ScreenAnalyticsTracker
import com.cytanix.renewals.R
import com.cytanix.renewals.ui.dialog.RenewalsDialog
import com.cytanix.segment.GFAnalyticsPage

@Composable
fun InviteRequiredDialog(
    onNavigateBack: () -> Unit = {},
    onNavigateToCallDialer: () -> Unit = {}
) {
    ScreenAnalyticsTracker(GFAnalyticsPage.InviteRequired)
    // onNavigateBack is passed both after the primary label and as the last positional callback,
    // so both lead back; both callbacks default to no-ops.
    RenewalsDialog(
        R.drawable.ic_policy_number,
        stringResource(R.string.title_renewal_invitation_pop_up),
        stringResource(R.string.primary_cta_renewal_invitation_pop_up),
        onNavigateBack,
        stringResource(R.string.secondary_cta_renewal_invitation_pop_up),
        onNavigateToCallDialer,
        onNavigateBack,
        descriptionText = stringResource(R.string.description_renewal_invitation_pop_up)
    )
}
