/*
 * Binds a GFItem's title, optional style and click action to a GFUIButton, tagging the row with
 * the title.
 */
package com.cytanix.uikit.recyclerview.viewholder

import android.view.View
import com.cytanix.uikit.R
import com.cytanix.uikit.ext.setStyle
import com.cytanix.uikit.recyclerview.base.GFBaseViewHolder
import com.cytanix.uikit.recyclerview.collection.GFItem
import com.cytanix.uikit.uibutton.GFUIButton

/**
 * A view holder class for displaying a button.
 */
class GFButtonViewHolder(itemView: View) : GFBaseViewHolder(itemView) {

    var mButton: GFUIButton? = null

    override fun bindItem(item: GFItem, position: Int) {
        itemView.tag = "vh-${item.itemTitle}"
        // The button is looked up on every bind rather than in the constructor, so mButton stays
        // null until the first bindItem call.
        mButton = itemView.findViewById(R.id.viewholder_button)
        mButton?.apply {
            text = item.itemTitle
            item.buttonStyle?.let {
                setStyle(it)
            }
        }
        // The click passes the position given to this bind to the item's action.
        mButton?.setOnClickListener {
            item.invokeAction(position)
        }
    }
}
