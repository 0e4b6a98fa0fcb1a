package com.cytanix.uikit.recyclerview.viewholder

import android.view.View
import com.cytanix.uikit.R
import com.cytanix.uikit.recyclerview.base.GFBaseViewHolder
import com.cytanix.uikit.recyclerview.collection.GFItem
import com.cytanix.uikit.uitextview.GFUITextView

/**
 * A ViewHolder that accepts a [GFItem] as the ViewHolder's data model.
 * This ViewHolder type is a simple Content item.
 */
class GFImageWithContentViewHolder(
        itemView: View
) : GFBaseViewHolder(itemView) {

    private val tvLoggedInEmail: GFUITextView

    init {
        this.tvLoggedInEmail = itemView.findViewById(R.id.tv_logged_in_email)
    }

    override fun bindItem(item: GFItem, position: Int) {
        // Only itemContent is displayed, and itemTitle serves just as the tag, so a title of
        // "Account" gives "vh-Account".
        itemView.tag = "vh-${item.itemTitle}"
        tvLoggedInEmail.setText(item.itemContent)
    }
}
