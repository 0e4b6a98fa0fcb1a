/*
 * Holds the renewal id to accept; automatic renewal defaults to true unless the caller sets it.
 */
package com.cytanix.gfcustomersdk.api.policy.model.acceptrenewal

data class GFRenewalAcceptanceRequest(
    val renewalId: String,
    val isRenewedAutomatically: Boolean = true
)
