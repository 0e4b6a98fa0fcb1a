/*
 * Binds a GFPendingPolicyItem to a heading, a content text and two buttons, one to retrieve the
 * pending policy and one to remove it. The four views are found once in init. bindItem casts the
 * item, copies its title and content into the texts and tags, then sets each button's label,
 * visibility and click handler from that button's own model. Each click passes the position from
 * this bind to that button model's invokeAction.
 */
package com.cytanix.uikit.recyclerview.viewholder

import android.view.View
import com.cytanix.uikit.R
import com.cytanix.uikit.recyclerview.base.GFBaseViewHolder
import com.cytanix.uikit.recyclerview.collection.GFItem
import com.cytanix.uikit.recyclerview.collection.GFPendingPolicyItem
import com.cytanix.uikit.uibutton.GFUIButton
import com.cytanix.uikit.uitextview.GFUITextView

/**
 * A ViewHolder that accepts a [GFPendingPolicyItem] as the ViewHolder's data model.
 * This ViewHolder type is a simple pending policy heading  which will contain buttons to restore a pending policy or delete.
 */
class GFPendingPolicyViewHolder(
        itemView: View
) : GFBaseViewHolder(itemView) {

    private val mRetrievePolicyButton: GFUIButton
    private val mRemovePolicyButton: GFUIButton
    private val tvPendingPolicyHeadingCell: GFUITextView
    private val tvPendingPolicyContent: GFUITextView

    init {
        this.mRetrievePolicyButton = itemView.findViewById(R.id.button_retrieve_pending_policy)
        this.mRemovePolicyButton = itemView.findViewById(R.id.button_remove_pending_policy)
        this.tvPendingPolicyHeadingCell = itemView.findViewById(R.id.tv_pending_policy_heading_cell)
        this.tvPendingPolicyContent = itemView.findViewById(R.id.tv_pending_policy_content)
    }


    override fun bindItem(item: GFItem, position: Int) {
        // The cast requires the adapter to send only a GFPendingPolicyItem to this holder; any
        // other GFItem throws ClassCastException.
        val pendingPolicyItem = item as GFPendingPolicyItem
        itemView.tag = item.itemTitle

        tvPendingPolicyHeadingCell.let { viewHolder ->
            viewHolder.text = pendingPolicyItem.itemTitle
            viewHolder.tag = pendingPolicyItem.itemTitle
        }

        tvPendingPolicyContent.let { viewHolder ->
            viewHolder.text = pendingPolicyItem.itemContent
            viewHolder.tag = pendingPolicyItem.itemContent
        }

        mRetrievePolicyButton.let { viewHolder ->
            viewHolder.text = pendingPolicyItem.retrievePendingPolicyButton?.title
            viewHolder.setOnClickListener { pendingPolicyItem.retrievePendingPolicyButton?.invokeAction(position) }
            // The visibility flag is read with !!, so both button models must be non-null; a null
            // model throws here, after its text has already been set.
            viewHolder.visibility = if (pendingPolicyItem.retrievePendingPolicyButton!!.visibility) { View.VISIBLE } else { View.GONE }
        }

        mRemovePolicyButton.let { viewHolder ->
            viewHolder.text = pendingPolicyItem.removePendingPolicyButton?.title
            viewHolder.visibility = if (pendingPolicyItem.removePendingPolicyButton!!.visibility) { View.VISIBLE } else { View.GONE }
            // The listener is attached even when the button is hidden, and it passes the position
            // captured in this bind.
            viewHolder.setOnClickListener { pendingPolicyItem.removePendingPolicyButton?.invokeAction(position) }
        }

    }
}
