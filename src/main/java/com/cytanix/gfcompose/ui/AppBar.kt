/*
 * Draws a Material 3 center-aligned top bar with the title in upper case. The bar uses the theme's
 * primary color as its background and onPrimary for the text. A preview renders it inside
 * GreenFlagTheme with a sample title.
 */
package com.cytanix.gfcompose.ui

import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import com.cytanix.gfcompose.ui.theme.GreenFlagTheme

/**
 * The opt-in is required because CenterAlignedTopAppBar and its color defaults are experimental
 * APIs.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AppBar(title: String, modifier: Modifier = Modifier) {
    val topStrip = TopAppBarDefaults.centerAlignedTopAppBarColors(
        containerColor = MaterialTheme.colorScheme.primary,
        titleContentColor = MaterialTheme.colorScheme.onPrimary
    )
    CenterAlignedTopAppBar(
        title = {
            Text(
                title.uppercase(),
                style = MaterialTheme.typography.titleLarge
            )
        },
        modifier = modifier,
        colors = topStrip
    )
}

@Preview(showBackground = true)
@Composable
fun AppBarPreview() {
    GreenFlagTheme {
        AppBar("Transactions")
    }
}
