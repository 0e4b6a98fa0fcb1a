/*
 * Wraps a radio button group item so that each button press also sends an analytics event. Every
 * constructor value is passed unchanged to GFRadioButtonGroupItem. Only the press handler is
 * overridden: it runs the parent's invokeAction with the position first, then tracks the tap.
 */
package com.cytanix.analyticsviewcomponent.viewholder

import com.cytanix.segment.GFAnalyticsComponentType
import com.cytanix.segment.GFAnalyticsEventType
import com.cytanix.segment.GFAnalyticsKey
import com.cytanix.segment.SegmentAnalyticsManager
import com.cytanix.uikit.enums.GFButtonStyle
import com.cytanix.uikit.enums.GFItemImage
import com.cytanix.uikit.enums.GFRadioOption
import com.cytanix.uikit.recyclerview.collection.GFRadioButtonGroupItem
import java.util.Locale

class GFAnalyticsRadioGroupItem(
    override var itemTitle: String? = null,
    override var itemContent: String? = null,
    override var itemImage: GFItemImage? = null,
    override var buttonStyle: GFButtonStyle? = null,
    override var onItemClick: ((Int) -> Unit)? = null,
    override var radioAction: GFRadioOption = GFRadioOption.DEFAULT,
    override var buttonOneLabel: String,
    override var buttonTwoLabel: String,
    override var mandatoryField: Boolean = false,
    override var selectedAnswer: String? = null,
    override var itemIndex: Int
) : GFRadioButtonGroupItem(itemTitle,itemContent,itemImage,
    buttonStyle,onItemClick,radioAction,buttonOneLabel,buttonTwoLabel,mandatoryField,selectedAnswer,itemIndex
) {

    override fun invokeRadioButtonAction(position: Int, buttonLabel: String) {
        super.invokeAction(position)
        // Stays null when itemTitle is null, so the event then carries no properties. Otherwise it
        // holds one entry, the title under the OBJECT_QUESTION key.
        var prop : MutableMap<String,String>? = null
        itemTitle?.let {
            prop = mutableMapOf(Pair(GFAnalyticsKey.OBJECT_QUESTION.key, it))
        }
        // The label is lowercased with the default locale, so pressing "Yes" sends "yes" as a
        // RADIO_BUTTON tap.
        SegmentAnalyticsManager.trackEvent(GFAnalyticsEventType.ObjectTapped,
            buttonLabel.lowercase(Locale.getDefault()),GFAnalyticsComponentType.RADIO_BUTTON,prop)
    }
}
