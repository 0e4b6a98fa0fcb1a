/*
 * A collection list item that keeps GFItem's tap handling and then reports each tap to
 * SegmentAnalyticsManager as an ObjectTapped event with the LIST_ITEM component type, labelled by
 * the item's lowercased text.
 */
package com.cytanix.analyticsviewcomponent

import com.cytanix.segment.GFAnalyticsComponentType
import com.cytanix.segment.GFAnalyticsEventType
import com.cytanix.segment.SegmentAnalyticsManager
import com.cytanix.uikit.enums.GFButtonStyle
import com.cytanix.uikit.enums.GFItemImage
import com.cytanix.uikit.recyclerview.collection.GFItem

class GFUIAnalyticsItem(
    itemTitle: String? = null,
    itemContent: String? = null,
    itemImage: GFItemImage? = null,
    buttonStyle: GFButtonStyle? = null,
    onItemClick: ((Int) -> Unit)? = null
) : GFItem() {

    override var itemTitle: String? = itemTitle
    override var itemContent: String? = itemContent
    override var itemImage: GFItemImage? = itemImage
    override var buttonStyle: GFButtonStyle? = buttonStyle
    override var onItemClick: ((Int) -> Unit)? = onItemClick

    override fun invokeAction(position: Int) {
        super.invokeAction(position)

        // The label falls back from title to content to an empty string before lowercasing, e.g. a
        // null title with content "Details" gives "details".
        SegmentAnalyticsManager.trackEvent(
            GFAnalyticsEventType.ObjectTapped,
            (itemTitle ?: itemContent ?: "").toLowerCase(),
            GFAnalyticsComponentType.LIST_ITEM
        )
    }
}
