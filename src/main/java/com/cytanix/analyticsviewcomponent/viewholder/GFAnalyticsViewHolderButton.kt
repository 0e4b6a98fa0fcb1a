/*
 * Button model that, on each action, runs the parent's invokeAction and then records a LIST_ITEM
 * tap event.
 */
package com.cytanix.analyticsviewcomponent.viewholder

import com.cytanix.segment.GFAnalyticsComponentType
import com.cytanix.segment.GFAnalyticsEventType
import com.cytanix.segment.SegmentAnalyticsManager
import com.cytanix.uikit.enums.GFButtonStyle
import com.cytanix.uikit.recyclerview.collection.ViewHolderButton
import java.util.Locale

class GFAnalyticsViewHolderButton(
    override var title: String? = null,
    override var style: GFButtonStyle? = null,
    override var visibility: Boolean = false,
    override var action: ((Any) -> Unit)? = null
) : ViewHolderButton() {

    override fun invokeAction(data:Any) {
        super.invokeAction(data)
        // A null title is sent as an empty string. Otherwise it is lowercased with the default
        // locale, so "Save" becomes "save".
        SegmentAnalyticsManager.trackEvent(GFAnalyticsEventType.ObjectTapped,
            (title ?: "").lowercase(Locale.getDefault()),
            GFAnalyticsComponentType.LIST_ITEM)
    }
}
