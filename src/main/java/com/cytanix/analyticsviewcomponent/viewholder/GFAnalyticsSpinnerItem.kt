/*
 * Wraps a spinner item so that taps and selections send analytics events. A tap on the item goes
 * through the onItemTap lambda and is tracked as a DROP_DOWN event. Choosing an entry goes through
 * invokeDropDownAction, which runs the parent's invokeAction and then sends a DROP_DOWN_SELECTION
 * event.
 */
package com.cytanix.analyticsviewcomponent.viewholder

import com.cytanix.segment.GFAnalyticsComponentType
import com.cytanix.segment.GFAnalyticsEventType
import com.cytanix.segment.GFAnalyticsKey
import com.cytanix.segment.SegmentAnalyticsManager
import com.cytanix.uikit.enums.GFButtonStyle
import com.cytanix.uikit.enums.GFItemImage
import com.cytanix.uikit.recyclerview.collection.GFSpinnerItem
import com.cytanix.uikit.uispinner.GFUISpinnerArrayAdapter

class GFAnalyticsSpinnerItem(
    override var itemTitle: String? = null,
    override var itemContent: String? = null,
    override var itemImage: GFItemImage? = null,
    override var buttonStyle: GFButtonStyle? = null,
    override var onItemClick: ((Int) -> Unit)? = null,
    override var selectedAnswer: String? = null,
    override var dropDownAdapter: GFUISpinnerArrayAdapter,
    override var dropDownList: List<String>,
    itemIndex: Int
) : GFSpinnerItem(itemTitle,itemContent,itemImage,buttonStyle,
    onItemClick,selectedAnswer,dropDownAdapter,dropDownList,itemIndex) {

    /**
     * A null title is sent as an empty string.
     */
    override var onItemTap: (() -> Unit)? = {
        SegmentAnalyticsManager.trackEvent(GFAnalyticsEventType.ObjectTapped,
            itemTitle ?: "",GFAnalyticsComponentType.DROP_DOWN)
    }
    override fun invokeDropDownAction(position: Int) {
        super.invokeAction(position)
        var prop : MutableMap<String,String>? = null
        itemTitle?.let {
            prop = mutableMapOf(Pair(GFAnalyticsKey.OBJECT_QUESTION.key, it))
        }
        // Sends the chosen entry's text rather than its index, so position 1 of ["Red", "Blue"]
        // sends "Blue". Position must be a valid index into dropDownList, or the lookup throws.
        // Properties follow the same rule as the radio item: a single title entry, or null when
        // there is no title.
        SegmentAnalyticsManager.trackEvent(GFAnalyticsEventType.ObjectTapped,
            dropDownList[position],GFAnalyticsComponentType.DROP_DOWN_SELECTION,prop)
    }
}
