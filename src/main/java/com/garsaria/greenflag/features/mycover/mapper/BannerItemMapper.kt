/*
 * Picks at most one action-needed banner for a whole list of policies, red before amber, or
 * returns null when no policy needs attention.
 */
package com.garsaria.greenflag.features.mycover.mapper

import com.garsaria.greenflag.R
import com.cytanix.gfcustomersdk.api.policy.model.getpolicy.GFPolicy
import com.cytanix.gfcustomersdk.api.policy.model.getpolicy.GFRenewalStatus
import com.cytanix.uikit.enums.GFItemImage
import com.cytanix.uikit.recyclerview.collection.GFActionNeededItem

class BannerItemMapper {

    // main business logic for adding banners here
    fun map(policies: List<GFPolicy>): GFActionNeededItem? {
        // The red pass runs over the whole list first, so a red status anywhere wins over a
        // Waiting policy that appears earlier. A policy with no renewal or no status counts as not
        // matching.
        policies.firstOrNull {
            it.renewal?.renewalStatus?.let { renewalStatus ->
                renewalStatus == GFRenewalStatus.PaymentFailed.name ||
                        renewalStatus == GFRenewalStatus.Lapsed.name ||
                        renewalStatus == GFRenewalStatus.Declined.name ||
                        renewalStatus == GFRenewalStatus.CancelledStopList.name
            } ?: false
        }?.let {
            return GFActionNeededItem(
                itemImage = GFItemImage.EXCLAMATION_ICON,
                indicator = R.drawable.bg_red_indicator
            )
        }

        // Only reached when no policy is red. For example, [Waiting, Lapsed] still yields the red
        // banner from the first pass.
        policies.firstOrNull {
            it.renewal?.renewalStatus == GFRenewalStatus.Waiting.name
        }?.let {
            return GFActionNeededItem(
                itemImage = GFItemImage.EXCLAMATION_AMBER_ICON,
                indicator = R.drawable.bg_amber_indicator
            )
        }

        // Also the result for an empty list, and for statuses such as LapsedByCustomer or
        // PaymentProcessing, which neither pass checks.
        return null
    }
}
