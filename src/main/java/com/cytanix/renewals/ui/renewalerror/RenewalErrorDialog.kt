/*
 * Shows a renewal error dialog that records the RenewalError analytics page and passes localized
 * phone-themed text to the shared RenewalsDialog, offering a call action or going back; the
 * preview renders it inside GreenFlagTheme.
 */
package com.cytanix.renewals.ui.renewalerror

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import com.cytanix.gfcompose.ui.ScreenAnalyticsTracker
import com.cytanix.gfcompose.ui.theme.GreenFlagTheme
import com.cytanix.renewals.R
import com.cytanix.renewals.ui.dialog.RenewalsDialog
import com.cytanix.segment.GFAnalyticsPage

@Composable
fun RenewalErrorDialog(
    onNavigateToCallDialer: () -> Unit = {},
    onNavigateBack: () -> Unit = {}
) {
    ScreenAnalyticsTracker(analyticsPage = GFAnalyticsPage.RenewalError)

    RenewalsDialog(
        iconId = R.drawable.ic_phone_icon,
        titleText = stringResource(R.string.error_renewal_dialog_title),
        descriptionText = stringResource(R.string.error_renewal_dialog_description),
        primaryCtaText = stringResource(R.string.error_renewal_dialog_primary_cta),
        primaryCtaClick = onNavigateToCallDialer,
        secondaryCtaText = stringResource(R.string.error_renewal_dialog_secondary_cta),
        secondaryCtaClick = onNavigateBack,
        onDismissRequest = onNavigateBack
    )
}

@Preview
@Composable
fun RenewalErrorDialogPreview() {
    GreenFlagTheme {
        RenewalErrorDialog()
    }
}
