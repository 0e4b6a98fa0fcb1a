package com.cytanix.uikit.recyclerview.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import com.fullstory.FS
import com.cytanix.uikit.R
import com.cytanix.uikit.recyclerview.base.GFBaseViewHolder
import com.cytanix.uikit.recyclerview.collection.GFInformationItem
import com.cytanix.uikit.recyclerview.collection.GFItem
import com.cytanix.uikit.uitextview.GFUITextView

/**
 * A ViewHolder that accepts a [GFInformationItem] as the ViewHolder's data model.
 * This ViewHolder type is an Information ViewHolder whose background, image, title and content are each optional.
 */
class GFInformationViewHolder(
        itemView: View
) : GFBaseViewHolder(itemView) {

    private val mCardView: RelativeLayout
    private val mIvIcon: ImageView
    private val mTvInformationTitle: GFUITextView
    private val mTvInformationContent: GFUITextView

    init {
        this.mCardView = itemView.findViewById(R.id.view_info_text)
        this.mIvIcon = itemView.findViewById(R.id.iv_information_icon)
        this.mTvInformationTitle = itemView.findViewById(R.id.tv_information_title)
        this.mTvInformationContent = itemView.findViewById(R.id.tv_information_content)
    }

    override fun bindItem(item: GFItem, position: Int) {
        // The item must be a GFInformationItem, and any other GFItem throws ClassCastException
        // here.
        val informationItem = item as GFInformationItem
        itemView.tag = "vh-$position"

        // Each optional field is applied when it is non-null, and a null image, title or content
        // clears or hides its view in this bind.
        informationItem.background?.let { mCardView.setBackgroundResource(it.resource) }
        informationItem.itemImage?.let { FS.Resources_setImageResource(mIvIcon, it.resource) }
            ?: mIvIcon.setImageDrawable(null)
        informationItem.itemTitle?.let { title ->
            mTvInformationTitle.setText(title)
            // The title view is made visible only when a title is present, and hidden otherwise.
            mTvInformationTitle.visibility = View.VISIBLE
        } ?: run { mTvInformationTitle.visibility = View.GONE }
        informationItem.itemContent?.let { content ->
            mTvInformationContent.setText(content)
            mTvInformationContent.visibility = View.VISIBLE
        } ?: run { mTvInformationContent.visibility = View.GONE }
    }
}
