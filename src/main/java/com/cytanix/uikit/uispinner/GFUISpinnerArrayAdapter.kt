/*
 * Feeds a spinner from a string list whose last entry is a hint, such as the default prompt. The
 * list is kept, not copied, so the caller's list gains the hint. getCount hides that entry from
 * the dropdown, while getView greys it out when it is the shown selection.
 */
package com.cytanix.uikit.uispinner

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter

import com.cytanix.uikit.R
import com.cytanix.uikit.uitextview.GFUITextView

class GFUISpinnerArrayAdapter(
    context:Context,
    resourceId:Int,
    mCollection:MutableList<String>,
    showsDefaultSelectHint:Boolean = true,
    var defaultHint:String = "Please select"
                       ) :

        ArrayAdapter<String>(context, resourceId) {

    val items:List<String>

    lateinit var mGFTVSpinnerLabel:GFUITextView

    override fun areAllItemsEnabled():Boolean {
        return true
    }

    override fun getItem(position:Int):String {
        return items[position]
    }

    // The trailing hint entry is not offered as a choice
    override fun getCount():Int {
        return items.size-1
    }

    override fun getView(position:Int, view:View?, parent:ViewGroup):View {
        // The cast requires the layout given as resourceId to have a GFUITextView as its root.
        mGFTVSpinnerLabel = super.getView(position, view, parent) as GFUITextView
        mGFTVSpinnerLabel.setTextAppearance(R.style.GF_Spinner_Label)
        val label = mGFTVSpinnerLabel
        label.post {
            label.setTextColor(context.getColor(
                    if (position == items.lastIndex) R.color.gf_gray
                    else R.color.gf_black))
        }
        return mGFTVSpinnerLabel
    }

    init {
        // mCollection must not be empty, since last() throws on an empty list. The check stops a
        // second hint from being appended.
        if (mCollection.last() != defaultHint && showsDefaultSelectHint) {
            mCollection.add(defaultHint)
        }

        items = mCollection
    }
}
