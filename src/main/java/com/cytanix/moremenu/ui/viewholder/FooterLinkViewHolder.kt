/*
 * Binds a GFItem into a footer row: a non-null title is rendered as legacy-mode HTML, and any
 * tapped link is logged and reported through the item's onItemClick.
 */
package com.cytanix.moremenu.ui.viewholder

import androidx.core.text.HtmlCompat
import com.fullstory.FS
import com.cytanix.moremenu.databinding.FooterLinkViewholderBinding
import com.cytanix.uikit.recyclerview.base.GFBaseViewHolder
import com.cytanix.uikit.recyclerview.collection.GFItem

class FooterLinkViewHolder (val binding: FooterLinkViewholderBinding)
    : GFBaseViewHolder(binding.root) {
    override fun bindItem(item: GFItem, position: Int) {

        item.itemTitle?.let {
            binding.tvFooterLink
                .text= HtmlCompat.fromHtml(it,HtmlCompat.FROM_HTML_MODE_LEGACY)
        }

        // The link and url are only logged; the callback gets the position captured at bind time.
        binding.tvFooterLink.onLinkTapped = { link, url ->
            FS.log_v("onLinkTapped", link + " " + url)
            item.onItemClick?.invoke(position)
        }
    }
}
