/*
 * Passes the fragment's policyId argument, or an empty string when absent, to the renewal
 * navigation host.
 */
package com.cytanix.renewals.ui

import androidx.compose.runtime.Composable

@Composable
internal fun RenewPolicyFragmentNavContent(fragment: RenewPolicyFragment) {
    val policyId = fragment.arguments?.getString("policyId").orEmpty()
    RenewalsNavHost(policyId = policyId)
}
