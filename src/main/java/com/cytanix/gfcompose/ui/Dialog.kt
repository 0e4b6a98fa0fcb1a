/*
 * Shows a modal dialog with a centred icon, an upper-cased title, an optional description and one
 * full-width primary button on a white rectangular card. Closing is left to the caller: it stops
 * composing this function once onDismissRequest or primaryCtaClick fires.
 */
package com.cytanix.gfcompose.ui

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogProperties
import com.cytanix.gfcompose.ui.theme.GfBlack
import com.cytanix.gfcompose.ui.theme.GfGreyDark
import com.cytanix.gfcompose.ui.theme.GfWhite
import java.util.Locale

/**
 * The caller's modifier styles the inner Column, not the dialog window.
 */
@Composable
fun Dialog(
    modifier: Modifier = Modifier,
    @DrawableRes iconId: Int,
    titleText: String,
    descriptionText: String? = null,
    primaryCtaText: String,
    primaryCtaClick: () -> Unit,
    onDismissRequest: () -> Unit
) {
    // The platform Dialog is named in full because an unqualified call would resolve to this
    // same-named function and recurse. Back press dismisses, but a tap outside the card is
    // ignored.
    androidx.compose.ui.window.Dialog(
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
                .background(GfWhite),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The icon has no content description, so accessibility services treat it as
            // decorative. Tests find it by the drawable id as a string, for example the tag
            // "2131230890" for that id.
            Image(
                painter = painterResource(id = iconId),
                contentDescription = null,
                modifier = Modifier
                    .padding(top = 40.dp, bottom = 20.dp)
                    .size(66.dp)
                    .testTag(iconId.toString())
            )
            // Locale.ROOT keeps the upper-casing the same on every device; in a Turkish locale,
            // for instance, "i" would otherwise become a dotted capital I.
            Text(
                modifier = Modifier.padding(horizontal = 40.dp),
                text = titleText.uppercase(Locale.ROOT),
                color = GfBlack,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.titleMedium
            )
            // A null description adds neither text nor padding, so the button sits directly under
            // the title.
            descriptionText?.let {
                Text(
                    modifier = Modifier.padding(horizontal = 24.dp, vertical = 16.dp),
                    text = it,
                    color = GfGreyDark,
                    textAlign = TextAlign.Center,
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
            // The spacer gives the card bottom padding, because the Column itself has none.
            Spacer(modifier = Modifier.height(16.dp))
        }
    }
}
