/*
 * A button built either from XML through the three constructors or from code through withStyle,
 * which inflates gf_uibutton, sets the title and applies a GFButtonStyle.
 */
package com.cytanix.uikit.uibutton

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.appcompat.widget.AppCompatButton

import com.cytanix.uikit.R
import com.cytanix.uikit.enums.GFButtonStyle
import com.cytanix.uikit.ext.setStyle

class GFUIButton : AppCompatButton {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    companion object {
        fun withStyle(context: Context, title: String, style: GFButtonStyle): GFUIButton {
            val layoutRes = R.layout.gf_uibutton
            // A null root leaves the view unattached, so the caller adds it to a parent.
            val view = LayoutInflater.from(context).inflate(layoutRes, null)
            // The cast holds only if the layout's root element is a GFUIButton, otherwise it
            // throws ClassCastException.
            val button = view as GFUIButton
            button.text = title
            button.setStyle(style)
            return button
        }
    }
}
