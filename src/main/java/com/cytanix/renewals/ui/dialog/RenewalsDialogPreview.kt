package com.cytanix.renewals.ui.dialog

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.cytanix.gfcompose.R

/**
 * Callbacks are no-ops so the dialog renders with no host, and the blank line shows two
 * paragraphs.
 */
@Preview
@Composable
fun RenewalsDialogPreview() {
    RenewalsDialog(
        imageRes = R.drawable.ic_policy_number,
        title = "Title",
        onAccept = { /* NO-OP */ },
        acceptButtonText = "Yes",
        onCancel = { /* NO-OP */ },
        cancelButtonText = "No",
        onDismiss = { /* NO-OP */ },
        description = "This is a description\n\nHello world."
    )
}
