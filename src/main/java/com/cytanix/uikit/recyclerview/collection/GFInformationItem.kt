/*
 * Information item model: the base item fields plus an optional background and a required info
 * text style.
 */
package com.cytanix.uikit.recyclerview.collection

import com.cytanix.gfcustomersdk.api.metadata.smartsymptoms.GFInfoTextViewStyle
import com.cytanix.uikit.enums.GFBackground
import com.cytanix.uikit.enums.GFButtonStyle
import com.cytanix.uikit.enums.GFItemImage

/**
 * infoStyle has no default and comes after defaulted parameters, so callers must either name it or
 * pass every earlier argument.
 */
open class GFInformationItem(
    override var itemTitle: String? = null,
    override var itemContent: String? = null,
    override var itemImage: GFItemImage? = null,
    override var buttonStyle: GFButtonStyle? = null,
    override var onItemClick: ((Int) -> Unit)? = null,
    open var background: GFBackground? = null,
    open var infoStyle : GFInfoTextViewStyle


) : GFItem()
