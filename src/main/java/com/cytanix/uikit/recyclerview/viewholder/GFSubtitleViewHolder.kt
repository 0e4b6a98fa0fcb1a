package com.cytanix.uikit.recyclerview.viewholder

import android.view.View
import com.cytanix.uikit.R
import com.cytanix.uikit.recyclerview.base.GFBaseViewHolder
import com.cytanix.uikit.recyclerview.collection.GFItem
import com.cytanix.uikit.uitextview.GFUITextView

/**
 * A ViewHolder that accepts a [GFItem] as the ViewHolder's data model.
 * This ViewHolder type is a simple Sub Title showing the item's content.
 */
class GFSubtitleViewHolder(
        itemView: View
) : GFBaseViewHolder(itemView) {

    val mSubTitle: GFUITextView

    init {
        this.mSubTitle = itemView.findViewById(R.id.tv_sub_title)
    }

    override fun bindItem(item: GFItem, position: Int) {
        itemView.tag = "vh-$position"

        // A fresh id is generated on every bind, so after the first bind R.id.tv_sub_title no
        // longer finds this view and mSubTitle must be used instead.
        mSubTitle.id = View.generateViewId()
        mSubTitle.text = item.itemContent
    }

}
