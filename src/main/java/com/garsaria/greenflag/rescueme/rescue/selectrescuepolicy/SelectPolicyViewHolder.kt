/*
 * Fills one policy-selection row from a GFSelectPolicyItem, putting its cover, holder name and
 * policy ID into three text views and making the select button visible. Tapping the button passes
 * the row position to the item's click callback.
 */
package com.garsaria.greenflag.rescueme.rescue.selectrescuepolicy

import android.view.View
import com.garsaria.greenflag.rescueme.R
import com.cytanix.analyticsviewcomponent.onClick
import com.cytanix.uikit.recyclerview.base.GFBaseViewHolder
import com.cytanix.uikit.recyclerview.collection.GFItem
import com.cytanix.uikit.uibutton.GFUIButton
import com.cytanix.uikit.uitextview.GFUITextView

class SelectPolicyViewHolder(itemView:View) : GFBaseViewHolder(itemView){

    private val mTvPolicyCover: GFUITextView = itemView.findViewById(R.id.tv_policy_cover)
    private val mTvPolicyHolder: GFUITextView = itemView.findViewById(R.id.tv_policy_holder)
    private val mTvPolicyID: GFUITextView = itemView.findViewById(R.id.tv_policy_id)
    private val mSelectPolicyButton: GFUIButton = itemView.findViewById(R.id.select_policy_button)


    override fun bindItem(item: GFItem, position: Int) {

        // If the adapter gives this holder any other GFItem type, this cast throws
        // ClassCastException.
        val selectItem = item as GFSelectPolicyItem

        mSelectPolicyButton.visibility = View.VISIBLE
        mSelectPolicyButton.tag = selectItem.policyID
        mTvPolicyCover.text = selectItem.policyCover
        mTvPolicyHolder.text = selectItem.policyHolderName
        mTvPolicyID.text = selectItem.policyID
        // The position is captured at bind time, so the callback gets the index from the last
        // bind. If onItemClick is null, a tap does nothing.
        mSelectPolicyButton.onClick { selectItem.onItemClick?.invoke(position) }

    }

}
