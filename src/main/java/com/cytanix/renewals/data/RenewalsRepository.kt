package com.cytanix.renewals.data

import com.cytanix.gfcustomersdk.api.GFApiClient
import com.cytanix.gfcustomersdk.api.policy.apiclient.acceptPolicyRenewal
import com.cytanix.gfcustomersdk.api.policy.apiclient.getSinglePolicy
import com.cytanix.gfcustomersdk.api.policy.model.acceptrenewal.GFRenewalAcceptanceRequest
import com.cytanix.gfcustomersdk.api.result.GFApiResult
import java.time.LocalDate
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

internal class RenewalsRepository(private val mapper: CoverDetailsMapper = CoverDetailsMapper()) {
    /**
     * These three are fixed top-level values, the same for every policy id and never reloaded.
     */
    val emptyCoverDetailsState = emptyState
    val quote = mockQuote
    val renewalDate: LocalDate = mockRenewalDate

    // Maps each fetched policy to the cover details shown on the renewal screens
    suspend fun loadCoverDetails(policyId: String): Flow<CoverDetails?> =
        GFApiClient.getSinglePolicy(policyId).map { policy -> mapper.map(policy) }

    suspend fun acceptRenewal(
        renewalId: String,
        isRenewedAutomatically: Boolean,
    ): GFApiResult<Boolean> {
        // The API result is returned unchanged, so callers handle success and failure themselves.
        return GFApiClient.acceptPolicyRenewal(GFRenewalAcceptanceRequest(renewalId, isRenewedAutomatically))
    }
}
