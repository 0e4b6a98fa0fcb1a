/*
 * Declares a radio button that adds nothing to AppCompatRadioButton and only forwards each of the
 * three standard view constructors to it.
 */
package com.cytanix.uikit.uiradiobutton

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatRadioButton

class GFUIRadioButton : AppCompatRadioButton {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs:AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs:AttributeSet?, defStyleAttr:Int) : super(context, attrs, defStyleAttr)
}
