/*
 * Shows a fixed call-handler image in a row; bindItem ignores the item and position, so every row
 * bound here looks the same.
 */
package com.garsaria.greenflag.rescueme.rescuestatus.viewholder

import android.view.View
import android.widget.ImageView
import com.garsaria.greenflag.rescueme.R
import com.cytanix.uikit.enums.GFItemImage
import com.cytanix.uikit.recyclerview.base.GFBaseViewHolder
import com.cytanix.uikit.recyclerview.collection.GFItem

class PhoneFixViewHolder(itemView: View) : GFBaseViewHolder(itemView) {
  /**
   * Looked up once when the holder is created, not on each bind.
   */
  private val ivPhoneFix: ImageView = itemView.findViewById(R.id.iv_phone_fix)

  override fun bindItem(item: GFItem, position: Int) {
    ivPhoneFix.setImageResource(GFItemImage.CALL_HANDLER.resource)
  }
}
