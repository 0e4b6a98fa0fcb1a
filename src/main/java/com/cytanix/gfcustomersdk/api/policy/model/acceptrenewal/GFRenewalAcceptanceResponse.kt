/*
 * Carries a single success flag returned for a renewal acceptance.
 */
package com.cytanix.gfcustomersdk.api.policy.model.acceptrenewal

data class GFRenewalAcceptanceResponse(
    val success: Boolean
)
