/*
 * An AppCompatEditText for one part of a date that applies a hint given in XML. All three
 * constructors route to a single init, which reads the hint from the GFEditTextField styleable.
 * When no AttributeSet is given, as in code-only creation, init reads nothing and the field keeps
 * its default hint.
 */
package com.cytanix.uikit.datepicker.inputfieldwidget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import com.cytanix.uikit.R

class GFUIDateEditTextField : AppCompatEditText {

    constructor(context: Context) : super(context) {
        init(null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
            context,
            attrs,
            defStyleAttr) {
        init(attrs)
    }


    private fun init(attrs: AttributeSet?) {
        if (attrs != null) {
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.GFEditTextField)
            val hint = typedArray.getString(R.styleable.GFEditTextField_hint)
            // A missing hint attribute leaves the existing hint unchanged.
            if (hint != null) {
                setHint(hint)
            }
            // The TypedArray is recycled once read, so it is not kept past init.
            typedArray.recycle()
        }
    }

}
