/*
 * Shows a full-screen loading state: a box that fills the screen with the theme background centers
 * a column holding a spinning icon above a caption. An infinite transition inside the column
 * produces a rotation angle, and the icon reads it through a rotate modifier, so it keeps turning
 * for as long as it is shown. A preview renders the screen inside the app theme with sample text.
 */
package com.cytanix.gfcompose.ui

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.VectorConverter
import androidx.compose.animation.core.animateValue
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.cytanix.gfcompose.R
import com.cytanix.gfcompose.ui.theme.GreenFlagTheme

@Composable
fun Loading(loadingText: String) {
    // Filling the whole size and painting the background covers whatever is behind it, and Center
    // alignment places the column in the middle of the screen both ways.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background),
        contentAlignment = Alignment.Center
    ) {

        Column(
            horizontalAlignment = Alignment.CenterHorizontally, verticalArrangement = Arrangement.Top
        ) {
            // 回転処理。無限大にrotateする
            val angle: Float by rememberInfiniteTransition().animateValue(
                initialValue = 0f,
                targetValue = 360F,
                typeConverter = Float.VectorConverter,
                animationSpec = infiniteRepeatable(tween(1500, easing = LinearEasing))
            )

            // The angle rises linearly from 0 to 360 over 1500 ms, so at 750 ms the icon is at 180
            // degrees. Each repeat starts again from 0, which looks the same as 360, so the turn
            // appears seamless. With contentDescription set to null, the caption is the only
            // accessible text.
            Icon(
                painter = painterResource(R.drawable.loading_spinner_green),
                contentDescription = null,
                modifier = Modifier
                    .size(90.dp)
                    .rotate(angle),
                tint = MaterialTheme.colorScheme.onSurfaceVariant,
            )

            // Even an empty loadingText keeps the 10 dp top padding below the icon.
            Text(
                text = loadingText,
                color = MaterialTheme.colorScheme.onSurface,
                modifier = Modifier.padding(top = 10.dp),
                style = MaterialTheme.typography.labelMedium,
                textAlign = TextAlign.Center
            )
        }

    }

}

@Preview(name = "Loading")
@Composable
fun LoadingPreview() {
    // The theme wrapper makes MaterialTheme colors and typography resolve to the app's values in
    // the preview.
    GreenFlagTheme {
        Loading(loadingText = "処理中です...")
    }
}
