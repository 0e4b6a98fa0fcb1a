/*
 * Shows one bullet line with an optional bullet image and the item's content text, tagging the row
 * by position, for example "vh-2".
 */
package com.cytanix.uikit.recyclerview.viewholder

import android.view.View
import android.widget.ImageView
import com.cytanix.uikit.R
import com.cytanix.uikit.recyclerview.base.GFBaseViewHolder
import com.cytanix.uikit.recyclerview.collection.GFItem
import com.cytanix.uikit.uitextview.GFUITextView

class GFBulletPointViewHolder(itemView: View) : GFBaseViewHolder(itemView) {

    val mTvBulletPoint: GFUITextView = itemView.findViewById(R.id.tv_bullet_point)
    private val ivBullet: ImageView =  itemView.findViewById(R.id.iv_bullet)

    override fun bindItem(item: GFItem, position: Int) {
        itemView.tag = "vh-$position"
        // Each bind replaces the layout id with a newly generated one, so later lookups by
        // R.id.tv_bullet_point fail while the field still holds the view.
        mTvBulletPoint.id = View.generateViewId()
        item.itemImage?.let {
            ivBullet.setImageResource(it.resource)
        }
        mTvBulletPoint.text = item.itemContent
    }
}
