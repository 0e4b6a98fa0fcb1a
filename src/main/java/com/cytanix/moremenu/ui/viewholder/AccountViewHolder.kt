/*
 * Binds a GFItem into an account row: the title fills the email view, optional content is parsed
 * as legacy-mode HTML into the setting view, and link taps there are logged and passed to the
 * item's onLinkTapped.
 */
package com.cytanix.moremenu.ui.viewholder

import androidx.core.text.HtmlCompat
import com.fullstory.FS
import com.cytanix.moremenu.databinding.AccountViewholderBinding
import com.cytanix.uikit.recyclerview.base.GFBaseViewHolder
import com.cytanix.uikit.recyclerview.collection.GFItem

class AccountViewHolder(val binding: AccountViewholderBinding)
    : GFBaseViewHolder(binding.root) {
    override fun bindItem(item: GFItem, position: Int) {

        binding.tvAccountEmail.text = item.itemTitle
        item.itemContent?.let {
            binding.tvAccountSetting
                .text= HtmlCompat.fromHtml(it,HtmlCompat.FROM_HTML_MODE_LEGACY)
        }

        // The handler is reassigned on every bind, so a recycled holder forwards taps to the item
        // it currently shows.
        binding.tvAccountSetting.onLinkTapped = { link, url ->
            FS.log_v("onLinkTapped", link + " " + url)
            item.onLinkTapped?.invoke(link, url)
        }

    }
}
