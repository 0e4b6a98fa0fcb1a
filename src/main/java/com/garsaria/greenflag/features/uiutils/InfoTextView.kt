/*
 * Inflates a banner layout, sets its title and optional subtitle, and chooses an icon and bordered
 * background from a GFInfoTextViewStyle. It returns the root RelativeLayout, not yet attached to
 * any parent, for the caller to add to its own view tree. The work happens in one companion call
 * with no shared state.
 */
package com.garsaria.greenflag.features.uiutils

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.garsaria.greenflag.ui.R
import com.cytanix.gfcustomersdk.api.metadata.smartsymptoms.GFInfoTextViewStyle
import org.jetbrains.anko.backgroundResource
import org.jetbrains.anko.imageResource

class InfoTextView {
    companion object {
        fun textViewWith(activity: Activity, style: GFInfoTextViewStyle, title: String, subtitle: String?): RelativeLayout {

            // Inflating with a null parent means the root's XML layout params are ignored until
            // the caller adds the view to a parent; the cast requires the layout's root to be a
            // RelativeLayout.
            val infoAlerView = LayoutInflater.from(activity).inflate(R.layout.rme_smart_symptoms_infotext_view, null) as RelativeLayout
            val infoImageView = infoAlerView.findViewById<ImageView>(R.id.iv_info_icon)
            val titleTV = infoAlerView.findViewById<TextView>(R.id.tv_info_title)
            val subTitleTV = infoAlerView.findViewById<TextView>(R.id.tv_info_para)
            val infoTextBox = infoAlerView.findViewById<View>(R.id.view_info_text)
            titleTV.text = title
            // Hidden first so a null subtitle takes no layout space; any non-null subtitle, even
            // an empty string, makes it visible again.
            subTitleTV.visibility = View.GONE
            subtitle?.let {
                subTitleTV.text = it
                subTitleTV.visibility = View.VISIBLE
            }

            // ERROR and CRITICAL share the pink border and differ only in icon, so a CRITICAL
            // banner shows the major-warning icon on pink, while WARNING, INFO and SUCCESS each
            // get their own border.
            when (style) {
                GFInfoTextViewStyle.ERROR -> {
                    infoImageView.apply {
                        imageResource = R.drawable.ic_circle_cross_red
                    }
                    infoTextBox.apply {
                        backgroundResource = R.drawable.error_border_pink
                    }
                }

                GFInfoTextViewStyle.CRITICAL -> {
                    infoImageView.apply {
                        imageResource = R.drawable.ic_warning_major
                    }
                    infoTextBox.apply {
                        backgroundResource = R.drawable.error_border_pink
                    }
                }

                GFInfoTextViewStyle.WARNING -> {
                    infoImageView.apply {
                        imageResource = R.drawable.ic_warning_minor
                    }
                    infoTextBox.apply {
                        backgroundResource = R.drawable.yellow_border
                    }
                }

                GFInfoTextViewStyle.INFO -> {
                    infoImageView.apply {
                        imageResource = R.drawable.ic_circle_info_grey
                    }
                    infoTextBox.apply {
                        backgroundResource = R.drawable.grey_border
                    }
                }
                GFInfoTextViewStyle.SUCCESS -> {
                    infoImageView.apply {
                        imageResource = R.drawable.ic_warning_good
                    }
                    infoTextBox.apply {
                        backgroundResource = R.drawable.green_border
                    }
                }
            }
            return infoAlerView
        }
    }
}
