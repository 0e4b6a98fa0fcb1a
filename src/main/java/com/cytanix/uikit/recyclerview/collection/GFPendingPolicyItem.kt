/*
 * Pending policy item model: the base item fields plus optional retrieve and remove buttons, all
 * defaulting to null.
 */
package com.cytanix.uikit.recyclerview.collection

import com.cytanix.uikit.enums.GFButtonStyle
import com.cytanix.uikit.enums.GFItemImage

/**
 * Re-declares the base fields with the same defaults; GFItem() is called without arguments, so
 * these overrides hold the stored values.
 */
open class GFPendingPolicyItem(
    override var itemTitle: String? = null,
    override var itemContent: String? = null,
    override var itemImage: GFItemImage? = null,
    override var buttonStyle: GFButtonStyle? = null,
    override var onItemClick: ((Int) -> Unit)? = null,
    open var retrievePendingPolicyButton: ViewHolderButton? = null,
    open var removePendingPolicyButton: ViewHolderButton? = null
) : GFItem()
