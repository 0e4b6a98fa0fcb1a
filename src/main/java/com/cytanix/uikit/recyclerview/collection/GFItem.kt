/*
 * Base model for collection list items: text, images, button style, and tap and link callbacks,
 * all optional and mutable, with invokeAction forwarding a tap to the click callback.
 */
package com.cytanix.uikit.recyclerview.collection

import com.cytanix.uikit.assets.GFImage
import com.cytanix.uikit.enums.GFButtonStyle
import com.cytanix.uikit.enums.GFItemImage

open class GFItem(
    open var itemTitle: String? = null,
    open var itemContent: String? = null,
    open var itemImage: GFItemImage? = null,
    open var buttonStyle: GFButtonStyle? = null,
    open var onItemClick: ((Int) -> Unit)? = null,
    open var image: GFImage? = null,
    open var onLinkTapped: ((url: String, linkText: String) -> Unit)? = null
) {
    /**
     * Reads onItemClick through its open getter, so a subclass override supplies the callback;
     * when it is null, the tap does nothing.
     */
    open fun invokeAction(position: Int) {
        onItemClick?.invoke(position)
    }
}
