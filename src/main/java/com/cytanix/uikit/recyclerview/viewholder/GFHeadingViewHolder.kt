package com.cytanix.uikit.recyclerview.viewholder

import android.view.View
import com.cytanix.uikit.R
import com.cytanix.uikit.recyclerview.base.GFBaseViewHolder
import com.cytanix.uikit.recyclerview.collection.GFItem
import com.cytanix.uikit.uitextview.GFUITextView

/**
 * A ViewHolder that accepts a [GFItem] as the ViewHolder's data model.
 * This ViewHolder type is a simple Heading which shows the item's content as its label.
 */
class GFHeadingViewHolder(
        itemView: View
) : GFBaseViewHolder(itemView) {

    private val tvHeadingLabel: GFUITextView

    init {
        this.tvHeadingLabel = itemView.findViewById(R.id.tv_heading_label)
    }

    override fun bindItem(item: GFItem, position: Int) {
        // The tag follows the adapter position and is rewritten on every bind, so position 3 gives
        // "vh-3".
        itemView.tag = "vh-$position"
        tvHeadingLabel.setText(item.itemContent)

    }
}
