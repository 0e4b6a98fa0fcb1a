/*
 * Binds a GFItem to a GFUIButton whose title, optional style and optional leading icon come from
 * the item, and whose click calls the item's action. The row tag uses the title, so "Pay" gives
 * "vh-Pay" and a null title gives "vh-null".
 */
package com.cytanix.uikit.recyclerview.viewholder

import android.view.View
import androidx.core.content.ContextCompat
import com.cytanix.uikit.R
import com.cytanix.uikit.ext.setStyle
import com.cytanix.uikit.recyclerview.base.GFBaseViewHolder
import com.cytanix.uikit.recyclerview.collection.GFItem
import com.cytanix.uikit.uibutton.GFUIButton

class GFButtonIconViewHolder(itemView: View) : GFBaseViewHolder(itemView) {
    var button: GFUIButton = itemView.findViewById(R.id.viewholder_button)

    override fun bindItem(item: GFItem, position: Int) {
        itemView.tag = "vh-${item.itemTitle}"
        button.apply {
            text = item.itemTitle
            item.buttonStyle?.let {
                setStyle(it)
            }
            // The listener keeps the position passed to this bind, not the holder's later
            // position.
            setOnClickListener {
                item.invokeAction(position)
            }
        }
        item.itemImage?.let { image ->
            val drawable = ContextCompat.getDrawable(itemView.context, image.resource)
            // The icon goes in the start slot at its intrinsic size, with a dp_8 gap before the
            // text.
            button.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
            button.compoundDrawablePadding = itemView.resources.getDimensionPixelOffset(R.dimen.dp_8)
        }
    }
}
