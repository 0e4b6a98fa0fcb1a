/*
 * Shows a modal dialog with an icon, an upper-cased title, optional descriptions and two
 * full-width action buttons, plus a preview filled with sample text. The dialog holds no state of
 * its own: each button and each dismissal only calls the lambda passed in, so the caller must
 * remove the dialog from composition to close it. A back press calls onDismissRequest, but a tap
 * outside the dialog does not.
 */
package com.cytanix.renewals.ui.dialog

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.cytanix.gfcompose.ui.PrimaryButton
import com.cytanix.gfcompose.ui.SecondaryButton
import com.cytanix.gfcompose.ui.theme.GfBlack
import com.cytanix.gfcompose.ui.theme.GfGreyDark
import com.cytanix.gfcompose.ui.theme.GfWhite
import com.cytanix.gfcompose.ui.theme.GreenFlagTheme
import com.cytanix.renewals.R

/**
 * The modifier is applied to the inner column, not to the dialog window. The two description
 * parameters are independent, so passing both shows both, plain text first, and passing neither
 * puts the buttons straight under the title.
 */
@Composable
fun RenewalsDialog(
    iconId: Int,
    titleText: String,
    primaryCtaText: String,
    primaryCtaClick: () -> Unit,
    secondaryCtaText: String,
    secondaryCtaClick: () -> Unit,
    onDismissRequest: () -> Unit,
    modifier: Modifier = Modifier,
    descriptionText: String? = null,
    annotatedDescriptionText: AnnotatedString? = null,
) {
    // The dismissal lambda is wrapped rather than passed directly, so the call is deferred to the
    // moment of dismissal.
    Dialog(
        onDismissRequest = { onDismissRequest() },
        properties = DialogProperties(
            dismissOnBackPress = true,
            dismissOnClickOutside = false
        )
    ) {
        Column(
            modifier = modifier
                .clip(RectangleShape)
                .fillMaxWidth()
                .background(color = GfWhite),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The test tag is the resource id turned into a string, so tests must look the icon up
            // by the same id the caller passed. With a null content description, accessibility
            // services treat the icon as decorative.
            Image(
                modifier = Modifier
                    .padding(top = 40.dp, bottom = 20.dp)
                    .size(66.dp)
                    .testTag(iconId.toString()),
                painter = painterResource(iconId),
                contentDescription = null
            )

            Text(
                modifier = Modifier
                    .padding(horizontal = 40.dp),
                text = titleText.uppercase(),
                textAlign = TextAlign.Center,
                color = GfBlack,
                style = MaterialTheme.typography.titleMedium
            )

            if (descriptionText != null) {
                Text(
                    modifier = Modifier
                        .padding(horizontal = 24.dp, vertical = 16.dp),
                    text = descriptionText,
                    textAlign = TextAlign.Center,
                    color = GfGreyDark,
                    style = MaterialTheme.typography.bodyMedium
                )
            }

            // This text takes the same padding, colour and style as the plain description, so the
            // two look alike when both are shown.
            if (annotatedDescriptionText != null) {
                Text(
                    modifier = Modifier
                        .padding(horizontal = 24.dp, vertical = 16.dp),
                    text = annotatedDescriptionText,
                    textAlign = TextAlign.Center,
                    color = GfGreyDark,
                    style = MaterialTheme.typography.bodyMedium
                )
            }

            PrimaryButton(
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .fillMaxWidth(),
                buttonText = primaryCtaText,
                onClick = { primaryCtaClick() }
            )

            // Vertical padding applies only to this button, which spaces it from the primary
            // button above and from the bottom edge of the dialog.
            SecondaryButton(
                modifier = Modifier
                    .padding(horizontal = 16.dp, vertical = 16.dp)
                    .fillMaxWidth(),
                buttonText = secondaryCtaText,
                onClick = { secondaryCtaClick() },
            )
        }
    }
}

/**
 * The preview passes only the plain description and empty lambdas, so its buttons do nothing when
 * clicked.
 */
@Preview(showBackground = true)
@Composable
fun RenewalsDialogPreview() {
    GreenFlagTheme {
        RenewalsDialog(
            iconId = R.drawable.ic_free_flag,
            titleText = "No thanks, I don' want to save money!",
            descriptionText = "Get Flag Free to unlock more savings, explore premium features, and enjoy the full range of benefits offered by GreenFlag!",
            primaryCtaText = "CONTINUE TO FLAG FREE",
            secondaryCtaText = "I'LL THINK ABOUT IT",
            primaryCtaClick = { },
            secondaryCtaClick = { },
            onDismissRequest = {}
        )
    }
}
