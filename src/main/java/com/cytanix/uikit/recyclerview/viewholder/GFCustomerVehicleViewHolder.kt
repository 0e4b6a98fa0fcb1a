package com.cytanix.uikit.recyclerview.viewholder

import android.view.View
import com.cytanix.uikit.R
import com.cytanix.uikit.recyclerview.base.GFBaseViewHolder
import com.cytanix.uikit.recyclerview.collection.GFItem
import com.cytanix.uikit.uitextview.GFUITextView

/**
 * A ViewHolder for a customer's vehicle: the registration on a number plate and the make and model
 * under it. The item's title is the registration and its content the make and model; tapping the
 * row runs the item's action.
 */
class GFCustomerVehicleViewHolder(
        itemView: View
) : GFBaseViewHolder(itemView) {

    private val tvRegistrationNumber: GFUITextView = itemView.findViewById(R.id.tv_registration_number)
    private val tvMakeModel: GFUITextView = itemView.findViewById(R.id.tv_make_model)

    override fun bindItem(item: GFItem, position: Int) {
        itemView.tag = "vh-${item.itemTitle}"
        tvRegistrationNumber.text = item.itemTitle?.uppercase()
        tvMakeModel.text = item.itemContent
        tvMakeModel.visibility = if (item.itemContent.isNullOrEmpty()) View.GONE else View.VISIBLE
        itemView.setOnClickListener { item.invokeAction(position) }
    }
}
