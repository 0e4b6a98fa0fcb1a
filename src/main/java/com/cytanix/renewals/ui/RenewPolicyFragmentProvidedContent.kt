/*
 * Makes the fragment's analytics object available as LocalAnalytics to every composable beneath
 * it, including the wrapped navigation content.
 */
package com.cytanix.renewals.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import com.cytanix.gfcompose.ui.LocalAnalytics

@Composable
internal fun RenewPolicyFragmentProvidedContent(fragment: RenewPolicyFragment) {
    CompositionLocalProvider(LocalAnalytics provides fragment.analytics) {
        RenewPolicyFragmentNavContent(fragment = fragment)
    }
}
