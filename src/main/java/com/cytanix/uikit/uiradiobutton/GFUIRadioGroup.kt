/*
 * Declares a RadioGroup subclass that adds no behaviour and only forwards the two standard
 * constructors.
 */
package com.cytanix.uikit.uiradiobutton

import android.content.Context
import android.util.AttributeSet
import android.widget.RadioGroup

class GFUIRadioGroup : RadioGroup {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs:AttributeSet?) : super(context, attrs)
}
