/*
 * Binds a GFRadioButtonGroupItem to a question label, an optional sub label, a mandatory-field
 * icon and a two-button radio group. Each bind resets the group, restores the checked button from
 * the item's radioAction and fills the texts. Only then does it attach a listener that writes the
 * user's choice back to the item and reports it through invokeRadioButtonAction. The item holds
 * the selection state, so a recycled holder shows whatever the item it is given last stored.
 */
package com.cytanix.uikit.recyclerview.viewholder

import android.view.View
import android.widget.ImageView
import com.cytanix.uikit.R
import com.cytanix.uikit.enums.GFRadioOption
import com.cytanix.uikit.recyclerview.base.GFBaseViewHolder
import com.cytanix.uikit.recyclerview.collection.GFItem
import com.cytanix.uikit.recyclerview.collection.GFRadioButtonGroupItem
import com.cytanix.uikit.uiradiobutton.GFUIRadioButton
import com.cytanix.uikit.uiradiobutton.GFUIRadioGroup
import com.cytanix.uikit.uitextview.GFUITextView

/**
 * A ViewHolder that accepts a [GFRadioButtonGroupItem] as the ViewHolder's data model.
 * This ViewHolder type is a question with two radio options, ASAP and BOOK.
 */
class GFTimeslotOptionRadioButtonViewHolder(
        itemView: View
) : GFBaseViewHolder(itemView) {

    private val mTvQuestionLabel: GFUITextView
    private val mTvQuestionSubLabel: GFUITextView
    private val mIvQuestionLabelIcon: ImageView
    private val mYesNoQuestionRadioGroup: GFUIRadioGroup
    val mFirstRadioButton: GFUIRadioButton
    val mSecondRadioButton: GFUIRadioButton

    init {
        this.mTvQuestionLabel = itemView.findViewById(R.id.tv_option_radio_group_question_label)
        this.mTvQuestionSubLabel = itemView.findViewById(R.id.tv_option_radio_group_question_sub_label)
        this.mIvQuestionLabelIcon = itemView.findViewById(R.id.iv_option_radio_group_question_icon)
        this.mYesNoQuestionRadioGroup = itemView.findViewById(R.id.option_radio_button_group)
        this.mFirstRadioButton = itemView.findViewById(R.id.option_radio_button_one)
        this.mSecondRadioButton = itemView.findViewById(R.id.option_radio_button_two)
    }

    override fun bindItem(item: GFItem, position: Int) {
        itemView.tag = "vh-$position"

        val radioButtonGroupItem = item as GFRadioButtonGroupItem

        // The listener is detached before clearCheck and check, so restoring the saved state does
        // not call back into the item as if the user had chosen.
        mYesNoQuestionRadioGroup.setOnCheckedChangeListener(null)
        mYesNoQuestionRadioGroup.clearCheck()
        // Fresh ids are generated on every bind, and both check() below and the listener compare
        // against these current ids, so the ids must be set before either runs.
        mFirstRadioButton.id = View.generateViewId()
        mSecondRadioButton.id = View.generateViewId()
        // For example, ASAP checks the first button and BOOK checks the second; any other value
        // leaves both buttons unchecked after clearCheck.
        when (radioButtonGroupItem.radioAction) {
            GFRadioOption.ASAP -> mYesNoQuestionRadioGroup.check(mFirstRadioButton.id)
            GFRadioOption.BOOK -> mYesNoQuestionRadioGroup.check(mSecondRadioButton.id)
            else -> {}
        }

        mTvQuestionLabel.text = radioButtonGroupItem.itemTitle
        mTvQuestionSubLabel.text = radioButtonGroupItem.itemContent
        mFirstRadioButton.text = radioButtonGroupItem.buttonOneLabel
        mSecondRadioButton.text = radioButtonGroupItem.buttonTwoLabel

        mTvQuestionSubLabel.visibility = if (radioButtonGroupItem.itemContent == null || radioButtonGroupItem.itemContent!!.isEmpty()) { View.GONE } else { View.VISIBLE }
        mIvQuestionLabelIcon.visibility = if (radioButtonGroupItem.mandatoryField) { View.VISIBLE } else { View.GONE }

        mYesNoQuestionRadioGroup.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                mFirstRadioButton.id -> {
                    // radioAction is updated before the callback, so a later rebind of this item
                    // checks the same button again.
                    radioButtonGroupItem.radioAction = GFRadioOption.ASAP
                    radioButtonGroupItem.invokeRadioButtonAction(GFRadioOption.ASAP.action, radioButtonGroupItem.buttonOneLabel)
                }
                mSecondRadioButton.id -> {
                    radioButtonGroupItem.radioAction = GFRadioOption.BOOK
                    radioButtonGroupItem.invokeRadioButtonAction(GFRadioOption.BOOK.action, radioButtonGroupItem.buttonTwoLabel)
                }
            }
        }
    }
}
