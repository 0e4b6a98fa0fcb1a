/*
 * A text view whose default style is the platform textViewStyle attribute; @JvmOverloads gives
 * Java and layout inflation one-, two- and three-argument constructors.
 */
package com.cytanix.uikit.textview

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

open class GFTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    init {
        init(attrs)
    }

    private fun init(attrs: AttributeSet?) {
    }
}
