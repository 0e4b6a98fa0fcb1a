/*
 * A dialog button item that keeps GFUIButtonItem's tap handling and then reports the tap to
 * SegmentAnalyticsManager as an ObjectTapped event for the BUTTON component type.
 */
package com.cytanix.analyticsviewcomponent.dialog

import com.cytanix.segment.GFAnalyticsComponentType
import com.cytanix.segment.GFAnalyticsEventType
import com.cytanix.segment.SegmentAnalyticsManager
import com.cytanix.uikit.enums.GFButtonStyle
import com.cytanix.uikit.enums.GFItemImage
import com.cytanix.uikit.uidialog.GFUIButtonItem

class GFAnalyticsDialogButton(itemTitle: String? = null,
                              itemContent: String? = null,
                              itemImage: GFItemImage? = null,
                              buttonStyle: GFButtonStyle? = null,
                              onItemClick: ((Int) -> Unit)? = null
): GFUIButtonItem(itemTitle, itemContent, itemImage, buttonStyle, onItemClick) {

    override var itemTitle: String? = itemTitle
    override var itemContent: String? = itemContent
    override var itemImage: GFItemImage? = itemImage
    override var buttonStyle: GFButtonStyle? = buttonStyle
    override var onItemClick: ((Int) -> Unit)? = onItemClick

    /**
     * The base implementation runs first, and tracking happens only after it returns.
     */
    override fun invokeAction(position: Int) {
        super.invokeAction(position)

        // Unlike the list item, the label never falls back to itemContent: a title of "Cancel"
        // gives "cancel", and a null title gives "no button label".
        SegmentAnalyticsManager.trackEvent(
            GFAnalyticsEventType.ObjectTapped,
            itemTitle?.toLowerCase() ?: "no button label",
            GFAnalyticsComponentType.BUTTON)
    }
}
