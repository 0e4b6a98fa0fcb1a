/*
 * Shows a GFItem's content in one note text view, which is found once at construction and refilled
 * on every bind.
 */
package com.cytanix.uikit.recyclerview.viewholder

import android.view.View
import com.cytanix.uikit.R
import com.cytanix.uikit.recyclerview.base.GFBaseViewHolder
import com.cytanix.uikit.recyclerview.collection.GFItem
import com.cytanix.uikit.uitextview.GFUITextView

class GFNoteCenterGreyViewHolder(
        itemView: View
) : GFBaseViewHolder(itemView) {

    private val tvNote: GFUITextView

    init {
        tvNote = itemView.findViewById(R.id.tv_note)
    }

    override fun bindItem(item: GFItem, position: Int) {
        // The tag holds the bind position, e.g. "vh-3" for position 3.
        itemView.tag = "vh-$position"

        tvNote.setText(item.itemContent)
    }
}
