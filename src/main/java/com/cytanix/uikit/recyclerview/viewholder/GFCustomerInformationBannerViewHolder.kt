/*
 * Binds a GFCustomerInformationBannerItem into a card with an optional background, icon, title,
 * HTML content and action button. Each part is applied only when the item supplies it. Only the
 * button has a fallback, which hides it and removes its listener.
 */
package com.cytanix.uikit.recyclerview.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.text.HtmlCompat
import com.cytanix.uikit.R
import com.cytanix.uikit.ext.setStyle
import com.cytanix.uikit.recyclerview.base.GFBaseViewHolder
import com.cytanix.uikit.recyclerview.collection.GFCustomerInformationBannerItem
import com.cytanix.uikit.recyclerview.collection.GFItem
import com.cytanix.uikit.uibutton.GFUIButton
import com.cytanix.uikit.uitextview.GFUITextView

class GFCustomerInformationBannerViewHolder(itemView: View) : GFBaseViewHolder(itemView) {

    private val mCardView: LinearLayout = itemView.findViewById(R.id.view_customer_information)
    private val mIvInformationIcon: ImageView = itemView.findViewById(R.id.iv_customer_information_icon)
    val mTvInformationTitle: GFUITextView = itemView.findViewById(R.id.tv_customer_information_title)
    val mTvInformationContent: GFUITextView = itemView.findViewById(R.id.tv_customer_information_content)
    val btnInformation: GFUIButton = itemView.findViewById(R.id.btn_customer_information)

    override fun bindItem(item: GFItem, position: Int) {
        itemView.tag = "vh-$position"
        // The cast throws ClassCastException for other GFItem types, so the adapter must give this
        // holder only banner items.
        val value = item as GFCustomerInformationBannerItem
        value.background?.let {
            mCardView.setBackgroundResource(it.resource)
        }
        value.itemImage?.let {
            mIvInformationIcon.setImageResource(it.resource)
        }
        value.itemTitle?.let { mTvInformationTitle.text = it }
        // Content is rendered as HTML
        value.itemContent?.let {
            // Legacy mode separates block elements with blank lines, and the null image getter and
            // tag handler leave img and unknown tags without custom handling.
            mTvInformationContent.text = HtmlCompat.fromHtml(it, HtmlCompat.FROM_HTML_MODE_LEGACY, null, null)
        }
        value.button?.let {
            // Visibility follows the item's button; an item without a button hides it.
            btnInformation.visibility = if (it.visibility) View.VISIBLE else View.GONE
            it.title?.let { title -> btnInformation.text = title }
            it.style?.let { style -> btnInformation.setStyle(style) }
            // The lambda names its parameter _, so "it" inside still means the item's button,
            // whose action receives Unit.
            btnInformation.setOnClickListener { _ ->
                it.invokeAction(Unit)
            }
        } ?: run {
            btnInformation.visibility = View.GONE
            // Clearing the listener keeps a recycled holder from running an earlier item's button
            // action.
            btnInformation.setOnClickListener(null)
        }
    }
}
