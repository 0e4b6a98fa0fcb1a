/*
 * Shows the switch-to-monthly-payments prompt by filling the shared RenewalsDialog with an icon
 * and four string resources, and maps its callbacks: the primary button calls
 * onNavigateToCallDialer, while both the secondary button and a dismiss request call
 * onNavigateBack. A preview renders it inside the app theme with the default no-op callbacks.
 */
package com.cytanix.renewals.ui.paymonthly

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import com.cytanix.gfcompose.ui.ScreenAnalyticsTracker
import com.cytanix.gfcompose.ui.theme.GreenFlagTheme
import com.cytanix.renewals.R
import com.cytanix.renewals.ui.dialog.RenewalsDialog
import com.cytanix.segment.GFAnalyticsPage

/**
 * Dialog for the "Switch to Monthly Payments" feature, built on [RenewalsDialog].
 *
 * Primary CTA → opens the call dialer.
 * Secondary CTA and close → navigate back.
 */
@Composable
fun RenewalPayMonthlyDialog(
    onNavigateBack: () -> Unit = {},
    onNavigateToCallDialer: () -> Unit = {}
) {
    // Tags this screen with ScreenAnalyticsTracker as the PayMonthly analytics page before the
    // dialog is composed.
    ScreenAnalyticsTracker(GFAnalyticsPage.PayMonthly)

    RenewalsDialog(
        iconId = R.drawable.ic_payment_card,
        titleText = stringResource(R.string.title_switch_to_monthly_payments_dialog),
        primaryCtaText = stringResource(R.string.primary_cta_switch_to_monthly_payments_dialog),
        primaryCtaClick = onNavigateToCallDialer,
        secondaryCtaText = stringResource(R.string.secondary_cta_switch_to_monthly_payments_dialog),
        secondaryCtaClick = onNavigateBack,
        onDismissRequest = onNavigateBack,
        descriptionText = stringResource(R.string.description_switch_to_monthly_payments_dialog)
    )
}

@Preview
@Composable
fun PaymentOptionsMonthlyDialogPreview() {
    GreenFlagTheme {
        // With no arguments both callbacks are the empty defaults, so the buttons do nothing in
        // the preview.
        RenewalPayMonthlyDialog()
    }
}
