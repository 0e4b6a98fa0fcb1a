/*
 * Banner item model: the base GFItem fields plus a background and one optional ViewHolderButton,
 * all defaulting to null.
 */
package com.cytanix.uikit.recyclerview.collection

import com.cytanix.uikit.enums.GFBackground
import com.cytanix.uikit.enums.GFButtonStyle
import com.cytanix.uikit.enums.GFItemImage

/**
 * Passes nothing to GFItem(), so the values callers set are held by the overrides declared here.
 */
open class GFCustomerInformationBannerItem(
    override var itemTitle: String? = null,
    override var itemContent: String? = null,
    override var itemImage: GFItemImage? = null,
    override var buttonStyle: GFButtonStyle? = null,
    override var onItemClick: ((Int) -> Unit)? = null,
    open var background: GFBackground? = null,
    var button : ViewHolderButton? = null
) : GFItem()
