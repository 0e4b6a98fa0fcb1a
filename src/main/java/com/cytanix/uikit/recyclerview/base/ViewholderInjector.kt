/*
 * Supplies row holders the adapter cannot build itself. The type defaults to INJECT_VIEWHOLDER.
 */
package com.cytanix.uikit.recyclerview.base

import android.view.ViewGroup
import com.cytanix.uikit.recyclerview.collection.GFViewHolderType

interface ViewholderInjector {
    fun inject(parent: ViewGroup, viewHolderType: GFViewHolderType = GFViewHolderType.INJECT_VIEWHOLDER): GFBaseViewHolder
}
