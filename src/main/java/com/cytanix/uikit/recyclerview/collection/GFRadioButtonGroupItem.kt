/*
 * Holds the data for a list row with a two-button radio group: both labels, an optional chosen
 * answer, a mandatory flag and an index, plus the title, content, image, style and click callback
 * it overrides from GFItem.
 */
package com.cytanix.uikit.recyclerview.collection

import com.cytanix.uikit.enums.GFButtonStyle
import com.cytanix.uikit.enums.GFItemImage
import com.cytanix.uikit.enums.GFRadioOption

open class GFRadioButtonGroupItem(
        override var itemTitle: String? = null,
        override var itemContent: String? = null,
        override var itemImage: GFItemImage? = null,
        override var buttonStyle: GFButtonStyle? = null,
        override var onItemClick: ((Int) -> Unit)? = null,
        open var radioAction: GFRadioOption = GFRadioOption.DEFAULT,
        open var buttonOneLabel: String,
        open var buttonTwoLabel: String,
        open var mandatoryField: Boolean = false,
        open var selectedAnswer: String? = null,
        open var itemIndex: Int
): GFItem() {

    /**
     * Passes only the position to onItemClick, and does nothing when no handler is set.
     */
    open fun invokeRadioButtonAction(position: Int, buttonName: String) {
        onItemClick?.invoke(position)
    }
}
