/*
 * A RecyclerView preset for vertical lists. Every constructor funnels into init, which sets
 * match-parent width, wrap-content height, a LinearLayoutManager, a vertical scrollbar and fixed
 * margins. Callers then hand it a GFRecyclerViewBaseAdapter through mRecyclerAdapter.
 */
package com.cytanix.uikit.recyclerview

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cytanix.uikit.ext.setMargin
import com.cytanix.uikit.recyclerview.base.GFRecyclerViewBaseAdapter

class GFRecyclerView : RecyclerView {

    /**
     * Assigning this also installs it as the RecyclerView adapter and jumps to the first row, so
     * swapping lists never keeps the old scroll offset. Null detaches the adapter.
     */
    var mRecyclerAdapter: GFRecyclerViewBaseAdapter? = null
        set(mRecyclerAdapter) {
            field = mRecyclerAdapter
            adapter = mRecyclerAdapter
            scrollToPosition(0)
        }

    /**
     * The initializer does not run the setter, so tag stays unset until this is assigned.
     */
    var viewTag: String = "gf_recycler_view"
    set(value) {
        field = value
        tag = this.viewTag
    }

    constructor(context: Context) : super(context) {
        init(context, null)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        init(context, attrs)
    }

    private fun init(mContext: Context, attrs: AttributeSet?) {
        layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        layoutManager = LinearLayoutManager(mContext)
        isVerticalScrollBarEnabled = true
        this.setMargin(
            leftMargin = 10,
            topMargin = 40,
            rightMargin = 10,
            bottomMargin = 20
        )
    }
}
