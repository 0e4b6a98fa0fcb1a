/*
 * Inflates the navigation bar layout into itself and exposes its title text view through the title
 * property. At construction it tags that view, takes the title from the optional title XML
 * attribute, and attaches a ViewStatusBarColorDelegate with gf_toolbar.
 */
package com.cytanix.uikit.toolbar

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView

import com.cytanix.uikit.R
import com.cytanix.uikit.databinding.NavigationBarBinding
import com.cytanix.uikit.systembars.statusbar.ViewStatusBarColorDelegate

class NavigationBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    /**
     * attachToParent is true, so the views become children of this layout; this must be declared
     * above init, which reads tvTitle.
     */
    private val binding = NavigationBarBinding.inflate(LayoutInflater.from(context), this, true)
    private val tvTitle: TextView get() = binding.navigationBarTv

    var title: String
        get() = tvTitle.text.toString()
        set(title) {
            tvTitle.text = title
        }

    init {
        // A fixed tag lets callers find the title view with findViewWithTag.
        tvTitle.tag = "navigation_bar_tv"
        context.obtainStyledAttributes(attrs, R.styleable.NavigationBar).apply {
            // Only a present attribute overwrites the text, so the layout's own text stays
            // otherwise.
            getString(R.styleable.NavigationBar_title)?.let {
                tvTitle.text = it
            }
            // The TypedArray must be recycled after the last read.
            recycle()
        }

        ViewStatusBarColorDelegate(this, R.color.gf_toolbar)
    }
}
