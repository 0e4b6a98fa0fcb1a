/*
 * Holds the data for a rescue status row: the GFItem title, content, image, style and click
 * callback, plus an optional content text colour. Every parameter defaults to null.
 */
package com.cytanix.uikit.recyclerview.collection

import com.cytanix.uikit.enums.GFButtonStyle
import com.cytanix.uikit.enums.GFItemImage
import com.cytanix.uikit.enums.GFTextColor

open class GFRescueStatusItem(override var itemTitle: String? = null,
                              override var itemContent: String? = null,
                              override var itemImage: GFItemImage? = null,
                              override var buttonStyle: GFButtonStyle? = null,
                              override var onItemClick: ((Int) -> Unit)? = null,
                              open var contentTextColor: GFTextColor? = null
): GFItem()
