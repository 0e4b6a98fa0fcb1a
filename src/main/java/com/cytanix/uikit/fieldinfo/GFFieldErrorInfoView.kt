/*
 * Compound LinearLayout that inflates its error-message layout into itself when constructed and
 * exposes that layout's text view, so callers set the inline error text through mGFTvMessage.
 */
package com.cytanix.uikit.fieldinfo

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import com.cytanix.uikit.databinding.GfFieldErrorInfoViewLayoutBinding
import com.cytanix.uikit.uitextview.GFUITextView

class GFFieldErrorInfoView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {
    private val binding: GfFieldErrorInfoViewLayoutBinding =
        GfFieldErrorInfoViewLayoutBinding.inflate(LayoutInflater.from(context), this, true)

    val mGFTvMessage: GFUITextView get() = binding.gfErrorMessageTv
}
