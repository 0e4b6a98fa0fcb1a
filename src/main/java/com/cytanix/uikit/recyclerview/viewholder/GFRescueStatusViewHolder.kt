/*
 * Binds a GFRescueStatusItem to an optional status icon, a title and a content text, with an
 * optional content text color. bindItem casts the item, then writes each view's text along with a
 * tag derived from the item, so the image name, the title, and the title plus content can be read
 * back from the views.
 */
package com.cytanix.uikit.recyclerview.viewholder

import android.view.View
import android.widget.ImageView
import com.fullstory.FS
import com.cytanix.uikit.R
import com.cytanix.uikit.recyclerview.base.GFBaseViewHolder
import com.cytanix.uikit.recyclerview.collection.GFItem
import com.cytanix.uikit.recyclerview.collection.GFRescueStatusItem
import com.cytanix.uikit.uitextview.GFUITextView

/**
 * A ViewHolder that accepts a [GFRescueStatusItem] as the ViewHolder's data model.
 * This ViewHolder type is a status title and content with an optional item image.
 */
class GFRescueStatusViewHolder(
        itemView: View
) : GFBaseViewHolder(itemView) {

    private val mIvRescueStatusIcon: ImageView
    private val mTvRescueStatusTitle: GFUITextView
    private val mTvRescueStatusContent: GFUITextView

    init {
        this.mIvRescueStatusIcon = itemView.findViewById(R.id.iv_rescue_status_icon)
        this.mTvRescueStatusTitle = itemView.findViewById(R.id.tv_rescue_status_title)
        this.mTvRescueStatusContent = itemView.findViewById(R.id.tv_rescue_status_content)
    }

    override fun bindItem(item: GFItem, position: Int) {
        val rescueStatusItem = item as GFRescueStatusItem

        // When itemImage is null, neither the icon nor the item view's tag is set in this bind.
        rescueStatusItem.itemImage?.let { itemImage ->
            mIvRescueStatusIcon.let { ivRescueStatusIcon ->
                ivRescueStatusIcon.tag = itemImage.name
                FS.Resources_setImageResource(ivRescueStatusIcon, itemImage.resource)
            }
            itemView.tag = itemImage.name
        }

        mTvRescueStatusTitle.let { tvRescueStatusTitle ->
            tvRescueStatusTitle.tag = rescueStatusItem.itemTitle
            tvRescueStatusTitle.setText(rescueStatusItem.itemTitle)
        }

        mTvRescueStatusContent.let { tvRescueStatusContent ->
            tvRescueStatusContent.tag = rescueStatusItem.itemTitle + rescueStatusItem.itemContent
            tvRescueStatusContent.setText(rescueStatusItem.itemContent)
        }

        // The color field is a resource id resolved through the view's context; a null color
        // leaves the current text color unchanged.
        rescueStatusItem.contentTextColor?.let {
            mTvRescueStatusContent.setTextColor(mTvRescueStatusContent.context.getColor(it.color))
        }
    }
}
