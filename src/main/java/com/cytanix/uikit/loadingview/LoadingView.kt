/*
 * Loading indicator view: each constructor inflates the loading layout into this view, show writes
 * the message into its text view and makes it visible, and hide takes it out of the layout.
 */
package com.cytanix.uikit.loadingview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

import com.cytanix.uikit.R
import com.cytanix.uikit.uitextview.GFUITextView

class LoadingView : LinearLayout {
    constructor(context: Context) : super(context) {
        init(null)
    }
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(attrs)
    }
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(attrs)
    }
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {
        init(attrs)
    }

    /**
     * With this view as parent, inflate returns this view itself, so lookups on mView search the
     * inflated children.
     */
    lateinit var mView: View

    private fun init(attrs: AttributeSet?) {
        mView = inflate(context, R.layout.gf_loading_view_layout, this)
    }

    fun show(message: String){
        mView.findViewById<GFUITextView>(R.id.tv_loading_text).text = message
        this.visibility = VISIBLE
    }

    fun hide(){
        // GONE rather than INVISIBLE also releases the space the view took.
        this.visibility = GONE
    }
}
