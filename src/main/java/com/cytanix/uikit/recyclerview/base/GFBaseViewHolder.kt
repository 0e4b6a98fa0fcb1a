/*
 * Base for every list row. It caches the row view, its context, the display metrics and the
 * activity's fragment manager, and the adapter calls bindItem with each item and its position.
 */
package com.cytanix.uikit.recyclerview.base

import android.content.Context
import android.util.DisplayMetrics
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.cytanix.uikit.recyclerview.collection.GFItem

abstract class GFBaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    var mView: View = itemView
    var mContext: Context = itemView.context
    var mDisplayMetrics: DisplayMetrics = mContext.resources.displayMetrics
    /**
     * Throws ClassCastException unless the row was inflated with a FragmentActivity context.
     */
    var mFragmentManager: FragmentManager = (mContext as FragmentActivity).supportFragmentManager

    abstract fun bindItem(item: GFItem, position: Int)

    companion object {
        const val LIST_ITEM_BUNDLE_DATA = "list_item_bundle_data"
        const val BROADCAST_LIST_ITEM_ACTION = "list_item"
    }
}
