/*
 * Renders the renewal step where a customer reviews their cover details before choosing how to
 * pay. The caller supplies the detail rows and two navigation callbacks, and the screen keeps no
 * state of its own. Each DetailLine becomes one label and value pair inside a detail sheet under a
 * cover header. The secondary button hands control to the update callback, and the primary button
 * hands it to the payment callback. The defaults let the preview build the screen with no
 * arguments.
 */
package com.cytanix.renewals.ui.checkyourdetails

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.cytanix.gfcompose.ui.DetailSheet
import com.cytanix.gfcompose.ui.DetailSheetHeaderWithIcon
import com.cytanix.gfcompose.ui.PrimaryButton
import com.cytanix.gfcompose.ui.ScreenAnalyticsTracker
import com.cytanix.gfcompose.ui.SecondaryButton
import com.cytanix.gfcompose.ui.theme.GreenFlagTheme
import com.cytanix.renewals.R
import com.cytanix.segment.GFAnalyticsPage

@Preview(
    showSystemUi = true,
    showBackground = true
)
@Composable
fun CheckDetailsScreenPreview() {
    // With the default empty list, this preview shows only the description, the header and the two
    // buttons, with no detail rows.
    GreenFlagTheme {
        CheckYourDetailsScreen()
    }
}

@Composable
fun CheckYourDetailsScreen(
    detailLines: List<DetailLine> = emptyList(),
    onNavigateToUpdateYourPolicy: () -> Unit = {},
    onNavigateToPaymentOptions: () -> Unit = {},
) {
    // Tags this screen with the CheckYourDetails analytics page whenever it is composed.
    ScreenAnalyticsTracker(GFAnalyticsPage.CheckYourDetails)

    Scaffold(
        topBar = { GFTopAppBar() },
    ) {
        // The Scaffold's inner padding is applied first so content clears the top bar, then the
        // 24dp side margin; scrolling is added after both, so the scrollable area sits inside the
        // padding.
        Column(
            verticalArrangement = Arrangement.SpaceBetween,
            modifier = Modifier
                .padding(it)
                .padding(horizontal = 24.dp)
                .verticalScroll(state = rememberScrollState())
        ) {

            Text(
                text = stringResource(id = R.string.check_your_details_description),
                modifier = Modifier.padding(top = 16.dp, bottom = 16.dp),
                color = MaterialTheme.colorScheme.onBackground,
                style = MaterialTheme.typography.labelMedium,
            )

            DetailSheet {

                Column(
                    verticalArrangement = Arrangement.Top,
                    modifier = Modifier
                        .fillMaxWidth()
                ) {

                    DetailSheetHeaderWithIcon(
                        title = stringResource(id = R.string.header_your_cover),
                        iconId = R.drawable.ic_policy_number,
                    )

                    // Rows keep the list's order; label is looked up with stringResource, so it
                    // must be a string resource id, while description is shown as given.
                    detailLines.forEach { detailLine ->
                        DetailSheetItem(
                            stringResource(detailLine.label),
                            detailLine.description,
                            modifier = Modifier.padding(top = 16.dp)
                        )
                    }

                    // Both callbacks are passed through unchanged, so the caller decides what
                    // navigation happens.
                    SecondaryButton(
                        modifier = Modifier.padding(top = 16.dp),
                        buttonText = stringResource(id = R.string.action_update_my_details),
                        onClick = onNavigateToUpdateYourPolicy
                    )
                }
            }

            PrimaryButton(
                onClick = onNavigateToPaymentOptions,
                buttonText = stringResource(id = R.string.action_my_details_are_correct),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 32.dp),
            )

            // Leaves 24dp of empty space below the primary button at the end of the scrolled
            // content.
            Spacer(modifier = Modifier.padding(bottom = 24.dp))
        }

    }
}

/**
 * Stacks a small muted label above its value; the caller's modifier sets spacing, as the 16dp top
 * padding per row does above.
 */
@Composable
fun DetailSheetItem(
    label: String,
    description: String,
    modifier: Modifier = Modifier,
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = modifier
    ) {
        Text(
            text = label,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.labelSmall
        )
        Text(
            text = description,
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.bodyMedium
        )
    }
}

@Preview(showBackground = true)
@Composable
fun DetailSheetItemPreview() {
    // Uses literal strings because this composable takes plain text rather than resource ids.
    GreenFlagTheme {
        DetailSheetItem(
            label = "Label",
            description = "Description"
        )
    }
}
