/*
 * Item model that adds a required integer indicator to the base GFItem fields.
 */
package com.cytanix.uikit.recyclerview.collection

import com.cytanix.uikit.enums.GFItemImage

open class GFActionNeededItem(override var itemImage: GFItemImage? = null, var indicator : Int) : GFItem()
