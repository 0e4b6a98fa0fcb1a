/*
 * Holds the display fields and click callback for one selectable policy row, and adds policy
 * cover, holder name and policy number to the GFItem fields.
 */
package com.garsaria.greenflag.rescueme.rescue.selectrescuepolicy

import com.cytanix.uikit.enums.GFButtonStyle
import com.cytanix.uikit.enums.GFItemImage
import com.cytanix.uikit.recyclerview.collection.GFItem
import com.cytanix.uikit.recyclerview.collection.ViewHolderButton

/**
 * Every parameter defaults to null, so callers set only what a row needs; the fragment fills the
 * policy fields and onItemClick.
 */
class GFSelectPolicyItem(
    override var itemTitle: String? = null,
    override var itemContent: String? = null,
    override var itemImage: GFItemImage? = null,
    override var buttonStyle: GFButtonStyle? = null,
    override var onItemClick: ((Int) -> Unit)? = null,
    var policyCover: String? = null,
    var policyHolderName: String? = null,
    var policyID: String? = null,
    var moreInfoButton: ViewHolderButton? = null

) : GFItem()
