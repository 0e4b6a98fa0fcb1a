/*
 * Binds a GFActionNeededItem into a banner row by setting a left indicator strip's background and
 * an optional icon, and stores each applied resource id as a string tag on its view. Views are
 * looked up once at construction.
 */
package com.cytanix.uikit.recyclerview.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.cytanix.uikit.R
import com.cytanix.uikit.recyclerview.base.GFBaseViewHolder
import com.cytanix.uikit.recyclerview.collection.GFActionNeededItem
import com.cytanix.uikit.recyclerview.collection.GFItem

class GFActionNeededBannerViewHolder(itemView: View) : GFBaseViewHolder(itemView) {

    private val leftIndicator: View =
        itemView.findViewById(R.id.view_left_indicator)
    private val ivInformationIcon: ImageView =
        itemView.findViewById(R.id.iv_customer_information_icon)
    val tvTitle: TextView = itemView.findViewById(R.id.tv_customer_information_title)
    val tvDescription: TextView = itemView.findViewById(R.id.tv_customer_information_content)

    override fun bindItem(item: GFItem, position: Int) {
        itemView.tag = "vh-$position"
        // The cast throws ClassCastException for any other GFItem type, so the adapter must pair
        // this holder only with GFActionNeededItem.
        val value = item as GFActionNeededItem
        leftIndicator.setBackgroundResource(value.indicator)
        leftIndicator.tag = value.indicator.toString()
        // With no image, the icon and its tag keep what an earlier binding set.
        value.itemImage?.let {
            ivInformationIcon.setImageResource(it.resource)
            ivInformationIcon.tag = it.resource.toString()
        }
    }
}
