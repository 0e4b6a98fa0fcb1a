/*
 * Binds a GFRadioButtonGroupItem into a row with a question label, an optional sub label, a
 * mandatory-field icon and a two-button radio group. The binding restores the item's stored
 * radioAction as the checked button, then attaches a listener that writes each new choice back to
 * the item and calls its invokeRadioButtonAction. The order matters: the old listener is removed
 * before the group is cleared and re-checked, and the new listener is attached only after, so
 * restoring a saved choice never reports it as a user selection.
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

class GFYesNoRadioButtonViewHolder(itemView: View) : GFBaseViewHolder(itemView) {

    private val mTvQuestionLabel: GFUITextView =
        itemView.findViewById(R.id.tv_radio_group_question_label)
    private val mTvQuestionSubLabel: GFUITextView =
        itemView.findViewById(R.id.tv_radio_group_question_sub_label)
    private val mIvQuestionLabelIcon: ImageView =
        itemView.findViewById(R.id.iv_radio_group_question_icon)
    private val mYesNoQuestionRadioGroup: GFUIRadioGroup =
        itemView.findViewById(R.id.yes_no_radio_button_group)
    val mFirstRadioButton: GFUIRadioButton = itemView.findViewById(R.id.radio_button_one)
    val mSecondRadioButton: GFUIRadioButton = itemView.findViewById(R.id.radio_button_two)

    override fun bindItem(item: GFItem, position: Int) {
        itemView.tag = "vh-$position"
        // Any other GFItem subtype makes this cast throw ClassCastException.
        val gfItem = item as GFRadioButtonGroupItem?
        mTvQuestionLabel.text = gfItem?.itemTitle
        mTvQuestionSubLabel.text = gfItem?.itemContent
        // A recycled row still holds the listener from its previous bind, which captured the
        // previous item; removing it first keeps clearCheck and check from writing into that item.
        mYesNoQuestionRadioGroup.setOnCheckedChangeListener(null)
        mYesNoQuestionRadioGroup.clearCheck()
        // The check calls and the listener's checkedId comparisons below read these newly
        // generated ids, so they must run after this assignment.
        mFirstRadioButton.id = View.generateViewId()
        mSecondRadioButton.id = View.generateViewId()
        // A null item or any other radioAction leaves both buttons unchecked after the clearCheck
        // above.
        when (gfItem?.radioAction) {
            GFRadioOption.YES -> mYesNoQuestionRadioGroup.check(mFirstRadioButton.id)
            GFRadioOption.NO -> mYesNoQuestionRadioGroup.check(mSecondRadioButton.id)
            else -> {}
        }
        mFirstRadioButton.text = gfItem?.buttonOneLabel
        mSecondRadioButton.text = gfItem?.buttonTwoLabel
        // Both a null and an empty sub label hide the view.
        mTvQuestionSubLabel.visibility =
            if (gfItem?.itemContent.isNullOrEmpty()) View.GONE else View.VISIBLE
        // The icon shows only when mandatoryField is exactly true, so null hides it.
        mIvQuestionLabelIcon.visibility =
            if (gfItem?.mandatoryField == true) View.VISIBLE else View.GONE

        // Listen for Radio Selection
        mYesNoQuestionRadioGroup.setOnCheckedChangeListener { _, checkedId ->
            if (checkedId == mFirstRadioButton.id) {
                // Storing the choice on the item lets a later bind restore it through the when
                // above.
                gfItem?.radioAction = GFRadioOption.YES
                gfItem?.invokeRadioButtonAction(
                    GFRadioOption.YES.action,
                    gfItem.buttonOneLabel
                )
            } else if (checkedId == mSecondRadioButton.id) {
                gfItem?.radioAction = GFRadioOption.NO
                gfItem?.invokeRadioButtonAction(
                    GFRadioOption.NO.action,
                    gfItem.buttonTwoLabel
                )
            }
        }
    }
}
