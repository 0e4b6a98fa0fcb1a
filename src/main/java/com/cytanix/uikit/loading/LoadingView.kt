/*
 * Inline loading indicator. The constructor inflates the layout into this view once. show writes
 * the message and makes the view visible, while hide only clears visibility and keeps the last
 * message.
 */
package com.cytanix.uikit.loading

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.view.isVisible
import com.cytanix.uikit.databinding.GfLoadingViewLayoutBinding

class LoadingView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    private val binding: GfLoadingViewLayoutBinding =
        GfLoadingViewLayoutBinding.inflate(LayoutInflater.from(context), this, true)

    fun show(message: String) {
        binding.tvLoadingText.text = message
        isVisible = true
    }

    fun hide() {
        isVisible = false
    }
}
