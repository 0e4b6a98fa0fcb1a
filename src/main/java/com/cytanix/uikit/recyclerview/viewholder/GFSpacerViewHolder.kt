package com.cytanix.uikit.recyclerview.viewholder

import android.view.View
import com.cytanix.uikit.recyclerview.base.GFBaseViewHolder
import com.cytanix.uikit.recyclerview.collection.GFItem

/**
 * A ViewHolder that accepts a [GFItem] as the ViewHolder's data model.
 * This ViewHolder type is a simple Spacer between items.
 */
class GFSpacerViewHolder(
        itemView: View
) : GFBaseViewHolder(itemView) {

    /**
     * Nothing is displayed, and the bind only tags the spacer by position, e.g. "vh-0".
     */
    override fun bindItem(item: GFItem, position: Int) {
        itemView.tag = "vh-$position"
    }
}
