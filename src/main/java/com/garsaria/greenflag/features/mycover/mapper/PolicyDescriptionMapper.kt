/*
 * Chooses the description string resource shown for a policy from its renewal status name, or null
 * when there is none.
 */
package com.garsaria.greenflag.features.mycover.mapper

import com.garsaria.greenflag.R
import com.cytanix.gfcustomersdk.api.policy.model.getpolicy.GFPolicy
import com.cytanix.gfcustomersdk.api.policy.model.getpolicy.GFRenewalStatus

class PolicyDescriptionMapper {

    /**
     * Statuses are matched as strings against the enum names. A missing renewal, a null status or
     * an unlisted one such as Accepted gives null. Lapsed and LapsedByCustomer share the expired
     * text, and the three failure statuses share the not-renewed text.
     */
    fun map(policy: GFPolicy): Int? {
        return policy.renewal?.renewalStatus?.let { renewalStatus ->
            when {
                (renewalStatus == GFRenewalStatus.Lapsed.name ||
                        renewalStatus == GFRenewalStatus.LapsedByCustomer.name) -> R.string.my_cover_policy_description_expired_not_renewing
                renewalStatus == GFRenewalStatus.Waiting.name -> R.string.my_cover_policy_description_ending_soon
                (renewalStatus == GFRenewalStatus.PaymentFailed.name ||
                        renewalStatus == GFRenewalStatus.CancelledStopList.name ||
                        renewalStatus == GFRenewalStatus.Declined.name) -> R.string.my_cover_policy_description_not_renewed
                renewalStatus == GFRenewalStatus.PaymentProcessing.name -> R.string.my_cover_policy_description_processing
                else -> null
            }
        }
    }

}
