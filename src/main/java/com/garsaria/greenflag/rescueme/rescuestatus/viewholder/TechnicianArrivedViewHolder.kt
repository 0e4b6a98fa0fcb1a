/*
 * Shows a fixed truck icon in a technician-arrived row; bindItem ignores the item and position, so
 * the row carries no per-item content.
 */
package com.garsaria.greenflag.rescueme.rescuestatus.viewholder

import android.view.View
import android.widget.ImageView
import com.garsaria.greenflag.rescueme.R
import com.cytanix.uikit.enums.GFItemImage
import com.cytanix.uikit.recyclerview.base.GFBaseViewHolder
import com.cytanix.uikit.recyclerview.collection.GFItem

class TechnicianArrivedViewHolder(itemView: View) : GFBaseViewHolder(itemView) {
  private val mIvIcon: ImageView = itemView.findViewById(R.id.iv_technician_arrived_icon)

  override fun bindItem(item: GFItem, position: Int) {
    mIvIcon.setImageResource(GFItemImage.SSP_TRUCK.resource)
  }
}
