package com.cytanix.renewals.data

import com.cytanix.gfcustomersdk.api.GFApiClient
import com.cytanix.gfcustomersdk.api.policy.apiclient.acceptPolicyRenewal
import com.cytanix.gfcustomersdk.api.policy.apiclient.getSinglePolicy
import com.cytanix.gfcustomersdk.api.policy.model.acceptrenewal.GFRenewalAcceptanceRequest
import com.cytanix.gfcustomersdk.api.policy.model.getpolicy.GFRenewal
import com.cytanix.gfcustomersdk.api.result.GFApiResult
import java.time.LocalDate
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.flow.map

class RenewalsRepository(private val mapper: CoverDetailsMapper = CoverDetailsMapper()) {
    /**
     * Shown until the policy's details are loaded.
     */
    val emptyCoverDetailsState = emptyState
    val emptyQuote = Quote("")

    // Maps each fetched policy to the cover details shown on the renewal screens
    suspend fun loadCoverDetails(policyId: String?): Flow<CoverDetails?> =
        GFApiClient.getSinglePolicy(policyId).map { policy -> mapper.map(policy) }

    /**
     * The renewal the customer API served with the policy, or null when the policy is unknown or
     * has no renewal.
     */
    suspend fun loadRenewal(policyId: String?): GFRenewal? =
        GFApiClient.getSinglePolicy(policyId).last()?.renewal

    suspend fun loadQuote(policyId: String?): Quote? = loadRenewal(policyId)?.annualQuote

    suspend fun loadRenewalDate(policyId: String?): LocalDate? = loadRenewal(policyId)?.renewalLocalDate

    suspend fun acceptRenewal(
        renewalId: String,
        isRenewedAutomatically: Boolean,
    ): GFApiResult<Boolean> {
        // The API result is returned unchanged, so callers handle success and failure themselves.
        return GFApiClient.acceptPolicyRenewal(GFRenewalAcceptanceRequest(renewalId, isRenewedAutomatically))
    }
}
