package com.cytanix.uikit.recyclerview.viewholder

import android.view.View
import androidx.core.content.ContextCompat
import com.cytanix.uikit.R
import com.cytanix.uikit.ext.setStyle
import com.cytanix.uikit.recyclerview.base.GFBaseViewHolder
import com.cytanix.uikit.recyclerview.collection.GFCustomerPolicyItem
import com.cytanix.uikit.recyclerview.collection.GFItem
import com.cytanix.uikit.recyclerview.collection.ViewHolderButton
import com.cytanix.uikit.uibutton.GFUIButton
import com.cytanix.uikit.uitextview.GFUITextView

/**
 * A ViewHolder that accepts a [GFCustomerPolicyItem] as the ViewHolder's data model.
 * This ViewHolder type shows one policy: heading, policy number, holder and cover end date, the
 * renewal status chip, and the more-information and renew buttons.
 */
class GFCustomerPolicyOverviewViewHolder(
        itemView: View
) : GFBaseViewHolder(itemView) {

    private val tvHeading: GFUITextView = itemView.findViewById(R.id.tv_customer_policy_heading_cell)
    private val tvFutureMessage: GFUITextView = itemView.findViewById(R.id.tv_policy_future_message)
    private val tvPolicyStatus: GFUITextView = itemView.findViewById(R.id.tv_policy_status)
    private val tvPolicyNumber: GFUITextView = itemView.findViewById(R.id.tv_show_policy_number)
    private val tvPolicyHolder: GFUITextView = itemView.findViewById(R.id.tv_show_policy_holder)
    private val tvCoveredDate: GFUITextView = itemView.findViewById(R.id.tv_show_covered_date)
    private val policyNumberView: View = itemView.findViewById(R.id.policy_number_view)
    private val policyHolderView: View = itemView.findViewById(R.id.policy_holder_view)
    private val coveredUntilView: View = itemView.findViewById(R.id.covered_until_view)
    private val mMoreInfoButton: GFUIButton = itemView.findViewById(R.id.more_info_button)
    private val mRenewPolicyButton: GFUIButton = itemView.findViewById(R.id.btn_renew_policy)

    override fun bindItem(item: GFItem, position: Int) {
        // The item must be a GFCustomerPolicyItem; any other GFItem throws ClassCastException.
        val policyItem = item as GFCustomerPolicyItem
        itemView.tag = "vh-${policyItem.policyNumber}"

        tvHeading.text = policyItem.itemTitle
        // The content line (e.g. when a future policy starts) shows only when there is one.
        tvFutureMessage.text = policyItem.itemContent
        tvFutureMessage.visibility = if (policyItem.itemContent.isNullOrEmpty()) View.GONE else View.VISIBLE

        bindRow(policyNumberView, tvPolicyNumber, policyItem.policyNumber)
        bindRow(policyHolderView, tvPolicyHolder, policyItem.policyHolderName)
        bindRow(coveredUntilView, tvCoveredDate, policyItem.coveredUntil)

        val status = policyItem.policyItemStatus
        if (status != null) {
            tvPolicyStatus.setText(status.text)
            tvPolicyStatus.tag = status.tag
            tvPolicyStatus.setTextColor(ContextCompat.getColor(mContext, status.textColour))
            tvPolicyStatus.setBackgroundColor(ContextCompat.getColor(mContext, status.backgroundColour))
            tvPolicyStatus.visibility = View.VISIBLE
        } else {
            tvPolicyStatus.visibility = View.GONE
        }

        bindButton(mMoreInfoButton, policyItem.moreInfoButton, position)
        bindButton(mRenewPolicyButton, policyItem.renewPolicyButton, position)
    }

    private fun bindRow(row: View, value: GFUITextView, text: String?) {
        value.text = text
        value.tag = text
        row.visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    private fun bindButton(button: GFUIButton, model: ViewHolderButton?, position: Int) {
        // A missing model, or one not meant to be seen, removes the button from the layout.
        if (model == null || !model.visibility) {
            button.visibility = View.GONE
            button.setOnClickListener(null)
            return
        }
        button.visibility = View.VISIBLE
        button.text = model.title
        model.style?.let { button.setStyle(it) }
        // The click reports the position captured at this bind.
        button.setOnClickListener { model.invokeAction(position) }
    }
}
