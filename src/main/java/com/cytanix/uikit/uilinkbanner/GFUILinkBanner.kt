/*
 * Inflates the link banner layout and shows HTML-parsed text in its GFUITextView. The text comes
 * from the link_message XML attribute through the bannerMessage setter during construction, or
 * later from setBannerText. Both parse in legacy mode, which puts blank lines between block
 * elements.
 */
package com.cytanix.uikit.uilinkbanner

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import androidx.core.text.HtmlCompat

import com.cytanix.uikit.R
import com.cytanix.uikit.databinding.GfUiLinkBannerLayoutBinding
import com.cytanix.uikit.uitextview.GFUITextView

class GFUILinkBanner @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    /**
     * Must be declared above init, because the bannerMessage setter reads mTvMessage.
     */
    private val binding = GfUiLinkBannerLayoutBinding.inflate(LayoutInflater.from(context), this, true)

    private var bannerMessage: String? = null
        set(value) {
            field = value
            // A null value, such as a missing attribute, keeps the current text.
            value?.let {
                mTvMessage.text = HtmlCompat.fromHtml(it, HtmlCompat.FROM_HTML_MODE_LEGACY)
            }
        }

    val mTvMessage: GFUITextView get() = binding.tvBannerMessage

    init {
        setupAttributes(context, attrs)
    }

    private fun setupAttributes(context: Context, attributeSet: AttributeSet?) {
        // Views built in code have no attrs, so nothing is read.
        attributeSet?.let {
            context.obtainStyledAttributes(it, R.styleable.GFUILinkBanner).apply {
                bannerMessage = getString(R.styleable.GFUILinkBanner_link_message)
                recycle()
            }
        }
    }

    /**
     * Sets the text directly and leaves bannerMessage unchanged.
     */
    fun setBannerText(bannerText: String) {
        mTvMessage.text = HtmlCompat.fromHtml(bannerText, HtmlCompat.FROM_HTML_MODE_LEGACY)
    }
}
