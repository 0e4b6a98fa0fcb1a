/*
 * Shows a GFItem's content text in a single text view found once at construction, and tags the row
 * by adapter position, such as "vh-0" for the first row.
 */
package com.cytanix.uikit.recyclerview.viewholder

import android.view.View
import com.cytanix.uikit.R
import com.cytanix.uikit.recyclerview.base.GFBaseViewHolder
import com.cytanix.uikit.recyclerview.collection.GFItem
import com.cytanix.uikit.uitextview.GFUITextView

class GFContentViewHolder(itemView: View) : GFBaseViewHolder(itemView) {

    private val tvContent: GFUITextView = itemView.findViewById(R.id.tv_content)

    override fun bindItem(item: GFItem, position: Int) {
        itemView.tag = "vh-$position"
        tvContent.text = item.itemContent
    }
}
