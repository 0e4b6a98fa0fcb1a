package com.cytanix.uikit.showhidepassswordfield

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import com.cytanix.uikit.R

class GFUIPasswordEditTextField : AppCompatEditText {

    /**
     * Constructor used when creating the view programmatically
     *
     * @param context  The context for the view
     */
    constructor(context: Context) : super(context) {
        init(null)
    }

    /**
     * Constructor used when creating the view from an xml layout file
     *
     * @param context  The context for the view
     * @param attrs    The attribute set from the xml element
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(attrs)
    }

    /**
     * Constructor can be called with @param defStyleAttr as {R.attr.editTextStyle} for a non-material style.
     *
     * @param context The context for the view
     * @param attrs The attribute set from the xml element
     * @param defStyleAttr Style attr contains the default values used by the view if no style and
     * attribute set is supplied
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(attrs)
    }

    /**
     * Common initialiser method called for all constructors.
     */
    private fun init(attributeSet: AttributeSet?) {
        // A view created in code has no attributes, so no hint is set.
        attributeSet?.let {
            val typedArray = context.obtainStyledAttributes(it, R.styleable.GFEditTextField)
            val hint = typedArray.getString(R.styleable.GFEditTextField_hint)
            // Only a non-null hint attribute overrides the existing hint.
            hint?.let { t -> setHint(t) }
            // Recycled once its values are read; the array must not be used after this.
            typedArray.recycle()
        }
    }

} // end view class
