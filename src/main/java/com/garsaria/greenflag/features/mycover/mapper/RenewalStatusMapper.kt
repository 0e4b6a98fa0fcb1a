/*
 * Turns a policy's renewal status into the label text, background drawable and text colour for its
 * status pill. All three start at the active defaults, a green background with black text, and the
 * matching when branch overwrites only what differs.
 */
package com.garsaria.greenflag.features.mycover.mapper

import com.garsaria.greenflag.R
import com.cytanix.gfcustomersdk.api.policy.model.getpolicy.GFPolicy
import com.cytanix.gfcustomersdk.api.policy.model.getpolicy.GFRenewalStatus
import com.cytanix.uikit.recyclerview.collection.GFRenewalItemStatus

class RenewalStatusMapper {
    fun map(policy: GFPolicy): GFRenewalItemStatus {
        // Null when the policy has no renewal. No branch then matches, and the active defaults are
        // returned, the same as for any unlisted status.
        val renewalStatus = policy.renewal?.renewalStatus
        var text = R.string.my_cover_policy_status_active
        var bgColorRes = R.drawable.bg_policy_status_green
        var txtColorRes = R.color.gf_black

        when {
            // Each also block runs when its branch is chosen, just before text is assigned, so the
            // colours change together with the label.
            renewalStatus == GFRenewalStatus.Lapsed.name -> text =
                R.string.my_cover_policy_status_expired.also {
                    txtColorRes = R.color.gf_white
                    bgColorRes = R.drawable.bg_policy_status_red
                }
            renewalStatus == GFRenewalStatus.LapsedByCustomer.name -> text =
                R.string.my_cover_policy_status_not_renewing.also {
                    txtColorRes = R.color.gf_white
                    bgColorRes = R.drawable.bg_policy_status_red
                }
            // Amber branches keep the default black text; only red branches switch it to white.
            renewalStatus == GFRenewalStatus.Waiting.name -> text =
                R.string.my_cover_policy_status_ending_soon.also {
                    bgColorRes = R.drawable.bg_policy_status_amber
                }
            // Changes only the label, keeping the green background and black text.
            renewalStatus == GFRenewalStatus.Accepted.name -> text =
                R.string.my_cover_policy_status_renewing_soon
            renewalStatus == GFRenewalStatus.PaymentFailed.name ||
                    renewalStatus == GFRenewalStatus.CancelledStopList.name ||
                    renewalStatus == GFRenewalStatus.Declined.name -> text =
                R.string.my_cover_policy_status_not_renewed.also {
                    txtColorRes = R.color.gf_white
                    bgColorRes = R.drawable.bg_policy_status_red
                }
            renewalStatus == GFRenewalStatus.PaymentProcessing.name -> text =
                R.string.my_cover_policy_status_processing.also {
                    bgColorRes = R.drawable.bg_policy_status_amber
                }
        }

        // The last argument is the background resource id turned into text with toString, so it
        // holds the id's decimal digits, not a resource name.
        return GFRenewalItemStatus(
            text,
            bgColorRes,
            txtColorRes,
            bgColorRes.toString()
        )
    }
}
