package com.cytanix.uikit.recyclerview.viewholder

import android.view.View
import com.cytanix.uikit.R

/**
 * A ViewHolder that accepts a [com.cytanix.uikit.recyclerview.collection.GFSpinnerItem]: a labelled
 * spinner whose choices open in a dialog.
 */
class GFDialogSpinnerViewHolder(
        itemView: View
) : GFSpinnerViewHolder(itemView, R.id.tv_dialog_spinner_label, R.id.dialog_spinner)
