/*
 * Wraps a collection item so that each time its action is invoked, the base item's handling runs
 * first and then an ObjectTapped list-item event is sent with the lowercased title, falling back
 * to content, then an empty string.
 */
package com.cytanix.analyticsviewcomponent

import com.cytanix.segment.GFAnalyticsComponentType
import com.cytanix.segment.GFAnalyticsEventType
import com.cytanix.segment.SegmentAnalyticsManager
import com.cytanix.uikit.assets.GFImage
import com.cytanix.uikit.enums.GFButtonStyle
import com.cytanix.uikit.enums.GFItemImage
import com.cytanix.uikit.recyclerview.collection.GFItem

class GFAnalyticsItem(
    override var itemTitle: String? = null,
    override var itemContent: String? = null,
    override var itemImage: GFItemImage? = null,
    override var image: GFImage? = null,
    override var buttonStyle: GFButtonStyle? = null,
    override var onItemClick: ((Int) -> Unit)? = null
) : GFItem() {
    override fun invokeAction(position: Int) {
        // If the base action throws, no event is tracked.
        super.invokeAction(position)

        //segment event to handle here
        SegmentAnalyticsManager.trackEvent(
            event = GFAnalyticsEventType.ObjectTapped,
            objectText = (itemTitle ?: itemContent ?: "").lowercase(),
            objectType = GFAnalyticsComponentType.LIST_ITEM,
        )
    }
}
