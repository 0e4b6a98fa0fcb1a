/*
 * Shows the renewals dialog asking the user to update their policy and records the screen view for
 * analytics. Both navigation lambdas default to no-ops, so the preview can render the dialog with
 * nothing wired up.
 */
package com.cytanix.renewals.ui.updateyourpolicy

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import com.cytanix.gfcompose.ui.ScreenAnalyticsTracker
import com.cytanix.gfcompose.ui.theme.GreenFlagTheme
import com.cytanix.renewals.R
import com.cytanix.renewals.ui.dialog.RenewalsDialog
import com.cytanix.segment.GFAnalyticsPage

@Composable
fun UpdateYourPolicyDialog(
    onNavigateToCallDialer:() -> Unit = {},
    onNavigateBack:() -> Unit = {}
) {
    ScreenAnalyticsTracker(GFAnalyticsPage.UpdateYourPolicy)
    // Dismissing the dialog also calls onNavigateBack, so tapping outside it or pressing back acts
    // like the go-back button.
    RenewalsDialog(
        iconId = R.drawable.ic_policy_number,
        titleText = stringResource(R.string.title_update_your_policy),
        primaryCtaText = stringResource(R.string.action_call_us_now),
        primaryCtaClick = onNavigateToCallDialer,
        secondaryCtaText = stringResource(R.string.action_go_back),
        secondaryCtaClick = onNavigateBack,
        onDismissRequest = onNavigateBack,
        descriptionText = stringResource(R.string.description_update_your_policy)
    )
}

@Composable
@Preview
fun UpdateYourPolicyDialogPreview() {
    // The theme wrapper lets the preview render in the app's colours and typography.
    GreenFlagTheme {
        UpdateYourPolicyDialog()
    }
}
