/*
 * Asks whether the renewal documents have arrived by filling RenewalsDialog with its own icon and
 * strings, and routes each outcome to a separate callback: the primary button goes to
 * onNavigateToRenewals, the secondary to onNavigateToInviteRequired, and a dismiss to
 * onNavigateBack. All three default to no-ops, so callers may pass only the routes they handle.
 */
package com.cytanix.renewals.ui.receiveddocs

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.cytanix.gfcompose.ui.ScreenAnalyticsTracker
import com.cytanix.renewals.R
import com.cytanix.renewals.ui.dialog.RenewalsDialog
import com.cytanix.segment.GFAnalyticsPage

/**
 * Dialog asking whether the renewal documents have been received, built on [RenewalsDialog].
 *
 * [onNavigateToRenewals] — primary CTA.
 * [onNavigateToInviteRequired] — secondary CTA.
 * [onNavigateBack] — close.
 */
@Composable
fun ReceivedDocsDialog(
    onNavigateToRenewals: () -> Unit = {},
    onNavigateToInviteRequired: () -> Unit = {},
    onNavigateBack: () -> Unit = {}
) {
    // Tags this screen with ScreenAnalyticsTracker as the ReceivedDocs analytics page.
    ScreenAnalyticsTracker(GFAnalyticsPage.ReceivedDocs)
    RenewalsDialog(
        iconId = R.drawable.ic_policy_number,
        titleText = stringResource(R.string.title_have_you_received_your_docs),
        primaryCtaText = stringResource(R.string.primary_cta_have_you_received_your_docs),
        primaryCtaClick = onNavigateToRenewals,
        secondaryCtaText = stringResource(R.string.secondary_cta_have_you_received_your_docs),
        secondaryCtaClick = onNavigateToInviteRequired,
        onDismissRequest = onNavigateBack,
        descriptionText = stringResource(R.string.description_have_you_received_your_docs)
    )
}
