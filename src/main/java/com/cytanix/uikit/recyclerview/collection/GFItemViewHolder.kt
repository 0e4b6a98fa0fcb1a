/*
 * Immutable pairing of a view holder type with the GFItem it displays.
 */
package com.cytanix.uikit.recyclerview.collection

open class GFItemViewHolder(open val type: GFViewHolderType, open val item: GFItem)
