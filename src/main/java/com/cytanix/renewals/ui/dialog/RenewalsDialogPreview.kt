/*
 * Shows RenewalsDialog in the Compose preview, with a blank line in the description that splits it
 * into two paragraphs.
 */
package com.cytanix.renewals.ui.dialog

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.cytanix.gfcompose.R

@Preview
@Composable
fun RenewalsDialogTwoParagraphsPreview() {
    // All callbacks are empty, so the buttons and dismissal do nothing here.
    RenewalsDialog(
        iconId = R.drawable.ic_policy_number,
        titleText = "Title",
        primaryCtaClick = { /* NO-OP */ },
        primaryCtaText = "Yes",
        secondaryCtaClick = { /* NO-OP */ },
        secondaryCtaText = "No",
        onDismissRequest = { /* NO-OP */ },
        descriptionText = "This is a description\n\nHello world."
    )
}
