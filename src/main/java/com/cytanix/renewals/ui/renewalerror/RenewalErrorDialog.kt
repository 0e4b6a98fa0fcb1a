package com.cytanix.renewals.ui.renewalerror

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.cytanix.gfcompose.ui.ScreenAnalyticsTracker
import com.cytanix.gfcompose.ui.theme.GreenFlagTheme
import com.cytanix.renewals.R
import com.cytanix.renewals.ui.dialog.RenewalsDialog
import com.cytanix.segment.GFAnalyticsPage

/**
 * Both callbacks default to no-ops so the preview can render it without navigation.
 */
@Composable
fun RenewalErrorDialog(
    onNavigateToCallDialer: () -> Unit = {},
    onNavigateBack: () -> Unit = {}
) {
    // Reports this dialog to analytics as the renewal error page.
    ScreenAnalyticsTracker(screenName = GFAnalyticsPage.RenewalError)

    // Dismissing the dialog and tapping the secondary button both run onNavigateBack, so every way
    // of closing it navigates back.
    RenewalsDialog(
        iconDrawable = R.drawable.ic_phone_icon,
        title = stringResource(R.string.error_renewal_dialog_title),
        description = stringResource(R.string.error_renewal_dialog_description),
        primaryCTAText = stringResource(R.string.error_renewal_dialog_primary_cta),
        onPrimaryCTAClick = onNavigateToCallDialer,
        secondaryCTAText = stringResource(R.string.error_renewal_dialog_secondary_cta),
        onSecondaryCTAClick = onNavigateBack,
        onDismissClick = onNavigateBack
    )
}

@Composable
fun RenewalErrorDialogPreview() {
    GreenFlagTheme {
        RenewalErrorDialog()
    }
}
