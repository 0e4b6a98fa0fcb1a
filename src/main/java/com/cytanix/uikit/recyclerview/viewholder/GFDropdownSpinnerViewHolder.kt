package com.cytanix.uikit.recyclerview.viewholder

import android.view.View
import com.cytanix.uikit.R

/**
 * A ViewHolder that accepts a [com.cytanix.uikit.recyclerview.collection.GFSpinnerItem]: a labelled
 * spinner whose choices drop down under it.
 */
class GFDropdownSpinnerViewHolder(
        itemView: View
) : GFSpinnerViewHolder(itemView, R.id.tv_dropdown_spinner_label, R.id.dropdown_spinner)
