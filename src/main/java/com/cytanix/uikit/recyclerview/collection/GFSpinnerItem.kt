/*
 * Holds the data for a drop-down list row: its adapter, its options, the chosen answer and an
 * index, along with GFItem's properties.
 */
package com.cytanix.uikit.recyclerview.collection

import com.cytanix.uikit.enums.GFButtonStyle
import com.cytanix.uikit.enums.GFItemImage
import com.cytanix.uikit.uispinner.GFUISpinnerArrayAdapter

open class GFSpinnerItem(
    override var itemTitle: String? = null,
    override var itemContent: String? = null,
    override var itemImage: GFItemImage? = null,
    override var buttonStyle: GFButtonStyle? = null,
    override var onItemClick: ((Int) -> Unit)? = null,
    open var selectedAnswer: String? = null,
    open var dropDownAdapter: GFUISpinnerArrayAdapter,
    open var dropDownList: List<String>,
    open var itemIndex: Int
) : GFItem() {

    /**
     * Set only after construction, not through the constructor, and unlike onItemClick it receives
     * no position.
     */
    open var onItemTap: (() -> Unit)? = null

    /**
     * Forwards the position to onItemClick; with no handler set, nothing happens.
     */
    open fun invokeDropDownAction(position: Int) {
        onItemClick?.invoke(position)
    }

}
