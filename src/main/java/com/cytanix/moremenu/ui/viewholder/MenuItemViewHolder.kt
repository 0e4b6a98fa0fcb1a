/*
 * Binds a GFItem into a menu row: an optional image supplies the icon resource, an optional title
 * is shown in all caps, and tapping the row calls the item's invokeAction with the bound position.
 */
package com.cytanix.moremenu.ui.viewholder

import com.fullstory.FS
import com.cytanix.moremenu.databinding.MenuItemViewholderBinding
import com.cytanix.uikit.recyclerview.base.GFBaseViewHolder
import com.cytanix.uikit.recyclerview.collection.GFItem

class MenuItemViewHolder(val binding: MenuItemViewholderBinding): GFBaseViewHolder(binding.root) {
    override fun bindItem(item: GFItem, position: Int) {

        item.image?.let {
            FS.Resources_setImageResource(binding.ivMenuItemIcon, it.iconResource)
        }

        item.itemTitle?.let {
            binding.tvMenuItemLabel.apply {
                text = it
                isAllCaps = true
            }
        }

        // The listener is replaced on each bind, so taps act on the latest item and position.
        binding.itemViewHolder.setOnClickListener {
            FS.log_v("MenuItemViewHolder", "OnClick Viewholder")
            item.invokeAction(position)
        }

    }
}
