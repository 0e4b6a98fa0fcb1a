/*
 * Wraps the analytics-providing renewal content in GreenFlagTheme, so the theme surrounds both the
 * provider and navigation.
 */
package com.cytanix.renewals.ui

import androidx.compose.runtime.Composable
import com.cytanix.gfcompose.ui.theme.GreenFlagTheme

@Composable
internal fun RenewPolicyFragmentThemedContent(fragment: RenewPolicyFragment) {
    GreenFlagTheme {
        RenewPolicyFragmentProvidedContent(fragment = fragment)
    }
}
