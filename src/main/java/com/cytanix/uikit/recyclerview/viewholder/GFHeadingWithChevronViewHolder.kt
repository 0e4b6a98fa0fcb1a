package com.cytanix.uikit.recyclerview.viewholder

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.cytanix.uikit.R
import com.cytanix.uikit.recyclerview.base.GFBaseViewHolder
import com.cytanix.uikit.recyclerview.collection.GFItem
import com.cytanix.uikit.uitextview.GFUITextView

/**
 * A ViewHolder that accepts a [GFItem] as the ViewHolder's data model.
 * This ViewHolder type is a Heading showing the item's title; tapping it invokes the item's action.
 */
class GFHeadingWithChevronViewHolder(
        itemView: View
) : GFBaseViewHolder(itemView) {

    private val tvHeading: GFUITextView
    private val itemViewHolder: ConstraintLayout

    init {
        this.tvHeading = itemView.findViewById(R.id.tv_heading)
        this.itemViewHolder = itemView.findViewById(R.id.item_view_holder)
    }

    override fun bindItem(item: GFItem, position: Int) {
        // This row is tagged by title, not position, so a title of "Help" gives "vh-Help" and rows
        // with equal titles share a tag.
        itemView.tag = "vh-${item.itemTitle}"

        tvHeading.setText(item.itemTitle)

        // The click reports the position captured at this bind, and it replaces any listener left
        // from a previous item.
        itemViewHolder.setOnClickListener { item.invokeAction(position) }
    }
}
