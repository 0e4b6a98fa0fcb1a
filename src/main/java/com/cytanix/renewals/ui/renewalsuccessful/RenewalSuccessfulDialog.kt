/*
 * Shows a renewal confirmation dialog with the policy's renewal date set into its description. The
 * date is collected from the view model as Compose state, so the dialog recomposes once loading
 * fills it in. Both buttons and dismissal go through callbacks supplied by the caller.
 */
package com.cytanix.renewals.ui.renewalsuccessful

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.lifecycle.viewmodel.compose.viewModel

import com.cytanix.gfcompose.ui.ScreenAnalyticsTracker
import com.cytanix.gfcompose.ui.theme.GreenFlagTheme
import com.cytanix.gfcompose.ui.theme.GfGreenDark
import com.cytanix.renewals.R
import com.cytanix.renewals.ui.dialog.RenewalsDialog
import com.cytanix.segment.GFAnalyticsPage

@Composable
fun RenewalSuccessfulDialog(
    viewModel: RenewalSuccessfulViewModel = viewModel(factory = RenewalSuccessfulViewModel.Factory),
    onNavigateBack: () -> Unit = {},
    onNavigateToCallDialer: () -> Unit = {}
) {
    ScreenAnalyticsTracker(analyticsPage = GFAnalyticsPage.RenewalSuccessful)
    // collectAsState starts from the flow's current value, which is an empty string until the view
    // model's load finishes.
    val renewalDate = viewModel.renewalDate.collectAsState()

    // The renewal date is highlighted between the two description parts
    val description = buildAnnotatedString {
        append(stringResource(id = R.string.description_renewal_successful_part_one))
        withStyle(SpanStyle(color = GfGreenDark, fontWeight = FontWeight.Bold)) {
            // While the date is still empty, the two description parts appear back to back with no
            // styled text between them.
            append(renewalDate.value)
        }
        append(stringResource(id = R.string.description_renewal_successful_part_two))
    }

    RenewalsDialog(
        iconId = R.drawable.ic_policy_number,
        titleText = stringResource(id = R.string.title_renewal_successful),
        primaryCtaText = stringResource(id = R.string.action_ok_got_it),
        primaryCtaClick = onNavigateBack,
        secondaryCtaText = stringResource(id = R.string.action_call_us),
        secondaryCtaClick = onNavigateToCallDialer,
        onDismissRequest = onNavigateBack,
        annotatedDescriptionText = description
    )
}

@Preview
@Composable
fun RenewalSuccessfulDialogPreview() {
    GreenFlagTheme {
        // With no arguments, the preview builds its view model through the default Factory and
        // uses no-op callbacks.
        RenewalSuccessfulDialog()
    }
}
