package com.cytanix.uikit.recyclerview.viewholder

import android.view.View
import android.widget.AdapterView
import com.cytanix.uikit.recyclerview.base.GFBaseViewHolder
import com.cytanix.uikit.recyclerview.collection.GFItem
import com.cytanix.uikit.recyclerview.collection.GFSpinnerItem
import com.cytanix.uikit.uispinner.GFUISpinner
import com.cytanix.uikit.uitextview.GFUITextView

/**
 * The shared binding of the dialog and drop-down spinner rows: the label, the item's adapter with
 * its selected answer (the hint when there is none), onItemTap when the spinner opens, and
 * invokeDropDownAction for every real choice (the hint entry is not one).
 */
abstract class GFSpinnerViewHolder(
        itemView: View,
        labelId: Int,
        spinnerId: Int
) : GFBaseViewHolder(itemView) {

    private val tvLabel: GFUITextView = itemView.findViewById(labelId)
    private val mSpinner: GFUISpinner = itemView.findViewById(spinnerId)

    override fun bindItem(item: GFItem, position: Int) {
        // The item must be a GFSpinnerItem; any other GFItem throws ClassCastException.
        val spinnerItem = item as GFSpinnerItem
        itemView.tag = "vh-${spinnerItem.itemTitle}"
        tvLabel.text = spinnerItem.itemTitle
        tvLabel.tag = spinnerItem.itemTitle

        // The listener is removed while the adapter and selection are restored, so rebinding does
        // not report a choice.
        mSpinner.onItemSelectedListener = null
        mSpinner.adapter = spinnerItem.dropDownAdapter
        val answerIndex = spinnerItem.selectedAnswer?.let { spinnerItem.dropDownList.indexOf(it) } ?: -1
        mSpinner.setSelection(if (answerIndex >= 0) answerIndex else spinnerItem.dropDownAdapter.count, false)

        mSpinner.setOnSpinnerOpenedListener { spinnerItem.onItemTap?.invoke() }
        mSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, selected: Int, id: Long) {
                if (selected >= spinnerItem.dropDownAdapter.count) return
                spinnerItem.selectedAnswer = spinnerItem.dropDownList.getOrNull(selected)
                spinnerItem.invokeDropDownAction(selected)
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }
    }
}
