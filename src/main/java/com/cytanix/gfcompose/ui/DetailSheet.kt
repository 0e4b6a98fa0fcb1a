/*
 * Draws a surface-colored panel with a thin primary-colored bar along its left edge, beside padded
 * content supplied by the caller, plus a header row that pairs an icon with an upper-cased title.
 * The two previews render each piece inside GreenFlagTheme.
 */
package com.cytanix.gfcompose.ui

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.cytanix.gfcompose.R
import com.cytanix.gfcompose.ui.theme.GreenFlagTheme

@Composable
fun DetailSheet(
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit,
) {
    // IntrinsicSize.Min sets the row's height to what its children need at minimum, so the
    // divider's fillMaxHeight stretches exactly to the content's height instead of to whatever
    // height the parent allows.
    Row(
        modifier = modifier
            .background(MaterialTheme.colorScheme.surface)
            .height(IntrinsicSize.Min),
        horizontalArrangement = Arrangement.Start,
    ) {
        // A 2 dp rule that takes the full row height and acts as the sheet's accent edge.
        Divider(
            color = MaterialTheme.colorScheme.primary,
            modifier = Modifier
                .fillMaxHeight()
                .width(2.dp),
        )
        // The 16 dp padding surrounds only the content, so the divider stays flush with the
        // sheet's edge.
        Box(
            modifier = Modifier
                .padding(16.dp)
        ) {
            content()
        }
    }
}

@Composable
fun DetailSheetHeaderWithIcon(title: String, @DrawableRes iconId: Int, modifier: Modifier = Modifier) {
    Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
        // A null contentDescription marks the icon as decorative. The test tag is the drawable id
        // written as a decimal string, so tests can find the icon by its resource id.
        Icon(
            painter = painterResource(iconId),
            contentDescription = null,
            modifier = Modifier
                .size(36.dp)
                .testTag(iconId.toString()),
            tint = MaterialTheme.colorScheme.onSurfaceVariant,
        )
        Spacer(modifier = Modifier.width(8.dp))
        // uppercase() uses Kotlin's locale-independent rules, so "Details" always shows as
        // "DETAILS".
        Text(
            text = title.uppercase(),
            modifier = Modifier,
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.titleLarge,
        )
    }
}

@Preview(name = "Detail Sheet Light")
@Composable
fun DetailSheetPreview() {
    GreenFlagTheme {
        DetailSheet {
            Text(text = "The detail sheet with arbitrary contents.")
        }
    }
}

@Preview(name = "Detail Sheet Header Light")
@Composable
fun DetailSheetHeaderWithIconPreview() {
    GreenFlagTheme {
        DetailSheetHeaderWithIcon(
            title = "Details",
            iconId = R.drawable.ic_location_on,
        )
    }
}
